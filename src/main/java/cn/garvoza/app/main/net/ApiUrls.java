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
	public static String androidApiBase = "http://www.app-server.example:8088/android_api/";

	/** 服务端地址 */
	public static String serverBase = "http://www.app-server.example:8088/";

	/** 身份验证接口地址 */
	private static String idCardApiUrl = "http://api.id98.cn/api/idcard?";

	/** android版接口地址 */
	public static String androidApiEndpoint = "http://www.app-server.example:8088/android_api/";

	/** android版接口地址 */
	public static String androidApiRoot = "http://www.app-server.example:8088/android_api/";

	/** 检查更新地址 */
	public static String appUpdateUrl = "http://www.app-server.example:8088/download/androidAPK.xml";

	/** 服务端地址 */
	public static String serverRootUrl = "http://www.app-server.example:8088/";

	/** 消息标题接口地址 */
	public static String messageTitleUrl = "http://android.partner-site.example/App/MessageTitle.asp?messageId=";

	/** APP地址 */
	public static String appBaseUrl = "http://android.partner-site.example/App/";

	/** 站点地址 */
	public static String siteUrl = "http://android.partner-site.example";

	/** 银行卡查询接口地址 */
	public static String bankCardQueryUrl = "https://yintong.com.cn/traderapi/bankcardquery.htm";

	public static String getAccountUrl() {
		return accountUrl = serverBase + accountPath;
	}

	public static String getMoreUrl() {
		return moreUrl = serverBase + morePath;
	}
}
