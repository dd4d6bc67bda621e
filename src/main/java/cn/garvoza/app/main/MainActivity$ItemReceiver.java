package cn.garvoza.app.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 广播接收者，点击viewPager理财页选项的广播
 */
public class MainActivity$ItemReceiver extends BroadcastReceiver {
    final MainActivity activity;

    public MainActivity$ItemReceiver(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * Jumps to page 1, the money page. Does nothing before the pager exists.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        if (this.activity.viewPager != null) {
            this.activity.viewPager.setCurrentItem(1);
        }

    }
}
