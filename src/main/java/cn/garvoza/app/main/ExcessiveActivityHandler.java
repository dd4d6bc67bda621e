/*
 * Handles messages posted back to ExcessiveActivity. A message with what 201 carries a response
 * string, which is parsed into advertisement entries and cached under the key "loads". A message
 * with what -500 carries text in its data bundle, which is shown as a toast. Any other code is
 * ignored.
 */
package cn.garvoza.app.main;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.util.List;

import cn.garvoza.app.home.parser.HomeDataParser;
import cn.garvoza.app.main.util.StringUtils;
import cn.garvoza.app.main.util.ToastUtils;

class ExcessiveActivityHandler extends Handler {
	final ExcessiveActivity activity;

	ExcessiveActivityHandler(ExcessiveActivity activitys) {
		activity = activitys;
	}

	@Override
	public void handleMessage(Message msg) {

		switch (msg.what) {
		case 201:
			try {
				// A non-String obj throws ClassCastException here, which the catch below logs.
				String result = (String) msg.obj;
				if (StringUtils
						.isNotEmpty(result)) {
					// entries is replaced even when parsing returns null or an empty list. Only a
					// non-empty list is written, so an older cache entry survives an empty result.
					activity.entries = (List) HomeDataParser
							.parseAdvertisements(activity.context, result);
					// 数据缓存
					if (activity.entries != null
							&& activity.entries.size() > 0) {
						// Both branches save in the same way, so an existing "loads" entry is
						// simply overwritten.
						if (activity.cacheManager.exists("loads")) {
							activity.cacheManager.save("loads",
									activity.entries);
						} else {
							activity.cacheManager.save("loads",
									activity.entries);
						}
					}
				}
			} catch (Exception e) {
				// Parse or save failures are only logged, and entries may already hold the new
				// value when the save throws.
				Log.e("ExcessiveActivityHandler", "Failed to parse or cache advertisements", e);

			}
			break;
		case -500:
			Bundle bundleData = msg.getData();
			if (bundleData != null) {
				if (StringUtils
						.isNotEmpty(bundleData
								.getString("msg"))) {
					ToastUtils.show(
							activity.context, bundleData
									.getString("msg"));
				}
			}
			break;
		default:
			break;
		}
	}

}
