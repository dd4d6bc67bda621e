/*
 * Holds the fields of one red-packet entry as a serializable value object with no declared
 * constructor. Instances come from the default constructor and are filled only through setters.
 * Every field except user_id is a String that starts null, and user_id is an int that starts at 0.
 * Values are stored exactly as passed, with no parsing of amounts, dates or status strings and no
 * link between related fields.
 */
package cn.garvoza.app.account.bean;

import java.io.Serializable;

public class FourRedPacketBean implements Serializable {

    /**
     * user_id is the only int field; its getter returns 0 when setUser_id has never been called.
     */
    private int user_id;

    private String redPacketType;

    private String condition;

    /**
     * packetStatus, available and condition hold whatever strings the caller sets; nothing here
     * maps them to fixed values.
     */
    private String packetStatus;

    private String timeSpace;

    /**
     * amount, red_money, tendRecordMoney and activation_money are four separate Strings; setting
     * one never updates another.
     */
    private String amount;

    private String zhuangtai;

    /**
     * redPacketId and id are stored apart, so each getter returns only what its own setter stored.
     */
    private String redPacketId;

    private String rxzc;

    private String red_money;

    /**
     * effectiveDate, timeSpace and validity are free-form Strings; no format is checked or parsed
     * here.
     */
    private String effectiveDate;

    private String red_name;

    private String tendRecord;

    private String tendRecordMoney;

    private String id;

    private String validity;

    private String available;

    private String activation_money;

    public String getActivation_money() {
        return activation_money;
    }

    public String getAmount() {
        return amount;
    }

    public String getAvailable() {
        return available;
    }

    public String getCondition() {
        return condition;
    }

    public String getEffectiveDate() {
        return effectiveDate;
    }

    public String getId() {
        return id;
    }

    public String getPacketStatus() {
        return packetStatus;
    }

    public String getRedPacketId() {
        return redPacketId;
    }

    public String getRedPacketType() {
        return redPacketType;
    }

    public String getRed_money() {
        return red_money;
    }

    public String getRed_name() {
        return red_name;
    }

    public String getRxzc() {
        return rxzc;
    }

    public String getTendRecord() {
        return tendRecord;
    }

    public String getTendRecordMoney() {
        return tendRecordMoney;
    }

    public String getTimeSpace() {
        return timeSpace;
    }

    public int getUser_id() {
        return user_id;
    }

    public String getValidity() {
        return validity;
    }

    public String getZhuangtai() {
        return zhuangtai;
    }

    public void setActivation_money(String activation_money) {
        this.activation_money = activation_money;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setAvailable(String available) {
        this.available = available;
    }

    public void setCondition(String condition) {
        this.condition = condition;
    }

    public void setEffectiveDate(String effectiveDate) {
        this.effectiveDate = effectiveDate;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPacketStatus(String packetStatus) {
        this.packetStatus = packetStatus;
    }

    public void setRedPacketId(String redPacketId) {
        this.redPacketId = redPacketId;
    }

    public void setRedPacketType(String redPacketType) {
        this.redPacketType = redPacketType;
    }

    public void setRed_money(String red_money) {
        this.red_money = red_money;
    }

    public void setRed_name(String red_name) {
        this.red_name = red_name;
    }

    public void setRxzc(String rxzc) {
        this.rxzc = rxzc;
    }

    public void setTendRecord(String tendRecord) {
        this.tendRecord = tendRecord;
    }

    public void setTendRecordMoney(String tendRecordMoney) {
        this.tendRecordMoney = tendRecordMoney;
    }

    public void setTimeSpace(String timeSpace) {
        this.timeSpace = timeSpace;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public void setValidity(String validity) {
        this.validity = validity;
    }

    public void setZhuangtai(String zhuangtai) {
        this.zhuangtai = zhuangtai;
    }

}
