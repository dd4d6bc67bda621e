/*
 * Holds a bank and a card number, with optional display details (path, card type, colour), as a
 * serializable value object. The fields can be filled through either constructor or through the
 * setters.
 */
package cn.garvoza.app.account.bean;

import java.io.Serializable;

public class DepositBankBean implements Serializable {

    private String bankPath;
    private String bank;
    private String bankId;
    private String cardNo;
    private String cardType;
    private String bankColor;

    /**
     * Fills only bankId, bank and cardNo; bankPath, cardType and bankColor stay null.
     */
    public DepositBankBean(String bankId, String bank, String cardNo) {
        this.bankId = bankId;
        this.bank = bank;
        this.cardNo = cardNo;
    }

    /**
     * The first three arguments match the short form, then bankPath, cardType and bankColor follow
     * in that order. All six are Strings, so a misordered call still compiles and stores values in
     * the wrong fields.
     */
    public DepositBankBean(String bankId, String bank, String cardNo, String bankPath,
            String cardType, String bankColor) {
        this.bankId = bankId;
        this.bank = bank;
        this.cardNo = cardNo;
        this.bankPath = bankPath;
        this.cardType = cardType;
        this.bankColor = bankColor;
    }

    public String getBank() {
        return bank;
    }

    public String getBankColor() {
        return bankColor;
    }

    public String getBankId() {
        return bankId;
    }

    public String getBankPath() {
        return bankPath;
    }

    public String getCardNo() {
        return cardNo;
    }

    public String getCardType() {
        return cardType;
    }

    public void setBank(String bank) {
        this.bank = bank;
    }

    public void setBankColor(String bankColor) {
        this.bankColor = bankColor;
    }

    public void setBankId(String bankId) {
        this.bankId = bankId;
    }

    public void setBankPath(String bankPath) {
        this.bankPath = bankPath;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }
}
