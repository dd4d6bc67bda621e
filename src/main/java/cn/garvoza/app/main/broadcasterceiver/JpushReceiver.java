/*
 * Broadcast receiver whose onReceive returns at once and ignores every intent.
 */
package cn.garvoza.app.main.broadcasterceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class JpushReceiver extends BroadcastReceiver{

	@Override
	public void onReceive(Context context, Intent intent) {
	}

}
