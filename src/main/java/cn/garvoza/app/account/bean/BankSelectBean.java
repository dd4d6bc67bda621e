/*
 * Represents one bank option as a serializable value object with two parallel sets of fields. One
 * set is camel-case: bankId, bankName and bankPath. The other is upper-case: BANK_ID, BANK_NAME
 * and BANK_IMG.
 */
package cn.garvoza.app.account.bean;

import java.io.Serializable;

public class BankSelectBean implements Serializable {

    private String bankPath;
    private String bankName;
    private String bankId;
    private String bankCode;
    
    /**
     * The upper-case fields are independent of the camel-case ones. For example, setBANK_ID writes
     * BANK_ID only, so getBankId still returns whatever the constructor or setBankId stored, and
     * the reverse holds too.
     */
    private String BANK_ID;
    private String BANK_NAME;
    private String BANK_IMG;
    private String bankColor;

    /**
     * Fills bankId only; every other field, including BANK_ID, stays null.
     */
    public BankSelectBean(String bankId) {
        this.bankId = bankId;
    }

    /**
     * Fills name, path and colour; bankId and bankCode stay null.
     */
    public BankSelectBean(String bankName, String bankPath, String bankColor) {
        this.bankName = bankName;
        this.bankPath = bankPath;
        this.bankColor = bankColor;
    }

    public String getBANK_ID() {
        return BANK_ID;
    }

    public String getBANK_IMG() {
        return BANK_IMG;
    }

    public String getBANK_NAME() {
        return BANK_NAME;
    }

    public String getBankCode() {
        return bankCode;
    }

    public String getBankColor() {
        return bankColor;
    }

    public String getBankId() {
        return bankId;
    }

    public String getBankName() {
        return bankName;
    }

    public String getBankPath() {
        return bankPath;
    }

    public void setBANK_ID(String bankId) {
        BANK_ID = bankId;
    }

    public void setBANK_IMG(String bankImg) {
        BANK_IMG = bankImg;
    }

    public void setBANK_NAME(String bankName) {
        BANK_NAME = bankName;
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    public void setBankColor(String bankColor) {
        this.bankColor = bankColor;
    }

    public void setBankId(String bankId) {
        this.bankId = bankId;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public void setBankPath(String bankPath) {
        this.bankPath = bankPath;
    }

}
