/*
 * Reacts to a permission-check result, and continues only on the string "true". On Android 6.0 and
 * later it requires a network connection, marks the phone permission as granted, then either
 * requests the permissions in MainActivity.storagePhonePermissions or, if none are missing, calls
 * onStoragePermissionGranted. Without a network it only shows a toast. Below 6.0 it calls
 * downloadUpdate directly.
 */
package cn.garvoza.app.main;

import android.os.Build;

import cn.garvoza.app.main.net.AppConfig;
import cn.garvoza.app.main.net.NetworkErrorDialog;
import cn.garvoza.app.main.util.NetworkUtils;
import cn.garvoza.app.main.util.ToastUtils;
import cn.garvoza.app.more.bean.Callback;

/**
 * 权限检查的回调接口实现
 */
class MainPermissionCallback implements Callback {
    final MainActivity activity;

    MainPermissionCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Object obj) {
        if (((String) obj).equals("true")) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {           //判断如果手机为Android 6.0及以上系统
                if (NetworkUtils.isNetworkAvailable(activity.context)) {                   //当网络可用时
                    activity.phoneGranted = true;

                    if (NetworkUtils.isNetworkAvailable(activity.context)) {               //当网络可用时

                        if (activity.phoneGranted) {                         //手机权限授权以后
                            // lacksAnyPermission decides between asking the user and going
                            // straight on, so a second run after the grant skips the request.
                            if (activity.permissionChecker.lacksAnyPermission(MainActivity.storagePhonePermissions)) {   //检查是否缺少读写权限
                                activity.requestStoragePermissions(MainActivity.storagePhonePermissions);  //进行授权操作
                            } else {
                                activity.onStoragePermissionGranted();    //权限授权以后进行操作
                            }
                        } else {
                            activity.phoneGranted = true;
                        }
                    } else {
                        AppConfig.pendingUrl = "未获取";
                        new NetworkErrorDialog(activity.context).showDialog();
                    }
                } else {
                    ToastUtils.showToast(activity.context, "网络异常");
                }
            } else {                                //当手机系统小于 Android 6.0 时
                // Before Android 6.0 permissions are granted at install time, so no runtime
                // request is made.
                activity.downloadUpdate();
            }
        }
    }
}
