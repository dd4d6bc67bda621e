/*
 * Serializable holder for withdrawal data: account name, balances, hint text, free-withdrawal
 * threshold, bank image and card number, all kept as strings. AccountParser builds instances from
 * JSON through JsonUtil.fromJson, while the constructors set only the name and balance, plus the
 * free amount in the three-argument form.
 */
package cn.garvoza.app.account.bean;

import java.io.Serializable;

public class WithdrawInfo implements Serializable{
	/**
	 * Set by both constructors; it is a separate field from realName, which neither constructor
	 * sets.
	 */
	private String reallyName;
	/**
	 * Held as text, not a number, so any arithmetic on it needs parsing first.
	 */
	private String balance;// 余额
	private String money_canUsed;// 可用余额
	private String hint;// 提示信息
	private String freeMoneysTarget;// 资金数量多少元后可以免费提现
	/**
	 * Set only by the three-argument constructor or its setter; the two-argument constructor
	 * leaves it null.
	 */
	private String freemoneys;
	private String bankImg;// 银行卡图片

	private String realName;
	private String bankCardNo;

	public WithdrawInfo(String name, String balance) {
		this.reallyName = name;
		this.balance = balance;
	}

	public WithdrawInfo(String name, String balance, String freemoneys) {
		this.reallyName = name;
		this.balance = balance;
		this.freemoneys = freemoneys;
	}

	public String getBalance() {
		return balance;
	}

	public String getBankCardNo() {
		return bankCardNo;
	}

	public String getBankImg() {
		return bankImg;
	}

	public String getFreeMoneysTarget() {
		return freeMoneysTarget;
	}

	public String getFreemoneys() {
		return freemoneys;
	}

	public String getHint() {
		return hint;
	}

	public String getMoney_canUsed() {
		return money_canUsed;
	}

	public String getRealName() {
		return realName;
	}

	public String getReallyName() {
		return reallyName;
	}

	public void setBalance(String balance) {
		this.balance = balance;
	}

	public void setBankCardNo(String bankCardNo) {
		this.bankCardNo = bankCardNo;
	}

	public void setBankImg(String bankImg) {
		this.bankImg = bankImg;
	}

	public void setFreeMoneysTarget(String freeMoneysTarget) {
		this.freeMoneysTarget = freeMoneysTarget;
	}

	public void setFreemoneys(String freemoneys) {
		this.freemoneys = freemoneys;
	}

	public void setHint(String hint) {
		this.hint = hint;
	}

	public void setMoney_canUsed(String money_canUsed) {
		this.money_canUsed = money_canUsed;
	}

	public void setRealName(String realName) {
		this.realName = realName;
	}

	public void setReallyName(String reallyName) {
		this.reallyName = reallyName;
	}

}
