/*
 * Holds one record of four String values (MONEY, LINK_TYPE, KY_MONEYS, CREATE_DATE) in a
 * serializable value object.
 */
package cn.garvoza.app.account.bean;

import java.io.Serializable;

public class CapitalRecordBean implements Serializable {
    private String MONEY;
    private String LINK_TYPE;
    private String KY_MONEYS;
    private String CREATE_DATE;

    /**
     * The first parameter, money, goes to MONEY and the third, Money, goes to KY_MONEYS. For
     * example ("10", t, "90", d) gives getMONEY "10" and getKY_MONEYS "90".
     */
    public CapitalRecordBean(String money, String lINK_TYPE, String Money,
            String cREATE_DATE) {
        this.MONEY = money;
        this.LINK_TYPE = lINK_TYPE;
        this.KY_MONEYS = Money;
        this.CREATE_DATE = cREATE_DATE;
    }

    public String getCREATE_DATE() {
        return CREATE_DATE;
    }

    public String getKY_MONEYS() {
        return KY_MONEYS;
    }

    public String getLINK_TYPE() {
        return LINK_TYPE;
    }

    public String getMONEY() {
        return MONEY;
    }

    public void setCREATE_DATE(String cREATE_DATE) {
        CREATE_DATE = cREATE_DATE;
    }

    public void setKY_MONEYS(String kY_MONEYS) {
        KY_MONEYS = kY_MONEYS;
    }

    public void setLINK_TYPE(String lINK_TYPE) {
        LINK_TYPE = lINK_TYPE;
    }

    public void setMONEY(String mONEY) {
        MONEY = mONEY;
    }
}
