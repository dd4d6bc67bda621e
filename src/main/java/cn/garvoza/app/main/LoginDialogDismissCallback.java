/*
 * Dismisses the exit-confirmation dialog when the callback reports the string "true"; any other
 * string leaves it open.
 */
package cn.garvoza.app.main;

import cn.garvoza.app.more.bean.Callback;
import cn.garvoza.app.more.view.ExitAffirmDialog;

class LoginDialogDismissCallback implements Callback {
    final MainActivity.LoginDialogReceiver receiver;
    final ExitAffirmDialog dialog;

    LoginDialogDismissCallback(MainActivity.LoginDialogReceiver receiver, ExitAffirmDialog dialog) {
        this.receiver = receiver;
        this.dialog = dialog;
    }

    @Override
    public void onResult(Object obj) {
        // The result is cast to String, so a non-String result throws ClassCastException and null
        // throws NullPointerException.
        if (((String) obj).equals("true")) {
            dialog.dismiss();
        }
    }
}
