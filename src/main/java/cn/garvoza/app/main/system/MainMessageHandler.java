/*
 * A Handler that reacts to message codes: -500 and 48 both close the loading dialog, and for 48
 * the message object is read as a String; every other code is ignored.
 */
package cn.garvoza.app.main.system;

import android.os.Handler;
import android.os.Message;

import cn.garvoza.app.main.util.StringUtils;
import cn.garvoza.app.main.view.LoadingDialog;

class MainMessageHandler extends Handler {

	final AppManager manager;

	MainMessageHandler(AppManager manager) {
		this.manager = manager;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case -500:
			LoadingDialog.dismissLoading();
			break;
		case 48:
			LoadingDialog.dismissLoading();
			// The cast throws ClassCastException if a sender puts a non-String in obj.
			String jsonStr = (String) msg.obj;
			if (StringUtils.isNotEmpty(jsonStr)) {
			}
			break;
		default:
			break;
		}
	}
}
