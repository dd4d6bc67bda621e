package cn.garvoza.app.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 广播接收者，接收跳转viewpager的广播
 */
public class MainActivity$ViewPagerReceiver extends BroadcastReceiver {
    final MainActivity activity;

    public MainActivity$ViewPagerReceiver(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * Returns to page 0, the home page. The login receiver sends this after logout.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        if (this.activity.viewPager != null) {
            this.activity.viewPager.setCurrentItem(0);
        }

    }
}
