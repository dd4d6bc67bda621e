package cn.garvoza.app.account.pay;

import cn.garvoza.app.main.net.ApiUrls;

/**
 * 连连支付配置: where the pay service reports the result to our server, and how orders are signed
 * (Md5Signer).
 */
public class LianlianConfig {

    /** 异步通知地址 (on the app's own server) */
    public static String NOTIFY_URL = ApiUrls.serverBase + "pay_notify";

    /** 签名方式 */
    public static String SIGN_TYPE = "MD5";
}
