/*
 * Handles MainActivity's update messages after base Handler processing. Code 1 opens the upgrade
 * dialog and code 4 shows a fixed toast. All other codes are ignored.
 */
package cn.garvoza.app.main;

import android.os.Handler;
import android.os.Message;

import cn.garvoza.app.main.util.ToastUtils;

class MainHandler extends Handler {
    final MainActivity activity;

    MainHandler(MainActivity activity) {
        this.activity = activity;
    }

    public void handleMessage(Message message) {
        super.handleMessage(message);
        switch (message.what) {
            case 1:
                this.activity.showUpgradeDialog();
                return;
            case 4:
                ToastUtils.show(this.activity.context, "\u4e0b\u8f7d\u65b0\u7248\u672c\u5931\u8d25");
                return;
            default:
                return;
        }
    }
}
