/*
 * Holds one supporter record as five strings read and written through plain accessors. comeFrom
 * starts as "1" and the other four start null.
 */
package cn.garvoza.app.items.bean;

import java.io.Serializable;

/**
 * 理财支持人
 */
public class InvestSupportBean implements Serializable {
    /**
     * The "1" default lasts until setComeFrom is called. Because the value is a String rather than
     * a number, readers must compare it with equals, not ==.
     */
    private String comeFrom = "1";//判断来源
    /**
     * The sequence is text, so sorting by it compares characters: "10" sorts before "9" unless it
     * is parsed first.
     */
    private String seq ;//支持序号
    private String loanUserName ;//支持人昵称
    private String supportMoney ;//支持金额
    private String createDate ;//支持日期


    public String getComeFrom() {
        return comeFrom;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getLoanUserName() {
        return loanUserName;
    }

    public String getSeq() {
        return seq;
    }

    public String getSupportMoney() {
        return supportMoney;
    }

    public void setComeFrom(String comeFrom) {
        this.comeFrom = comeFrom;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setLoanUserName(String loanUserName) {
        this.loanUserName = loanUserName;
    }

    public void setSeq(String seq) {
        this.seq = seq;
    }

    public void setSupportMoney(String supportMoney) {
        this.supportMoney = supportMoney;
    }
}
