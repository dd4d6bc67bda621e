/*
 * Lazily creates one shared instance on the first getInstance call. Its MainMessageHandler stays
 * null until init builds it.
 */
package cn.garvoza.app.main.system;

import android.content.Context;

/**
 * 应用管理,持有主线程消息处理器
 */
public class AppManager {

	private static AppManager instance;

	MainMessageHandler handler;

	public static AppManager getInstance() {
		if (instance == null) {
			instance = new AppManager();
		}
		return instance;
	}

	/**
	 * 初始化(须在主线程调用)
	 */
	public void init(Context context) {
		handler = new MainMessageHandler(this);
	}
}
