/*
 * Pairs a city name with an int id. The accessors getCityid and setCityid read and write the field
 * cityID, which stays 0 until set.
 */
package cn.garvoza.app.account.bean;

import java.io.Serializable;

public class CityBean implements Serializable {

    private String city;
    private int cityID;

    public String getCity() {
        return city;
    }

    public int getCityid() {
        return cityID;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCityid(int cityid) {
        this.cityID = cityid;
    }
}
