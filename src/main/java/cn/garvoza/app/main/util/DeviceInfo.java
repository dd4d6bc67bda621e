/*
 * Reports the app's version name, the Android release string and the device model.
 * getClientVersion returns an empty string when the package manager cannot find this app's own
 * package.
 */
package cn.garvoza.app.main.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

/**
 * 设备与客户端信息
 */
public class DeviceInfo {

    public static String getClientVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getPhoneModel() {
        return Build.MODEL;
    }
}
