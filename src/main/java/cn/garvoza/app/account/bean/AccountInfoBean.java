/*
 * Holds one account's profile and money figures as a serializable value object, filled through one
 * of four constructors or field by field through setters. Each constructor takes a longer run of
 * the same leading arguments, from six up to eleven, and leaves the other fields at Java defaults.
 * So most String fields start null and userId starts at 0. Amounts, counts and flags are kept as
 * Strings exactly as given, with no parsing, rounding or checking, so callers that need numbers
 * must convert them themselves.
 */
package cn.garvoza.app.account.bean;

import java.io.Serializable;

public class AccountInfoBean implements Serializable {

    /**
     * img is the only field with a non-null start value, but every constructor assigns its img
     * argument over it. An instance built with a null img therefore returns null from getImg, not
     * an empty string.
     */
    private String img = "";
    private String userName;
    private String userPhone;
    private String balance;
    private String income;
    private String collect;
    private String amount;
    private String freezeAmount;
    private String totalAmount;
    private String redPacketCount;
    /**
     * Set only by the eleven-argument constructor or by setOneselfSwitch; otherwise it stays null.
     */
    private String oneselfSwitch;
    private String realName;
    /**
     * No constructor sets any field from realName down to redPacketNum, so each keeps its default
     * (null, or 0 for userId) until its setter runs.
     */
    private String idCardNo;
    private String headImg;
    /**
     * phoneNo is stored apart from userPhone; setting one leaves the other unchanged, so readers
     * must pick the field their source actually filled.
     */
    private String phoneNo;
    private String orderId;
    private String safeLevel;
    /**
     * The money_ fields are separate from balance, income, amount and freezeAmount; nothing here
     * copies values from one group into the other.
     */
    private String money_waitRecover;
    private String money_freeze;
    private String money_canUsed;
    private String money_support;
    private String money_income;
    private String versionCotrol;
    private int userId;
    private String redPacketNum;

    /**
     * Sets the six shared leading fields; userPhone and freezeAmount stay null.
     */
    public AccountInfoBean(String img, String userName, String balance, String income,
            String collect, String amount) {
        this.img = img;
        this.userName = userName;
        this.balance = balance;
        this.income = income;
        this.collect = collect;
        this.amount = amount;

    }

    /**
     * Same as the six-argument form with userPhone inserted as the third argument. Positional
     * callers must not swap phone and balance, since both are Strings and the swap would still
     * compile.
     */
    public AccountInfoBean(String img, String userName, String userPhone, String balance,
            String income, String collect, String amount) {
        this.img = img;
        this.userName = userName;
        this.userPhone = userPhone;
        this.balance = balance;
        this.income = income;
        this.collect = collect;
        this.amount = amount;

    }

    /**
     * Adds freezeAmount as the eighth argument on top of the seven-argument form.
     */
    public AccountInfoBean(String img, String userName, String userPhone, String balance,
            String income, String collect, String amount, String freezeAmount) {
        this.img = img;
        this.userName = userName;
        this.userPhone = userPhone;
        this.balance = balance;
        this.income = income;
        this.collect = collect;
        this.amount = amount;
        this.freezeAmount = freezeAmount;

    }

    /**
     * The first eight arguments match the eight-argument form, then totalAmount, redPacketCount
     * and oneselfSwitch follow in that order.
     */
    public AccountInfoBean(String img, String userName, String userPhone, String balance,
            String income, String collect, String amount, String freezeAmount,
            String totalAmount, String redPacketCount, String oneselfSwitch) {
        this.img = img;
        this.userName = userName;
        this.userPhone = userPhone;
        this.balance = balance;
        this.income = income;
        this.collect = collect;
        this.amount = amount;
        this.freezeAmount = freezeAmount;
        this.totalAmount = totalAmount;
        this.redPacketCount = redPacketCount;
        this.oneselfSwitch = oneselfSwitch;
    }

    public String getAmount() {
        return amount;
    }

    public String getBalance() {
        return balance;
    }

    public String getCollect() {
        return collect;
    }

    public String getFreezeAmount() {
        return freezeAmount;
    }

    public String getHeadImg() {
        return headImg;
    }

    public String getIdCardNo() {
        return idCardNo;
    }

    public String getImg() {
        return img;
    }

    public String getIncome() {
        return income;
    }

    public String getMoney_canUsed() {
        return money_canUsed;
    }

    public String getMoney_freeze() {
        return money_freeze;
    }

    public String getMoney_income() {
        return money_income;
    }

    public String getMoney_support() {
        return money_support;
    }

    public String getMoney_waitRecover() {
        return money_waitRecover;
    }

    public String getOneselfSwitch() {
        return oneselfSwitch;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getPhoneNo() {
        return phoneNo;
    }

    public String getRealName() {
        return realName;
    }

    public String getRedPacketCount() {
        return redPacketCount;
    }

    public String getRedPacketNum() {
        return redPacketNum;
    }

    public String getSafeLevel() {
        return safeLevel;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    /**
     * Returns 0 when setUserId has never been called, since no constructor sets userId.
     */
    public int getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public String getVersionCotrol() {
        return versionCotrol;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public void setCollect(String collect) {
        this.collect = collect;
    }

    public void setFreezeAmount(String freezeAmount) {
        this.freezeAmount = freezeAmount;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public void setIdCardNo(String idCardNo) {
        this.idCardNo = idCardNo;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setIncome(String income) {
        this.income = income;
    }

    public void setMoney_canUsed(String money_canUsed) {
        this.money_canUsed = money_canUsed;
    }

    public void setMoney_freeze(String money_freeze) {
        this.money_freeze = money_freeze;
    }

    public void setMoney_income(String money_income) {
        this.money_income = money_income;
    }

    public void setMoney_support(String money_support) {
        this.money_support = money_support;
    }

    public void setMoney_waitRecover(String money_waitRecover) {
        this.money_waitRecover = money_waitRecover;
    }

    public void setOneselfSwitch(String oneselfSwitch) {
        this.oneselfSwitch = oneselfSwitch;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setPhoneNo(String phoneNo) {
        this.phoneNo = phoneNo;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setRedPacketCount(String redPacketCount) {
        this.redPacketCount = redPacketCount;
    }

    public void setRedPacketNum(String redPacketNum) {
        this.redPacketNum = redPacketNum;
    }

    public void setSafeLevel(String safeLevel) {
        this.safeLevel = safeLevel;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public void setVersionCotrol(String versionCotrol) {
        this.versionCotrol = versionCotrol;
    }
}
