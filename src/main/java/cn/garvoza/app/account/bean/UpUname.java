/*
 * Carries a user name and an isEdit flag as Strings in a serializable bean. It has only the
 * default constructor, so both fields start null until set.
 */
package cn.garvoza.app.account.bean;

import java.io.Serializable;

public class UpUname implements Serializable {

    private String isEdit;
    private String userName; // 用户名

    public String getIsEdit() {
        return isEdit;
    }

    public String getUserName() {
        return userName;
    }

    public void setIsEdit(String isEdit) {
        this.isEdit = isEdit;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
