/*
 * Handles taps on Umeng push notifications: each override first runs the SDK's own handling, then
 * openActivity starts the activity class named in the message and openUrl opens BaseWebActivity
 * with the message's url and title as extras. Both starts go through MyApplication's static
 * instance.
 */
package cn.garvoza.app.main.system;

import android.content.Context;
import android.content.Intent;

import cn.garvoza.app.main.base.BaseWebActivity;
import cn.garvoza.app.main.util.Printer;
import cn.garvoza.app.main.util.StringUtils;

import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;

class ClickActionHandler extends UmengNotificationClickHandler {

	final MyApplication app;

	ClickActionHandler(MyApplication app) {
		this.app = app;
	}

	@Override
	public void dealWithCustomAction(Context context, UMessage msg) {
		super.dealWithCustomAction(context, msg);
	}

	@Override
	public void launchApp(Context context, UMessage msg) {
		super.launchApp(context, msg);
		Printer.print("-----1111-------------" + msg.toString() + "-------------------" + msg.title);
	}

	@Override
	public void openActivity(Context context, UMessage msg) {
		super.openActivity(context, msg);

		// Only when StringUtils reports a non-empty activity name; otherwise nothing is started
		// beyond what the SDK call above did.
		if (StringUtils.isNotEmpty(msg.activity)) {
			Intent i = new Intent();
			i.setClassName(app.instance, msg.activity);
			// NEW_TASK is required because the start comes from the application context rather
			// than from an activity.
			i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			app.instance.startActivity(i);
		}

	}

	@Override
	public void openUrl(Context context, UMessage msg) {
		super.openUrl(context, msg);
		if (StringUtils.isNotEmpty(msg.url)) {
			Intent i = new Intent(app.instance, BaseWebActivity.class);
			i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			// BaseWebActivity reads these two extras under the keys "url" and "title".
			i.putExtra("url", msg.url);
			i.putExtra("title", msg.title);
			app.instance.startActivity(i);
		}
	}

};
