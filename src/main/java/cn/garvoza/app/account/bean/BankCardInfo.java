/*
 * Describes one bank card for a user as a serializable value object. Its two constructors fill
 * only the name, card and bank fields, and optionally bankId and bankPath. Display details such as
 * image, colour, type and hint are set afterwards through setters.
 */
package cn.garvoza.app.account.bean;

import java.io.Serializable;

public class BankCardInfo implements Serializable {

	/**
	 * bankCardNo and bankCard are distinct fields. The constructors fill bankCard only, so
	 * getBankCardNo returns null unless setBankCardNo was called.
	 */
	private String bankCardNo;
	private String hint;
	private String bankImg;
	private String cardType;
	private String bankBgColor;
	private String bank;
	private String bankCard;
	private String userName;
	private String bankId;
	private String bankPath;
	/**
	 * userId is a String here, unlike the int userId in AccountInfoBean.
	 */
	private String userId;

	/**
	 * Leaves bankId, bankPath and all display fields null.
	 */
	public BankCardInfo(String userName, String bankCard, String bank) {
		this.userName = userName;
		this.bankCard = bankCard;
		this.bank = bank;

	}

	/**
	 * Extends the three-argument form with bankId and bankPath; the remaining fields stay null.
	 */
	public BankCardInfo(String userName, String bankCard, String bank,
			String bankId, String bankPath) {
		this.userName = userName;
		this.bankCard = bankCard;
		this.bank = bank;
		this.bankId = bankId;
		this.bankPath = bankPath;
	}

	public String getBank() {
		return bank;
	}

	public String getBankBgColor() {
		return bankBgColor;
	}

	public String getBankCard() {
		return bankCard;
	}

	public String getBankCardNo() {
		return bankCardNo;
	}

	public String getBankId() {
		return bankId;
	}

	public String getBankImg() {
		return bankImg;
	}

	public String getBankPath() {
		return bankPath;
	}

	public String getCardType() {
		return cardType;
	}

	public String getHint() {
		return hint;
	}

	public String getUserId() {
		return userId;
	}

	public String getUserName() {
		return userName;
	}

	public void setBank(String bank) {
		this.bank = bank;
	}

	public void setBankBgColor(String bankBgColor) {
		this.bankBgColor = bankBgColor;
	}

	public void setBankCard(String bankCard) {
		this.bankCard = bankCard;
	}

	public void setBankCardNo(String bankCardNo) {
		this.bankCardNo = bankCardNo;
	}

	public void setBankId(String bankId) {
		this.bankId = bankId;
	}

	public void setBankImg(String bankImg) {
		this.bankImg = bankImg;
	}

	public void setBankPath(String bankPath) {
		this.bankPath = bankPath;
	}

	public void setCardType(String cardType) {
		this.cardType = cardType;
	}

	public void setHint(String hint) {
		this.hint = hint;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

}
