/*
 * Serializable holder for four string values: a current time and three system totals for projects,
 * money and income, each with a getter and setter. All are kept as strings, so any number parsing
 * or formatting is left to the reader, and unset fields are null.
 */
package cn.garvoza.app.home.bean;

import java.io.Serializable;

public class OperationBean implements Serializable {
    private String nowTime;
    private String systemTotalProject;
    private String systemTotalMoney;
    private String systemTotalIncome;

    public  String getNowTime() {
        return nowTime;
    }

    public  void setNowTime(String nowTime) {
        this.nowTime = nowTime;
    }

    public  String getSystemTotalProject() {
        return systemTotalProject;
    }

    public  void setSystemTotalProject(String systemTotalProject) {
        this.systemTotalProject = systemTotalProject;
    }

    public  String getSystemTotalMoney() {
        return systemTotalMoney;
    }

    public  void setSystemTotalMoney(String systemTotalMoney) {
        this.systemTotalMoney = systemTotalMoney;
    }

    public  String getSystemTotalIncome() {
        return systemTotalIncome;
    }

    public  void setSystemTotalIncome(String systemTotalIncome) {
        this.systemTotalIncome = systemTotalIncome;
    }
}
