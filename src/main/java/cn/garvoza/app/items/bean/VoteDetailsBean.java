/*
 * Holds the vote results for one project as ten string fields with plain accessors: three counts,
 * three rates, an end date, a status, a sell amount and a user vote text. Only sellMoney has a
 * default, "0"; every other field is null until set. Nothing ties a rate to its count, so each
 * rate is whatever text was stored rather than a value worked out from the numbers.
 */
package cn.garvoza.app.items.bean;

import java.io.Serializable;

public class VoteDetailsBean implements Serializable {
    private String sellMoney = "0";//销售的金额
    private String userVoteInfo ;//发起人或者邀请
    private String endDate ;
    private String BORROW_STATUS ;//项目状态
    /**
     * The rates are stored apart from the counts. For example, counts of "3", "1" and "1" do not
     * make supportRate "60" unless a caller sets it to that.
     */
    private String supportRate ;
    private String agrueRate ;
    private String abandonRate ;
    /**
     * Counts are text, so totals or percentages need each count parsed first, with null or empty
     * text handled separately.
     */
    private String supportNum ;//投赞数量
    private String agrueNum ;//投赞成票数
    private String abandonNum ;//弃票数量

    public String getAbandonNum() {
        return abandonNum;
    }

    public String getAbandonRate() {
        return abandonRate;
    }

    public String getAgrueNum() {
        return agrueNum;
    }

    public String getAgrueRate() {
        return agrueRate;
    }

    public String getBORROW_STATUS() {
        return BORROW_STATUS;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getSellMoney() {
        return sellMoney;
    }

    public String getSupportNum() {
        return supportNum;
    }

    public String getSupportRate() {
        return supportRate;
    }

    public String getUserVoteInfo() {
        return userVoteInfo;
    }

    public void setAbandonNum(String abandonNum) {
        this.abandonNum = abandonNum;
    }

    public void setAbandonRate(String abandonRate) {
        this.abandonRate = abandonRate;
    }

    public void setAgrueNum(String agrueNum) {
        this.agrueNum = agrueNum;
    }

    public void setAgrueRate(String agrueRate) {
        this.agrueRate = agrueRate;
    }

    public void setBORROW_STATUS(String BORROW_STATUS) {
        this.BORROW_STATUS = BORROW_STATUS;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setSellMoney(String sellMoney) {
        this.sellMoney = sellMoney;
    }

    public void setSupportNum(String supportNum) {
        this.supportNum = supportNum;
    }

    public void setSupportRate(String supportRate) {
        this.supportRate = supportRate;
    }

    public void setUserVoteInfo(String userVoteInfo) {
        this.userVoteInfo = userVoteInfo;
    }
}
