/*
 * Sets up global state when the process starts. onCreate publishes this object as the static
 * instance and as AppConfig's context, gets the Umeng PushAgent, copies the package's version info
 * into AppConfig, initialises AppManager, and then registers the custom notification click and
 * message handlers. getInstance returns null until onCreate has run.
 */
package cn.garvoza.app.main.system;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.media.SoundPool;

import cn.garvoza.app.main.net.AppConfig;

import com.umeng.message.PushAgent;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.UmengNotificationClickHandler;

public class MyApplication extends Application {

	static MyApplication instance;

	public static SoundPool soundPool = null;// 总音效池

	static public MyApplication getInstance() {
		return instance;
	}

	public static PushAgent pushAgent;// 友盟

	/**
	 * Both handlers are built when the application object is constructed, before onCreate, and are
	 * registered with the PushAgent at the end of onCreate.
	 */
	public UmengMessageHandler messageHandler = new CustomMessageHandler(this);

	public UmengNotificationClickHandler notificationClickHandler = new ClickActionHandler(this);

	/**
	 * Reads this package's own PackageInfo. If the lookup fails, the stack trace is printed and
	 * the AppConfig fields keep their previous values.
	 */
	private void loadAppInfo() {

		try {
			PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
			// 将版本名写入城市编码
			AppConfig.cityCode = packageInfo.versionName;
			// The integer build number goes here, while the display string from versionName went
			// into cityCode above.
			AppConfig.appVersion = packageInfo.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

	}

	@Override
	public void onCreate() {
		super.onCreate();

		// Assigned first so that PushAgent, ClickActionHandler and getInstance can reach the
		// application for the rest of startup.
		this.instance = this;
		AppConfig.appContext = this;

		// 初始化友盟消息推送
		pushAgent = PushAgent.getInstance(instance);
		pushAgent.setDebugMode(true);

		loadAppInfo();

		AppManager.getInstance().init(getApplicationContext());

		// 添加自定义透传按钮的点击处理类
		pushAgent.setNotificationClickHandler(notificationClickHandler);

		// 添加自定义通知方式和处理类
		pushAgent.setMessageHandler(messageHandler);

	}

	@Override
	public void onTerminate() {
		// 程序终止的时候执行
		super.onTerminate();
	}
}
