/*
 * Runs on the Looper of the thread that constructed its ApiClient. It turns the codes 101 and 102
 * posted by the response handlers into ordered broadcasts with MainActivity.loginDialogAction,
 * told apart by the "strs" extra. Any other what value is ignored.
 */
package cn.garvoza.app.main.net;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import cn.garvoza.app.main.MainActivity;

class StatusHandler extends Handler {
    final ApiClient client;

    StatusHandler(ApiClient client) {
        this.client = client;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 101:
                Intent tokenErr = new Intent();
                tokenErr.putExtra("strs", "ding");
                tokenErr.setAction(MainActivity.loginDialogAction);
                // A null permission lets any receiver registered for the action get it, and
                // ordered delivery runs receivers one at a time by priority.
                client.context.sendOrderedBroadcast(tokenErr, null);
                break;
            case 102:
                Intent tokenInvalid = new Intent();
                tokenInvalid.putExtra("strs", "guo");
                tokenInvalid.setAction(MainActivity.loginDialogAction);
                client.context.sendOrderedBroadcast(tokenInvalid, null);
                break;
        }
    }
}
