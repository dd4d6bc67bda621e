/*
 * Handles what 201 for GuideActivity. It parses the response string into pageList and caches
 * non-empty results under "loads". Other codes are ignored.
 */
package cn.garvoza.app.main;

import android.os.Handler;
import android.os.Message;

import java.util.List;

import cn.garvoza.app.home.parser.HomeDataParser;
import cn.garvoza.app.main.util.StringUtils;

class GuideHandler extends Handler {
	final GuideActivity activity;

	GuideHandler(GuideActivity activitys) {
		activity = activitys;
	}

	@Override
	public void handleMessage(Message msg) {

		switch (msg.what) {
		case 201:
			try {
				String result = (String) msg.obj;
				if (StringUtils
						.isNotEmpty(result)) {
					// pageList is replaced even when parsing yields null or an empty list; in that
					// case the cache keeps its previous value.
					activity.pageList = (List) HomeDataParser
							.parseAdvertisements(activity.context, result);
					// 数据缓存
					if (activity.pageList != null
							&& activity.pageList.size() > 0) {
						// Both branches save identically, so an existing "loads" entry is
						// overwritten.
						if (activity.cacheHelper.exists("loads")) {
							activity.cacheHelper.save("loads",
									activity.pageList);
						} else {
							activity.cacheHelper.save("loads",
									activity.pageList);
						}
					}
				}
			} catch (Exception e) {

			}
			// Any exception above, including a cast failure on a non-String obj, ends handling
			// with no log, and pageList may already have been reassigned.
			break;
		}
	}

}
