/*
 * When the dialog result is the string "true", clears the withdraw screen's trade-password field
 * and opens UpdateDealPwdActivity; other results do nothing.
 */
package cn.garvoza.app.account;

import android.content.Intent;

import cn.garvoza.app.more.bean.Callback;

class StartDealPwdUpdateCallback implements Callback {
    final WithdrawHandler handler;

    StartDealPwdUpdateCallback(WithdrawHandler handler) {
        this.handler = handler;
    }

    public void onResult(Object obj) {
        // obj must be a String; a null result throws.
        if (((String) obj).equals("true")) {
            handler.activity.etdealpwd.setText("");
            Intent intent = new Intent(handler.activity, UpdateDealPwdActivity.class);
            handler.activity.startActivity(intent);
        }
    }
}
