/*
 * Holds one project list entry as eleven string fields, each with a getter and a setter. It has
 * the nine fields of HotItemBean plus income and sell_date, but its status starts as "1" instead
 * of "0". An entry whose status was never set therefore reads as "1" here. All other fields start
 * null.
 */
package cn.garvoza.app.items.bean;

import java.io.Serializable;

/**
 * 微融 item类
 */
public class ItemListBean implements Serializable{
    /**
     * The status defaults differ across the beans: "1" here, "0" in HotItemBean and
     * SuccessItemBean, and none in CrowdBean. Code that copies one bean into another must set the
     * status explicitly, or the target's default wins.
     */
    private String BORROW_STATUS   = "1";//项目状态
    private String IMG_URL ;//项目图片
    private String BORROW_ID  ;
    private String BORROW_TITLE ;//项目标题
    private String income ;//退出进度
    private String BORROW_MONEYS ;// 预计融资金额
    private String CREATE_DATE  ;//项目创建时间
    private String sellDay ;//项目期限(发售期限)
    private String progressRate ;// 项目进度
    private String RETRIAL_DATE ;
    /**
     * This field is spelled sell_date, so its accessors are getSell_date and setSell_date.
     * SuccessItemBean has a field spelled SELL_DATE instead, so the two cannot be matched by name.
     */
    private String sell_date ;



    public String getBORROW_ID() {
        return BORROW_ID;
    }

    public String getBORROW_MONEYS() {
        return BORROW_MONEYS;
    }

    public String getBORROW_STATUS() {
        return BORROW_STATUS;
    }

    public String getBORROW_TITLE() {
        return BORROW_TITLE;
    }

    public String getCREATE_DATE() {
        return CREATE_DATE;
    }

    public String getIMG_URL() {
        return IMG_URL;
    }

    public String getIncome() {
        return income;
    }

    public String getProgressRate() {
        return progressRate;
    }

    public String getRETRIAL_DATE() {
        return RETRIAL_DATE;
    }

    public String getSellDay() {
        return sellDay;
    }

    public String getSell_date() {
        return sell_date;
    }

    public void setBORROW_ID(String BORROW_ID) {
        this.BORROW_ID = BORROW_ID;
    }

    public void setBORROW_MONEYS(String BORROW_MONEYS) {
        this.BORROW_MONEYS = BORROW_MONEYS;
    }

    public void setBORROW_STATUS(String BORROW_STATUS) {
        this.BORROW_STATUS = BORROW_STATUS;
    }

    public void setBORROW_TITLE(String BORROW_TITLE) {
        this.BORROW_TITLE = BORROW_TITLE;
    }

    public void setCREATE_DATE(String CREATE_DATE) {
        this.CREATE_DATE = CREATE_DATE;
    }

    public void setIMG_URL(String IMG_URL) {
        this.IMG_URL = IMG_URL;
    }

    public void setIncome(String income) {
        this.income = income;
    }

    public void setProgressRate(String progressRate) {
        this.progressRate = progressRate;
    }

    public void setRETRIAL_DATE(String RETRIAL_DATE) {
        this.RETRIAL_DATE = RETRIAL_DATE;
    }

    public void setSellDay(String sellDay) {
        this.sellDay = sellDay;
    }

    public void setSell_date(String sell_date) {
        this.sell_date = sell_date;
    }

}
