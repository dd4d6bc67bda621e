package cn.garvoza.app.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 广播接收者，接收跳转viewpager理财页的广播
 */
public class MainActivity$ViewPagerMoneyReceiver extends BroadcastReceiver {
    final MainActivity activity;

    public MainActivity$ViewPagerMoneyReceiver(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * Scrolls with animation to page 1, the money page. Skipped if the pager is not set.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        if (this.activity.viewPager != null) {
            this.activity.viewPager.setCurrentItem(1, true);
        }

    }
}
