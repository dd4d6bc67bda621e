/*
 * Serializable user record that HomeDataParser.parseUserInfo builds from a JSON reply through
 * Gson, which matches JSON keys to these field names and writes the fields directly. Callers then
 * read the account, contact and token values through the getters.
 */
package cn.garvoza.app.main.bean;

import java.io.Serializable;

public class UserInfoBean implements Serializable {
	private String bankCardNo;
	private String headImg;
	private String idCardNo;
	private String phoneNo;
	private String realName;
	/**
	 * Registration time held as a long; if the JSON value cannot be read as a number, Gson fails
	 * the whole parse and parseUserInfo returns null.
	 */
	private long regsDate;
	private String token;
	private String userId;
	private String userName;

	public String getBankCardNo() {
		return bankCardNo;
	}

	public String getHeadImg() {
		return headImg;
	}

	public String getIdCardNo() {
		return idCardNo;
	}

	public String getPhoneNo() {
		return phoneNo;
	}

	public String getRealName() {
		return realName;
	}

	public long getRegsDate() {
		return regsDate;
	}

	public String getToken() {
		return token;
	}

	public String getUserId() {
		return userId;
	}

	public String getUserName() {
		return userName;
	}

	public void setBankCardNo(String bankCardNo) {
		this.bankCardNo = bankCardNo;
	}

	public void setHeadImg(String headImg) {
		this.headImg = headImg;
	}

	public void setIdCardNo(String idCardNo) {
	}

	public void setPhoneNo(String phoneNo) {
		this.phoneNo = phoneNo;
	}

	public void setRealName(String realName) {
		this.realName = realName;
	}

	public void setRegsDate(long regsDate) {
		this.regsDate = regsDate;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

}
