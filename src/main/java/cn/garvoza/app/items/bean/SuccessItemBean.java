/*
 * Holds one project entry as ten string fields, each with a getter and a setter. The status starts
 * as "0" and every other field starts null. Its fields match ItemListBean's, except that it has
 * SELL_DATE where ItemListBean has RETRIAL_DATE and sell_date.
 */
package cn.garvoza.app.items.bean;

import java.io.Serializable;

/**
 * 微融 item类
 */
public class SuccessItemBean implements Serializable{
    /**
     * getBORROW_STATUS returns this "0" default, not ItemListBean's "1", for an entry whose status
     * was never set.
     */
    private String BORROW_STATUS  = "0";//项目状态
    private String IMG_URL ;//项目图片
    private String BORROW_ID  ;
    private String BORROW_TITLE ;//项目标题
    private String income ;//退出进度
    private String BORROW_MONEYS ;// 预计融资金额
    private String CREATE_DATE  ;//项目创建时间
    private String sellDay ;//项目期限(发售期限)
    private String progressRate ;// 项目进度
    /**
     * Under the JavaBeans rule, getSELL_DATE gives the property name SELL_DATE unchanged. Mapping
     * by accessor name therefore needs that exact spelling.
     */
    private String SELL_DATE ;//发售时间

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

    public String getSELL_DATE() {
        return SELL_DATE;
    }

    public String getSellDay() {
        return sellDay;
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

    public void setSELL_DATE(String SELL_DATE) {
        this.SELL_DATE = SELL_DATE;
    }

    public void setSellDay(String sellDay) {
        this.sellDay = sellDay;
    }
}
