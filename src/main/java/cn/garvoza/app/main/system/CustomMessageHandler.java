/*
 * Customises how Umeng push messages are handled. A custom message is not shown; instead a
 * MessageClickTracker is posted to the main thread to record a click for it. A notification whose
 * builder_id is 1 gets the app's own RemoteViews layout, filled with the title, the text and both
 * icons, and any other builder_id falls back to the SDK's default notification.
 */
package cn.garvoza.app.main.system;

import android.app.Notification;
import android.content.Context;
import android.os.Handler;
import android.support.v4.app.NotificationCompat;
import android.widget.RemoteViews;

import cn.garvoza.app.main.R;

import com.umeng.message.UmengMessageHandler;
import com.umeng.message.entity.UMessage;

class CustomMessageHandler extends UmengMessageHandler {

	final MyApplication app;

	CustomMessageHandler(MyApplication app) {
		this.app = app;
	}

	/**
	 * 自定义消息的回调方法
	 * */
	@Override
	public void dealWithCustomMessage(final Context context, final UMessage msg) {
		// The Handler is bound to the application's main looper, so the tracker runs on the main
		// thread whichever thread the SDK calls this from.
		new Handler(app.getMainLooper()).post(new MessageClickTracker(this, msg));
	}

	/**
	 * 自定义通知栏样式的回调方法
	 * */
	@Override
	public Notification getNotification(Context context, UMessage msg) {
		// builder_id arrives with the push message and picks the layout.
		switch (msg.builder_id) {
		case 1:
			NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
			RemoteViews myNotificationView = new RemoteViews(context.getPackageName(), R.layout.app_notification_view);
			myNotificationView.setTextViewText(R.id.notification_title, msg.title);
			myNotificationView.setTextViewText(R.id.notification_text, msg.text);
			// The large icon bitmap and small icon resource come from the SDK's own lookups for
			// this message.
			myNotificationView.setImageViewBitmap(R.id.notification_large_icon, getLargeIcon(context, msg));
			myNotificationView.setImageViewResource(R.id.notification_small_icon, getSmallIconId(context, msg));
			builder.setContent(myNotificationView);
			// The notification is removed once the user taps it.
			builder.setAutoCancel(true);
			Notification mNotification = builder.build();
			// 显式设置通知的自定义视图
			mNotification.contentView = myNotificationView;
			return mNotification;
		default:
			// 其他builder_id使用默认通知样式
			return super.getNotification(context, msg);
		}
	}

};
