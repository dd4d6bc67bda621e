/*
 * Closes the withdraw screen with result code 501 when the dialog reports the string "true"; other
 * results leave it open.
 */
package cn.garvoza.app.account;

import cn.garvoza.app.more.bean.Callback;

class FinishOnConfirmCallback implements Callback {
    final WithdrawHandler handler;

    FinishOnConfirmCallback(WithdrawHandler handler) {
        this.handler = handler;
    }

    public void onResult(Object obj) {
        // obj must be a String; a null or other type throws here.
        if (((String) obj).equals("true")) {
            handler.activity.setResult(501);
            handler.activity.finish();
        }
    }
}
