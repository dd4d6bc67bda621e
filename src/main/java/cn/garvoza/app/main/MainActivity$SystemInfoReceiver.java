package cn.garvoza.app.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 广播接收者，接收新消息广播
 */
public class MainActivity$SystemInfoReceiver extends BroadcastReceiver {
    final MainActivity activity;

    public MainActivity$SystemInfoReceiver(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * Marks new messages by switching the right title icon. Nothing in this receiver switches it
     * back.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        this.activity.setRightThreeIcon(R.drawable.ic_envelope_checked);
    }
}
