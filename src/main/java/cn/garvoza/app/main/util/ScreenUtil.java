/*
 * Reads the default display's width and height in pixels through WindowManager.
 */
package cn.garvoza.app.main.util;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

/**
 * [屏幕尺寸工具类，获取屏幕的宽高，单位：像素]
 */

public class ScreenUtil {

    /**
     * 获取屏幕尺寸
     * @param context
     * @return
     */
    public static int[] getScreenSize(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        // Index 0 is the width and index 1 the height, e.g. {1080, 1920} on a portrait 1080 by
        // 1920 screen.
        return new int[] { metrics.widthPixels, metrics.heightPixels }; // 放到数组中，在外部再次拆分
    }

}
