/*
 * Only getters exist, so both values come from reflective filling such as the Gson parsing.
 */
package cn.garvoza.app.items.bean;

import java.io.Serializable;

/**
 * 车辆图片：图片名称和图片地址(由Gson从imgInfo数组解析)
 */
public class ImageBean implements Serializable {
    private String imgName;//图片名称
    private String imgUrl;//图片地址

    public String getImgName() {
        return imgName;
    }

    public String getImgUrl() {
        return imgUrl;
    }
}
