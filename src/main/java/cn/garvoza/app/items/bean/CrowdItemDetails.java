/*
 * Holds the expanded detail figures for one project as ten string fields, each set and read by its
 * own setter and getter with no other logic. Only the implicit no-argument constructor exists, so
 * an instance starts with every field null and is filled piece by piece. A reader must expect null
 * for any field the filler did not set.
 */
package cn.garvoza.app.items.bean;

import java.io.Serializable;

/**
 * 项目详情展开部分
 */
public class CrowdItemDetails implements Serializable {
    /**
     * Money, dates, periods and rates all share the String type. Their units and formats therefore
     * depend on whoever sets them and are not enforced here.
     */
    private  String borrowMoney;//融资金额
    private  String beginDate;//项目开始时间
    private  String alreadyMoney;//已融资金额
    private  String resellRate;//转售收益
    private  String borrowPeriod;//项目期限
    private  String fullInvestDate;//满标日期
    private  String largeSellPeriod;//大额出售期限
    private  String reallySellMoney;//实际发售资金
    private  String reallySellDate;//实际发售时间
    private  String intoRate;//退出收益


    public void setAlreadyMoney(String alreadyMoney) {
        this.alreadyMoney = alreadyMoney;
    }

    public void setBeginDate(String beginDate) {
        this.beginDate = beginDate;
    }

    public void setBorrowMoney(String borrowMoney) {
        this.borrowMoney = borrowMoney;
    }

    public void setBorrowPeriod(String borrowPeriod) {
        this.borrowPeriod = borrowPeriod;
    }

    public void setFullInvestDate(String fullInvestDate) {
        this.fullInvestDate = fullInvestDate;
    }

    public void setIntoRate(String intoRate) {
        this.intoRate = intoRate;
    }

    public void setLargeSellPeriod(String largeSellPeriod) {
        this.largeSellPeriod = largeSellPeriod;
    }

    public void setReallySellDate(String reallySellDate) {
        this.reallySellDate = reallySellDate;
    }

    public void setReallySellMoney(String reallySellMoney) {
        this.reallySellMoney = reallySellMoney;
    }

    public void setResellRate(String resellRate) {
        this.resellRate = resellRate;
    }

    public String getAlreadyMoney() {
        return alreadyMoney;
    }

    public String getBeginDate() {
        return beginDate;
    }

    public String getBorrowMoney() {
        return borrowMoney;
    }

    public String getBorrowPeriod() {
        return borrowPeriod;
    }

    public String getFullInvestDate() {
        return fullInvestDate;
    }

    public String getIntoRate() {
        return intoRate;
    }

    public String getLargeSellPeriod() {
        return largeSellPeriod;
    }

    public String getReallySellDate() {
        return reallySellDate;
    }

    public String getReallySellMoney() {
        return reallySellMoney;
    }

    public String getResellRate() {
        return resellRate;
    }
}
