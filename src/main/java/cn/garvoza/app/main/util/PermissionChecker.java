/*
 * Checks runtime permissions against the application context. lacksAnyPermission goes through the
 * requested names in order and stops at the first one that is denied.
 */
package cn.garvoza.app.main.util;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * [权限检测帮助类]
 */

public class PermissionChecker {

    private final Context appContext;

    public PermissionChecker(Context context) {
        this.appContext = context.getApplicationContext(); // 防止context可能是个已销毁的activity引用进而导致内存泄露问题
    }

    /**
     * 请求的权限是否缺少
     * @param permission
     * @return  true--缺少权限
     *          false--已有权限
     */
    private boolean lacksPermission(String permission) {
        return android.support.v4.content.ContextCompat.checkSelfPermission(appContext, permission) == PackageManager.PERMISSION_DENIED; // 当返回结果为未赋予时，会返回-1
    }

    /**
     * 检查所有请求的权限是否有缺少的情况
     * @param permissions   所有请求的权限
     * @return  true--所有请求许的权限中有缺少的情况
     *          false--请求的所有权限均已赋予
     */
    public boolean lacksAnyPermission(String ... permissions) {
        for(String permission : permissions) {
            if(lacksPermission(permission)) {
                // With camera then location requested and only camera granted, for example, the
                // loop returns true on the second name; an empty argument list returns false.
                return true;
            }
        }
        return false;
    }

}
