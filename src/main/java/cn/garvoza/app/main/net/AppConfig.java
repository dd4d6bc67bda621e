/*
 * Holds process-wide mutable settings and session values as static fields that screens and network
 * helpers read and write directly. The static block sets the defaults: state strings start at "0",
 * ids and tokens start empty, and firstLaunch starts true.
 */
package cn.garvoza.app.main.net;

import android.content.Context;

import java.util.List;

public final class AppConfig {
    public static Context appContext;
    public static int appVersion;
    public static int bidStatus;
    public static int bidType;
    public static List cachedList;
    public static String cityCode;
    /**
     * Written by the money list before it opens a detail screen, and also passed to that screen as
     * an extra.
     */
    public static String currentBidId;
    public static String defaultErrorMessage;
    public static boolean debugMode;
    public static boolean firstLaunch;
    public static String loginState;
    public static String loginType;
    public static int pageNumber;
    public static String pendingUrl;
    public static String realNameState;
    public static String sdcardCacheDir;
    public static String userId;
    public static String userToken;

    static {
        debugMode = true;
        defaultErrorMessage = "异常";
        sdcardCacheDir = "/mnt/sdcard/9cvc/";
        currentBidId = "";
        pageNumber = 0;
        userId = "";
        userToken = "";
        loginState = "0";
        loginType = "0";
        realNameState = "0";
        pendingUrl = "";
        firstLaunch = true;
        cachedList = null;
    }
}
