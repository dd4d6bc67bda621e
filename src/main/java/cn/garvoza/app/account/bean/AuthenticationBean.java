/*
 * Carries a user's ID number, phone and bank card plus four certification flags as a serializable
 * value object. The constructor fills only the three identity fields.
 */
package cn.garvoza.app.account.bean;

import java.io.Serializable;

public class AuthenticationBean implements Serializable {

    private String idCard;
    private String phone;
    private String bankCard;
    /**
     * All four certify flags start as the string "0", and the constructor never touches them. A
     * fresh instance reports "0" for each until its setter is called, and the setters store any
     * String without checking it.
     */
    private String realNameCertify = "0";
    private String userPhoneCertify = "0";
    private String bankCertify = "0";
    private String tradePwdCertify = "0";

    /**
     * Arguments are stored as given, including null.
     */
    public AuthenticationBean(String idCard, String phone, String bankCard) {
        this.idCard = idCard;
        this.phone = phone;
        this.bankCard = bankCard;

    }

    public String getBankCard() {
        return bankCard;
    }

    public String getBankCertify() {
        return bankCertify;
    }

    public String getIdCard() {
        return idCard;
    }

    public String getPhone() {
        return phone;
    }

    public String getRealNameCertify() {
        return realNameCertify;
    }

    public String getTradePwdCertify() {
        return tradePwdCertify;
    }

    public String getUserPhoneCertify() {
        return userPhoneCertify;
    }

    public void setBankCard(String bankCard) {
        this.bankCard = bankCard;
    }

    public void setBankCertify(String bankCertify) {
        this.bankCertify = bankCertify;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setRealNameCertify(String realNameCertify) {
        this.realNameCertify = realNameCertify;
    }

    public void setTradePwdCertify(String tradePwdCertify) {
        this.tradePwdCertify = tradePwdCertify;
    }

    public void setUserPhoneCertify(String userPhoneCertify) {
        this.userPhoneCertify = userPhoneCertify;
    }

}
