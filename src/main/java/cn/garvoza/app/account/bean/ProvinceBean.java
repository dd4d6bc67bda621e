package cn.garvoza.app.account.bean;

import java.io.Serializable;

/**
 * Province, the sibling of CityBean, filled by Gson from AccountParser.parseProvinceList (keys
 * province, provinceID).
 */
public class ProvinceBean implements Serializable {

    private String province;
    private int provinceID;

    public String getProvince() {
        return province;
    }

    public int getProvinceid() {
        return provinceID;
    }
}
