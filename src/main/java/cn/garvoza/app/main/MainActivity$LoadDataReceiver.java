package cn.garvoza.app.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.garvoza.app.main.util.LogUtil;

/**
 * 广播接收者，接收用户加载数据的广播
 */
public class MainActivity$LoadDataReceiver extends BroadcastReceiver {
    final MainActivity activity;

    public MainActivity$LoadDataReceiver(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * Reloads money (from page 1), then home, then account. One exception stops the remaining
     * reloads and is only logged.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            if (this.activity.moneyFragment != null) {
                this.activity.moneyFragment.pageNo = 1;
                this.activity.moneyFragment.loadInvestList();
            }

            if (this.activity.homeFragment != null) {
                this.activity.homeFragment.loadIndexPage();
            }

            if (this.activity.accountFragment != null) {
                this.activity.accountFragment.loadCertifyInfo();
                this.activity.accountFragment.refreshAccount();
            }

        } catch (Exception e) {
            LogUtil.logInfoAlt("异常", e.toString());
        }

    }
}
