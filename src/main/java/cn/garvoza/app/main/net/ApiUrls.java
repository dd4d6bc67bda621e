/*
 * Holds the app's endpoint URLs as static strings. Most of them pass through server(), which can
 * swap their scheme-host-port prefix for the app.server system property, read while the class
 * initialises. getAccountUrl and getMoreUrl join serverBase with a path and also store the result
 * in the matching public field.
 */
package cn.garvoza.app.main.net;

/**
 * 接口地址
 */
public class ApiUrls {

	private static String homePath = "home.asp?";
	private static String managerMoneyPath = "managerMoney.asp?";
	private static String accountPath = "account.asp?";
	private static String redPacketPath = "RedPacket.asp?";
	private static String morePath = "more.asp?";
	private static String mainSysPath = "mainSys.asp?";
	private static String instrumentPath = "instrument.asp?";
	private static String uploadImgPath = "uploadImg.asp?";

	public static String accountUrl;
	public static String moreUrl;

	/** android版接口地址 */
	public static String androidApiBase = server("http://www.app-server.example:8088/android_api/");

	/** 服务端地址 */
	public static String serverBase = server("http://www.app-server.example:8088/");

	/** 身份验证接口地址 */
	private static String idCardApiUrl = "http://api.id98.cn/api/idcard?";

	/** android版接口地址 */
	public static String androidApiEndpoint = server("http://www.app-server.example:8088/android_api/");

	/** android版接口地址 */
	public static String androidApiRoot = server("http://www.app-server.example:8088/android_api/");

	/** 检查更新地址 */
	public static String appUpdateUrl = server("http://www.app-server.example:8088/download/androidAPK.xml");

	/** 服务端地址 */
	public static String serverRootUrl = server("http://www.app-server.example:8088/");

	/** 消息标题接口地址 */
	public static String messageTitleUrl = server("http://android.partner-site.example/App/MessageTitle.asp?messageId=");

	/** APP地址 */
	public static String appBaseUrl = server("http://android.partner-site.example/App/");

	/** 站点地址 */
	public static String siteUrl = server("http://android.partner-site.example");

	/** 银行卡查询接口地址 */
	public static String bankCardQueryUrl = "https://yintong.com.cn/traderapi/bankcardquery.htm";

	/**
	 * 本应用服务器与合作站点的地址都取自系统属性 app.server(如 http://127.0.0.1:8088/),
	 * 未设置时用代码中的地址
	 */
	private static String server(String url) {
		String root = System.getProperty("app.server");
		return root == null ? url : url.replaceFirst("^http://[^/]+/?", root);
	}

	public static String getAccountUrl() {
		// Rebuilt on each call, so a changed serverBase shows up both here and in accountUrl.
		return accountUrl = serverBase + accountPath;
	}

	public static String getMoreUrl() {
		return moreUrl = serverBase + morePath;
	}
}
