/*
 * Answers connectivity questions from the active network reported by ConnectivityManager: whether
 * one is connected, whether it is Wi-Fi, and its type name. Having no active network counts as
 * disconnected and yields an empty type name. openNetworkSettings launches the system wireless
 * settings screen.
 */
package cn.garvoza.app.main.util;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;

/**
 * 网络状态工具类
 */
public class NetworkUtils {

    private static NetworkInfo activeInfo(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager.getActiveNetworkInfo();
    }

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = activeInfo(context);
        return info != null && info.isConnected();
    }

    public static boolean isConnected(Context context) {
        return isNetworkAvailable(context);
    }

    public static boolean isWifiConnected(Context context) {
        NetworkInfo info = activeInfo(context);
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /**
     * 网络类型: WIFI、MOBILE,无网络时为空串
     */
    public static String getNetworkType(Context context) {
        NetworkInfo info = activeInfo(context);
        return info == null ? "" : info.getTypeName();
    }

    /**
     * 打开系统网络设置
     */
    public static void openNetworkSettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
        // NEW_TASK lets the settings screen start even when the caller passes a non-Activity
        // context, such as an application or service context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
