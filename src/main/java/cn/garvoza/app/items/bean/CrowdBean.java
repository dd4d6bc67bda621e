/*
 * Stores one project entry as twenty-one string fields, each with one getter and one setter and no
 * other logic. Every field starts null, including BORROW_STATUS, whereas HotItemBean, ItemListBean
 * and SuccessItemBean give their status a default text. No money, rate or date value is converted,
 * so each stays in whatever text form was set. Upper-case and camel-case fields sit side by side,
 * and each accessor pair repeats its field's exact spelling.
 */
package cn.garvoza.app.items.bean;

import java.io.Serializable;

/**
 * 微融 item类
 */
public class CrowdBean implements Serializable{
    /**
     * The image address is kept as given text; nothing here checks that it is non-null or well
     * formed.
     */
    private String IMG_URL ;//项目图片
    /**
     * Under the JavaBeans rule, getBORROW_ID gives the property name BORROW_ID unchanged, because
     * a name whose first two letters are capitals is not decapitalized. Renaming a field or its
     * accessors therefore changes the property name that reflection-based mapping sees.
     */
    private String BORROW_ID  ;
    private String BORROW_STATUS  ;//项目状态
    private String BORROW_TITLE ;//项目标题
    private String BORROW_MONEYS ;// 预计融资金额
    private String CREATE_DATE  ;//项目创建时间
    private String BORROW_PERIOD  ;//项目期限
    private String SELL_DATE ;// 预计发售时间
    private String INTEREST_RATE ;//投资收益
    private String PTFC_RATE ;
    private String UPDATE_DATE ;
    private String REALY_MONEY ;// 实际发售资金
    private String RETRIAL_DATE ;
    private String TP_DATE ;
    /**
     * Counts are strings, so a value such as "35" must be parsed before it is compared or summed,
     * and empty or null text needs its own handling.
     */
    private String attendUserNum ;// 参与人数
    private String beginDate ;// 开始日期
    /**
     * Progress is stored as given text. Code that turns it into a bar or a percentage has to parse
     * it and keep it within range itself.
     */
    private String progressRate ;// 项目进度
    private String alreadyMoney ;// 已融资金
    /**
     * sellDay and BORROW_PERIOD are two separate fields with no link between them, so setting one
     * never updates the other.
     */
    private String sellDay ;//项目期限(发售期限)
    private String income ;//退出进度
    private String gainRate ;//已获得收益


    public String getAlreadyMoney() {
        return alreadyMoney;
    }

    public String getAttendUserNum() {
        return attendUserNum;
    }

    public String getBORROW_ID() {
        return BORROW_ID;
    }

    public String getBORROW_MONEYS() {
        return BORROW_MONEYS;
    }

    public String getBORROW_PERIOD() {
        return BORROW_PERIOD;
    }

    public String getBORROW_STATUS() {
        return BORROW_STATUS;
    }

    public String getBORROW_TITLE() {
        return BORROW_TITLE;
    }

    public String getBeginDate() {
        return beginDate;
    }

    public String getCREATE_DATE() {
        return CREATE_DATE;
    }

    public String getGainRate() {
        return gainRate;
    }

    public String getIMG_URL() {
        return IMG_URL;
    }

    public String getINTEREST_RATE() {
        return INTEREST_RATE;
    }

    public String getIncome() {
        return income;
    }

    public String getPTFC_RATE() {
        return PTFC_RATE;
    }

    public String getProgressRate() {
        return progressRate;
    }

    public String getREALY_MONEY() {
        return REALY_MONEY;
    }

    public String getRETRIAL_DATE() {
        return RETRIAL_DATE;
    }

    public String getSELL_DATE() {
        return SELL_DATE;
    }

    public String getSellDay() {
        return sellDay;
    }

    public String getTP_DATE() {
        return TP_DATE;
    }

    public String getUPDATE_DATE() {
        return UPDATE_DATE;
    }

    public void setAlreadyMoney(String alreadyMoney) {
        this.alreadyMoney = alreadyMoney;
    }

    public void setAttendUserNum(String attendUserNum) {
        this.attendUserNum = attendUserNum;
    }

    public void setBORROW_ID(String BORROW_ID) {
        this.BORROW_ID = BORROW_ID;
    }

    public void setBORROW_MONEYS(String BORROW_MONEYS) {
        this.BORROW_MONEYS = BORROW_MONEYS;
    }

    public void setBORROW_PERIOD(String BORROW_PERIOD) {
        this.BORROW_PERIOD = BORROW_PERIOD;
    }

    public void setBORROW_STATUS(String BORROW_STATUS) {
        this.BORROW_STATUS = BORROW_STATUS;
    }

    public void setBORROW_TITLE(String BORROW_TITLE) {
        this.BORROW_TITLE = BORROW_TITLE;
    }

    public void setBeginDate(String beginDate) {
        this.beginDate = beginDate;
    }

    public void setCREATE_DATE(String CREATE_DATE) {
        this.CREATE_DATE = CREATE_DATE;
    }

    public void setGainRate(String gainRate) {
        this.gainRate = gainRate;
    }

    public void setIMG_URL(String IMG_URL) {
        this.IMG_URL = IMG_URL;
    }

    public void setINTEREST_RATE(String INTEREST_RATE) {
        this.INTEREST_RATE = INTEREST_RATE;
    }

    public void setIncome(String income) {
        this.income = income;
    }

    public void setPTFC_RATE(String PTFC_RATE) {
        this.PTFC_RATE = PTFC_RATE;
    }

    public void setProgressRate(String progressRate) {
        this.progressRate = progressRate;
    }

    public void setREALY_MONEY(String REALY_MONEY) {
        this.REALY_MONEY = REALY_MONEY;
    }

    public void setRETRIAL_DATE(String RETRIAL_DATE) {
        this.RETRIAL_DATE = RETRIAL_DATE;
    }

    public void setSELL_DATE(String SELL_DATE) {
        this.SELL_DATE = SELL_DATE;
    }

    public void setSellDay(String sellDay) {
        this.sellDay = sellDay;
    }

    public void setTP_DATE(String TP_DATE) {
        this.TP_DATE = TP_DATE;
    }

    public void setUPDATE_DATE(String UPDATE_DATE) {
        this.UPDATE_DATE = UPDATE_DATE;
    }

}
