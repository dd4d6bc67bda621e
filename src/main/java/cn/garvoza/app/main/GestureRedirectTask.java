/*
 * Chooses where ExcessiveActivity goes next and finishes it in each branch that navigates. A
 * logged-out user goes to MainActivity; a logged-in user with typeIndex "1" goes to
 * GestureVerifyActivity if a gesture password is saved, or to GestureEditActivity if not. Any
 * other typeIndex shows a login dialog, leaves the activity open, and lets LoginResultCallback
 * handle success.
 */
package cn.garvoza.app.main;

import android.content.Intent;

import cn.garvoza.app.account.view.LoginVerifyDialog;
import cn.garvoza.app.main.base.BaseActivity;
import cn.garvoza.app.main.net.NetworkErrorDialog;
import cn.garvoza.app.main.util.PrefsHelper;
import cn.garvoza.app.main.util.StringUtils;
import cn.garvoza.app.more.GestureEditActivity;
import cn.garvoza.app.more.GestureVerifyActivity;

class GestureRedirectTask implements Runnable {
    final ExcessiveActivity activity;

    GestureRedirectTask(ExcessiveActivity a) {
        this.activity = a;
    }

    @Override
    public void run() {
        // Login state comes from NetworkErrorDialog.getLoginState, and only "1" counts as logged
        // in.
        if (new NetworkErrorDialog(this.activity.context).getLoginState().equals("1")) {
            // A missing typeIndex reads as "1", so the gesture path is the default.
            if (PrefsHelper.getString(this.activity.context, "typeIndex", "1").equals("1")) {
                Intent intent;
                if (StringUtils.isNotEmpty(PrefsHelper.getString(this.activity.context, "gesturepwd", ""))) {
                    intent = new Intent(this.activity.context, GestureVerifyActivity.class);
                    this.activity.startActivityForResult(intent, 500);
                    this.activity.finish();
                    return;
                }
                intent = new Intent(this.activity.context, GestureEditActivity.class);
                // The "laiyuan" extra is "guodu" on this path; LoginResultCallback passes "login"
                // to the same screen.
                intent.putExtra("laiyuan", "guodu");
                this.activity.startActivityForResult(intent, 500);
                this.activity.finish();
                return;
            }
            LoginVerifyDialog loginDialog = new LoginVerifyDialog(this.activity.context, "\u767b\u5f55\u9a8c\u8bc1", 1);
            loginDialog.setOnKeyListener(BaseActivity.keyListener);
            loginDialog.setCanceledOnTouchOutside(false);
            loginDialog.setLoginCallback(new LoginResultCallback(this, loginDialog));
            loginDialog.setResultCallback(new NoopResultCallback(this));
            loginDialog.show();
            return;
        }
        Intent intent = new Intent(this.activity.context, MainActivity.class);
        this.activity.startActivity(intent);
        this.activity.finish();
    }
}
