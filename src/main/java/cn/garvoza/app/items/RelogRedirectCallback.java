/*
 * Sends the user to LoginActivity when the details screen's dialog returns the String "true"; no
 * result is awaited, and other strings are ignored.
 */
package cn.garvoza.app.items;

import android.content.Intent;

import cn.garvoza.app.main.LoginActivity;
import cn.garvoza.app.more.bean.Callback;

class RelogRedirectCallback implements Callback {
    final CrowdDetailsActivity activity;

    RelogRedirectCallback(CrowdDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Object result) {
        if (((String) result).equals("true")) {
            Intent intent = new Intent(activity.context, LoginActivity.class);
            activity.startActivity(intent);
        }
    }
}
