/*
 * Reacts to the pattern view while a saved gesture is checked before the lock is turned off. A
 * match finishes the activity with result 501, and it clears the saved pattern unless the check
 * came from a return from background. Each mismatch spends one retryCount attempt. When the
 * attempts run out, the counter is set back to 2 and a LoginDialog takes over; confirming that
 * dialog also clears the pattern.
 */
package cn.garvoza.app.more;

import android.text.Html;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import cn.garvoza.app.account.view.LoginDialog;
import cn.garvoza.app.main.R;
import cn.garvoza.app.main.system.MyApplication;
import cn.garvoza.app.main.util.PrefsHelper;
import cn.garvoza.app.main.util.SharedPrefsUtil;
import cn.garvoza.app.main.util.ToastUtils;
import cn.garvoza.app.more.view.PatternCallback;

class CloseGestureVerifyListener implements PatternCallback {
    final CloseGestureVerifyActivity activity;

    CloseGestureVerifyListener(final CloseGestureVerifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPatternMatched() {
        activity.gestureView.clearPathAfter(0L);

        // In the background case only the "isbackground" flag is reset; the saved pattern is kept,
        // so the lock stays on.
        if (activity.isBackground) {
            SharedPrefsUtil.put(MyApplication.getInstance(), "isbackground", false);
            activity.setResult(501);
            activity.finish();
        } else {
            // 清除保存的手势密码
            PrefsHelper.putString(activity.context, "gesturepwd", "");
            ToastUtils.show(activity.context, "验证成功");
            activity.setResult(501);
            activity.finish();
        }
    }

    @Override
    public void onPatternComplete(String inputPattern) {
    }

    @Override
    public void onPatternMismatched() {
        // The wrong path stays visible for 1300 ms before it is cleared, unlike the immediate
        // clear on a match.
        activity.gestureView.clearPathAfter(1300L);
        activity.retryCount--;
        activity.tipView.setVisibility(View.VISIBLE);
        activity.tipView.setText(Html.fromHtml("<font color='#c70c1e'>密码错误,还可再试</font>" +
                "<font color='#c70c1e'>" + activity.retryCount + "</font>" + "<font color='#c70c1e'>次</font>"));
        // For example, with retryCount at 2 the first miss shows 1 left. The second miss reaches
        // 0, replaces the tip and opens the dialog.
        if (activity.retryCount <= 0) {
            activity.retryCount = 2;
            activity.tipView.setText(Html.fromHtml("<font color='#ffffff'>手势密码验证</font>"));
            final LoginDialog dialog = new LoginDialog(activity.context, "确认");
            dialog.setCallback(new CloseGestureVerifyConfirmCallback(this, dialog));
            dialog.show();
        }
        Animation shakeAnimation = AnimationUtils.loadAnimation(activity, R.anim.shake);
        activity.tipView.startAnimation(shakeAnimation);
    }
}
