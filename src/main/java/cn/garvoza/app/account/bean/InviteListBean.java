/*
 * Holds one entry of four Strings (user_name, spreadState, SUM_REWARD_MONEYS, CREATE_DATE) as a
 * serializable bean. It has only the default constructor, so every field starts null until its
 * setter fills it.
 */
package cn.garvoza.app.account.bean;

import java.io.Serializable;

public class InviteListBean implements Serializable {

    private String user_name;
    private String spreadState;
    /**
     * The reward total is kept as text exactly as given; it is not summed or parsed here.
     */
    private String SUM_REWARD_MONEYS;
    private String CREATE_DATE;

    public String getCREATE_DATE() {
        return CREATE_DATE;
    }

    public String getSUM_REWARD_MONEYS() {
        return SUM_REWARD_MONEYS;
    }

    public String getSpreadState() {
        return spreadState;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setCREATE_DATE(String cREATE_DATE) {
        CREATE_DATE = cREATE_DATE;
    }

    public void setSUM_REWARD_MONEYS(String sUM_REWARD_MONEYS) {
        SUM_REWARD_MONEYS = sUM_REWARD_MONEYS;
    }

    public void setSpreadState(String spreadState) {
        this.spreadState = spreadState;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

}
