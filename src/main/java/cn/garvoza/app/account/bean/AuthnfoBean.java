package cn.garvoza.app.account.bean;

import java.io.Serializable;

/**
 * Certification info: the real name and ID card number a user was certified with, filled by Gson
 * from AccountParser.parseAuthnfoBean (keys username, idCard).
 */
public class AuthnfoBean implements Serializable {

    private String username; // 真实姓名
    private String idCard; // 身份证号

    public String getUsername() {
        return username;
    }

    public String getIdCard() {
        return idCard;
    }
}
