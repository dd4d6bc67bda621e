/*
 * Writes info and error messages to the Android log while the static enabled flag is true; null
 * messages are skipped.
 */
package cn.garvoza.app.main.util;

import android.util.Log;

/**
 * 日志打印类
 * 将enabled设置成false后，就不会log到控制台上了
 * 
 */
public class LogUtil {
	public static boolean enabled = true;
	public static void logInfoAlt(String key, String info) {
		if (!enabled) {
			return;
		}
		if(null != info)
		Log.i(key, info);
	}

	public static void logInfo(String key, String info) {

		if (!enabled) {
			return;
		}
		if(null != info)
			Log.i(key, info);
	
	}

	public static void logError(String info) {
		if (!enabled) {
			return;
		}
		// Errors always go out under the fixed tag "Info".
		if(null != info)
			Log.e("Info", info);

	}
}
