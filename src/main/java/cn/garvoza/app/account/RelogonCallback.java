/*
 * Calls logout on the login-password screen whenever the dialog reports back, whatever the result
 * value.
 */
package cn.garvoza.app.account;

import cn.garvoza.app.more.bean.Callback;

class RelogonCallback implements Callback {
    final LoginPwdUpdateHandler handler;

    RelogonCallback(LoginPwdUpdateHandler handler) {
        this.handler = handler;
    }

    public void onResult(Object obj) {
        handler.activity.logout();
    }
}
