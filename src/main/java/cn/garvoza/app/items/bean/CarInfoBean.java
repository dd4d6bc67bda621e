/*
 * Carries one string and three raw-typed lists through plain accessors. The setters store the
 * passed list itself, so later changes a caller makes to that list show through the matching
 * getter.
 */
package cn.garvoza.app.items.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 车辆信息
 */
public class CarInfoBean implements Serializable {
    /**
     * A raw List can hold elements of any type, so a reader must cast each element to whatever
     * type the code that filled it put in.
     */
    private List baseStr;

    public List getBaseStr() {
        return baseStr;
    }

    public String getCarInfoStr() {
        return carInfoStr;
    }

    public List getParameterStr() {
        return parameterStr;
    }

    public List getSizeStr() {
        return sizeStr;
    }

    public void setBaseStr(List baseStr) {
        this.baseStr = baseStr;
    }

    public void setCarInfoStr(String carInfoStr) {
        this.carInfoStr = carInfoStr;
    }

    public void setParameterStr(List parameterStr) {
        this.parameterStr = parameterStr;
    }

    public void setSizeStr(List sizeStr) {
        this.sizeStr = sizeStr;
    }

    private String carInfoStr ;
    private List parameterStr ;
    private List sizeStr ;
}
