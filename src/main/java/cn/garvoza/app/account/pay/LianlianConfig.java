package cn.garvoza.app.account.pay;

import cn.garvoza.app.main.net.ApiUrls;

/**
 * 连连支付配置：支付服务向我们服务器通知结果的地址，以及订单的签名方式(Md5Signer)。
 */
public class LianlianConfig {

    /** 异步通知地址(在应用自己的服务器上) */
    public static String NOTIFY_URL = ApiUrls.serverBase + "pay_notify";

    /** 签名方式 */
    public static String SIGN_TYPE = "MD5";
}
