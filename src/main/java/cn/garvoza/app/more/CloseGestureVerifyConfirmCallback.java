/*
 * On a "true" result, clears "gesturepwd", shows a success toast, dismisses the dialog and
 * finishes with result 501. It reaches the activity through the CloseGestureVerifyListener that
 * created it.
 */
package cn.garvoza.app.more;

import cn.garvoza.app.account.view.LoginDialog;
import cn.garvoza.app.main.util.PrefsHelper;
import cn.garvoza.app.main.util.ToastUtils;
import cn.garvoza.app.more.bean.Callback;

class CloseGestureVerifyConfirmCallback implements Callback {
    final CloseGestureVerifyListener outer;
    final LoginDialog dialog;

    CloseGestureVerifyConfirmCallback(final CloseGestureVerifyListener outer, final LoginDialog dialog) {
        this.outer = outer;
        this.dialog = dialog;
    }

    @Override
    public void onResult(Object params) {
        String res = (String) params;
        if (res.equals("true")) {
            PrefsHelper.putString(outer.activity.context, "gesturepwd", "");
            ToastUtils.show(outer.activity.context, "验证成功");
            // The dialog is dismissed before finish so that it closes while its activity window
            // still exists.
            dialog.dismiss();
            outer.activity.setResult(501);
            outer.activity.finish();
        }
    }
}
