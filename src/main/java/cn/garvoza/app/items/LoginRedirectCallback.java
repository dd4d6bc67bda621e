/*
 * Dialog callback for the details screen: when the result is the String "true" it starts
 * LoginActivity without waiting for a result, and any other string does nothing.
 */
package cn.garvoza.app.items;

import android.content.Intent;

import cn.garvoza.app.main.LoginActivity;
import cn.garvoza.app.more.bean.Callback;

class LoginRedirectCallback implements Callback {
    final CrowdDetailsActivity activity;

    LoginRedirectCallback(CrowdDetailsActivity activity) {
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
