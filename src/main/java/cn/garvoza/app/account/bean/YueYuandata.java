package cn.garvoza.app.account.bean;

import java.io.Serializable;

/**
 * ID card info: what the ID card check returns, filled by Gson from AccountParser.parseYueYuanData
 * (keys sex, address, birthday). sex is "M" for a man, anything else for a woman.
 */
public class YueYuandata implements Serializable {

    private String sex; // 性别
    private String address; // 住址
    private String birthday; // 出生日期

    public String getSex() {
        return sex;
    }

    public String getAddress() {
        return address;
    }

    public String getBirthday() {
        return birthday;
    }
}
