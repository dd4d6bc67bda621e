/*
 * Pairs a bitmap with a title. Both are fixed at construction, because there are no setters, and
 * are kept as the same references passed in.
 */
package cn.garvoza.app.items.bean;

import android.graphics.Bitmap;

/**
 * item中需要的图片和标题类
 */
public class ImageTitleBean {
    private Bitmap bitmap ;
    private String title ;

    public ImageTitleBean(Bitmap bitmap, String title) {
        this.bitmap = bitmap;
        this.title = title;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public String getTitle() {
        return title;
    }
}
