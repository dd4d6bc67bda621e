package cn.garvoza.app.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.garvoza.app.main.util.LogUtil;

/**
 * 广播接收者，接收刷新账户信息的广播
 */
public class MainActivity$InfoReceiver extends BroadcastReceiver {
    final MainActivity activity;

    public MainActivity$InfoReceiver(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * Refreshes certification and account data. Any exception is logged so it never escapes
     * onReceive.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            if (this.activity.accountFragment != null) {
                this.activity.accountFragment.loadCertifyInfo();
                this.activity.accountFragment.refreshAccount();
            }

        } catch (Exception e) {
            LogUtil.logInfoAlt("异常", e.toString());
        }

    }
}
