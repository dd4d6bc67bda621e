/*
 * Opens the verification screen after the real-name prompt from CrowdDetailsHandler: when the
 * dialog returns the String "true", it starts AutoymActivity for a result with request code 500.
 */
package cn.garvoza.app.items;

import android.content.Intent;

import cn.garvoza.app.account.AutoymActivity;
import cn.garvoza.app.more.bean.Callback;

class AuthCallback implements Callback {
    final CrowdDetailsHandler handler;

    AuthCallback(CrowdDetailsHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onResult(Object result) {
        if (((String) result).equals("true")) {
            Intent intent = new Intent(handler.activity.context, AutoymActivity.class);
            handler.activity.startActivityForResult(intent, 500);
        }
    }
}
