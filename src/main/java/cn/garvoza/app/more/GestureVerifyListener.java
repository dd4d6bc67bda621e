/*
 * Handles the pattern view on the gesture unlock screen. If the check came from a return from
 * background, a match resets the "isbackground" flag and just finishes. Otherwise a match confirms
 * success, notifies older platforms by broadcast and opens MainActivity. Each mismatch spends one
 * passwordErrorNum attempt; at zero the counter goes back to 5 and a LoginVerifyDialog offers
 * account login instead.
 */
package cn.garvoza.app.more;

import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import cn.garvoza.app.account.view.LoginVerifyDialog;
import cn.garvoza.app.main.MainActivity;
import cn.garvoza.app.main.R;
import cn.garvoza.app.main.system.MyApplication;
import cn.garvoza.app.main.util.SharedPrefsUtil;
import cn.garvoza.app.main.util.ToastUtils;
import cn.garvoza.app.more.view.PatternCallback;

class GestureVerifyListener implements PatternCallback {
    final GestureVerifyActivity activity;

    GestureVerifyListener(final GestureVerifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPatternMatched() {
        // Cleared at once on success, while a mismatch keeps the path visible for 1300 ms.
        activity.mGestureContentView.clearPathAfter(0L);

        // 判断是否是由退出程序执行的手势密码验证，如果是，就结束本Activity，否则进入主界面
        if (activity.isApplicationBroughtToBackground) {
            SharedPrefsUtil.put(MyApplication.getInstance(), "isbackground", false);
            activity.finish();
        } else {
            ToastUtils.show(activity.context, "验证成功");

            // 版本低于21时发送广播
            if (android.os.Build.VERSION.SDK_INT < 21) {
                Intent in = new Intent();
                in.putExtra("loginstate", "0");
                in.setAction(MainActivity.loadDataAction);
                activity.sendOrderedBroadcast(in, null);
            }

            Intent intent = new Intent();
            intent.setClass(activity.getApplicationContext(), MainActivity.class);
            activity.startActivity(intent);
            activity.finish();
        }
    }

    @Override
    public void onPatternComplete(String inputPattern) {
    }

    @Override
    public void onPatternMismatched() {
        activity.mGestureContentView.clearPathAfter(1300L);
        activity.passwordErrorNum--;
        activity.tipTV.setVisibility(View.VISIBLE);
        activity.tipTV.setText(Html.fromHtml(
                "<font color='#c70c1e'>密码错误,还可再试</font>" + "<font color='#c70c1e'>" + activity.passwordErrorNum + "</font>" + "<font color='#c70c1e'>次</font>"));
        // For example, starting from 5, misses leave 4, 3, 2 and 1. The fifth miss reaches 0,
        // restores 5 and opens the login dialog.
        if (activity.passwordErrorNum <= 0) {
            activity.passwordErrorNum = 5;
            activity.tipTV.setText(Html.fromHtml("<font color='#ffffff'>手势密码验证</font>"));
            final LoginVerifyDialog dialog2 = new LoginVerifyDialog(activity.context, "登录验证", 1);
            dialog2.setLoginCallback(new GestureVerifyLoginListener(this, dialog2));
            // The result callback does nothing, so only the login callback acts on the dialog's
            // outcome.
            dialog2.setResultCallback(new GestureVerifyNoOpCallback(this));
            dialog2.show();
        }
        Animation shakeAnimation = AnimationUtils.loadAnimation(activity, R.anim.shake);
        activity.tipTV.startAnimation(shakeAnimation);
    }
}
