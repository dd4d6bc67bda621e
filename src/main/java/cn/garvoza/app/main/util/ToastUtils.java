/*
 * Shows a short-duration toast through the application context of whatever context is passed in.
 * showToast simply forwards to show.
 */
package cn.garvoza.app.main.util;

import android.content.Context;
import android.widget.Toast;

/**
 * 吐司提示工具类
 */
public class ToastUtils {

    public static void show(Context context, String text) {
        Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(Context context, String text) {
        show(context, text);
    }
}
