/*
 * A Runnable that reports a click on one Umeng message to UTrack. The context comes from the
 * application held by the CustomMessageHandler that posts it.
 */
package cn.garvoza.app.main.system;

import com.umeng.message.UTrack;
import com.umeng.message.entity.UMessage;

/**
 * 跟踪消息点击量
 */
class MessageClickTracker implements Runnable {

	final CustomMessageHandler handler;
	final UMessage message;

	MessageClickTracker(CustomMessageHandler handler, UMessage msg) {
		this.handler = handler;
		this.message = msg;
	}

	@Override
	public void run() {

		UTrack.getInstance(handler.app.getApplicationContext()).trackMsgClick(message);
	}
}
