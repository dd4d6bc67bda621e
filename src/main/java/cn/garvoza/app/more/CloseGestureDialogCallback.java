/*
 * Dialog callback that acts only on a result string equal to "true". It then erases the stored
 * gesture password, closes the dialog and finishes the activity with result 501. Any other string
 * does nothing.
 */
package cn.garvoza.app.more;

import cn.garvoza.app.account.view.LoginDialog;
import cn.garvoza.app.main.util.PrefsHelper;
import cn.garvoza.app.more.bean.Callback;

class CloseGestureDialogCallback implements Callback {
    final CloseGestureVerifyActivity activity;
    final LoginDialog dialog;

    CloseGestureDialogCallback(final CloseGestureVerifyActivity activity, final LoginDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onResult(Object params) {
        String res = (String) params;
        if (res.equals("true")) {
            // The gesture password is cleared by storing an empty string under the key, not by
            // removing the key.
            PrefsHelper.putString(activity.context, "gesturepwd", "");
            dialog.dismiss();
            activity.setResult(501);
            activity.finish();
        }
    }
}
