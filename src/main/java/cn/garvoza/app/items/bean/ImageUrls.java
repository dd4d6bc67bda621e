/*
 * Static and mutable; it starts empty, so every index fails until reassigned.
 */
package cn.garvoza.app.items.bean;

/**
 * 照片墙要显示的图片地址，按位置取用
 */
public class ImageUrls {
    public static String[] urls = {};
}
