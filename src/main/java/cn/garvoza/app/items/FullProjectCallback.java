/*
 * Handles the confirm result of the dialog shown when the borrow status is not "1". On the String
 * "true" it asks the activity to reload its details and sends an ordered broadcast with
 * MainActivity.loadDataAction and no receiver permission.
 */
package cn.garvoza.app.items;

import android.content.Intent;

import cn.garvoza.app.main.MainActivity;
import cn.garvoza.app.more.bean.Callback;

class FullProjectCallback implements Callback {
    final CrowdDetailsHandler handler;

    FullProjectCallback(CrowdDetailsHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onResult(Object result) {
        if (((String) result).equals("true")) {
            handler.activity.requestInvestDetails();
            Intent intent = new Intent();
            intent.setAction(MainActivity.loadDataAction);
            handler.activity.sendOrderedBroadcast(intent, null);
        }
    }
}
