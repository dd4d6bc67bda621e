/*
 * Holds a set of money figures as plain strings. They are filled either through one of four
 * constructors or through setters, and nothing here parses, formats or checks the values. Each
 * wider constructor takes the same leading arguments as the narrower one plus one more field, in a
 * fixed order. Fields that the chosen constructor leaves out stay null until a setter fills them.
 * No constructor takes ky_money or borrow_sy_money, so those two can only come from their setters.
 */
package cn.garvoza.app.items.bean;

import java.io.Serializable;

/**
 * 金额属性
 */
public class BalanceBean implements Serializable {

    /**
     * Every amount is kept as the text it was given. A caller that does arithmetic must parse it
     * and handle null or non-numeric text itself.
     */
    private String balance ;
    private String income ;
    private String collect ;
    private String amount ;
    private String tendpass;
    private String ky_money ;
    private String borrow_sy_money ;
    private String multiple ;

    public String getAmount() {
        return amount;
    }

    public String getBalance() {
        return balance;
    }

    public String getBorrow_sy_money() {
        return borrow_sy_money;
    }

    public String getCollect() {
        return collect;
    }

    public String getIncome() {
        return income;
    }

    public String getKy_money() {
        return ky_money;
    }

    public String getMultiple() {
        return multiple;
    }

    public String getTendpass() {
        return tendpass;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public void setBorrow_sy_money(String borrow_sy_money) {
        this.borrow_sy_money = borrow_sy_money;
    }

    public void setCollect(String collect) {
        this.collect = collect;
    }

    public void setIncome(String income) {
        this.income = income;
    }

    public void setKy_money(String ky_money) {
        this.ky_money = ky_money;
    }

    public void setMultiple(String multiple) {
        this.multiple = multiple;
    }

    public void setTendpass(String tendpass) {
        this.tendpass = tendpass;
    }

    /**
     * Sets only the first three figures. For example, new BalanceBean("10", "2", "5") leaves
     * amount, tendpass, multiple, ky_money and borrow_sy_money all null.
     */
    public BalanceBean(String balance, String income, String collect) {
        this.balance = balance;
        this.income = income;
        this.collect = collect;
    }
    public BalanceBean(String balance, String income, String collect ,String amount) {
        this.balance = balance;
        this.income = income;
        this.collect = collect;
        this.amount = amount ;
    }

    public BalanceBean(String balance, String income, String collect, String amount, String tendpass) {
        this.balance = balance;
        this.income = income;
        this.collect = collect;
        this.amount = amount;
        this.tendpass = tendpass;
    }

    /**
     * The arguments must follow the shared order balance, income, collect, amount, tendpass,
     * multiple, because every parameter is a String and swapped values would compile without
     * complaint.
     */
    public BalanceBean(String balance, String income, String collect, String amount, String tendpass, String multiple) {
        this.balance = balance;
        this.income = income;
        this.collect = collect;
        this.amount = amount;
        this.tendpass = tendpass;
        this.multiple = multiple;
    }
}
