/*
 * Drives the two-step gesture setup: the first valid pattern is remembered and shown on the lock
 * indicator, and the second must match it. On a match the pattern is written to a file in the
 * app's files directory and to preferences. The activity then finishes and opens registration or
 * the main screen, depending on origin. Mismatches spend stepCount, and at zero setup restarts
 * from the first step. State lives in the activity's firstStep, firstGesture and stepCount fields.
 */
package cn.garvoza.app.more;

import android.content.Intent;
import android.text.Html;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import cn.garvoza.app.account.AutoyRegActivity;
import cn.garvoza.app.main.MainActivity;
import cn.garvoza.app.main.R;
import cn.garvoza.app.main.util.FileUtils;
import cn.garvoza.app.main.util.PrefsHelper;
import cn.garvoza.app.main.util.ToastUtils;
import cn.garvoza.app.more.view.PatternCallback;

class GestureEditListener implements PatternCallback {
    final GestureEditActivity activity;

    GestureEditListener(final GestureEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPatternMatched() {
    }

    @Override
    public void onPatternComplete(String inputPattern) {
        // Rejected input leaves firstStep and stepCount untouched, so it costs no attempt.
        if (!activity.isValidGesture(inputPattern)) {
            activity.tipView.setText(Html.fromHtml("<font color='#c70c1e'>最少链接4个点, 请重新输入</font>"));
            activity.gestureView.clearPathAfter(0L);
            return;
        }

        // The reset control is made clickable only once a first pattern exists.
        if (activity.firstStep) {
            activity.firstGesture = inputPattern;
            activity.setLockPath(inputPattern);
            activity.gestureView.clearPathAfter(0L);
            activity.resetView.setClickable(true);
            activity.resetView.setText(activity.getString(R.string.reset_gesture_code));
            activity.tipView.setText(Html.fromHtml("<font color='#ffffff'>请绘制确认手势密码</font>"));
            activity.firstStep = false;
        } else if (inputPattern.equals(activity.firstGesture)) {
            // An exception anywhere in this block skips the remaining steps, including navigation,
            // and is only printed, which leaves the activity open.
            try {
                activity.tipView.setText(Html.fromHtml("<font color='#c70c1e'>设置成功</font>"));

                // 将获取到的密码数据转换成字节数组
                byte[] bytes = inputPattern.getBytes();
                // 保存手势密码文件
                FileUtils.writeBytes(bytes, activity.getFilesDir() + "/", activity.gestureFileSuffix);
                // Preferences receive the same pattern that went to the file, plus typeIndex "1".
                PrefsHelper.putString(activity.context, "gesturepwd", inputPattern);
                PrefsHelper.putString(activity.context, "typeIndex", "1");
                ToastUtils.show(activity.context, "设置成功");
                activity.gestureView.clearPathAfter(0L);

                // 版本低于21时发送广播
                if (android.os.Build.VERSION.SDK_INT < 21) {
                    // The ordered broadcast carries loginstate "0" under
                    // MainActivity.loadDataAction.
                    Intent in = new Intent();
                    in.putExtra("loginstate", "0");
                    in.setAction(MainActivity.loadDataAction);
                    activity.sendOrderedBroadcast(in, null);
                }

                // An origin of "zhuce" leads to AutoyRegActivity and any other value leads to
                // MainActivity; both use request code 502 and then finish this activity.
                if (activity.origin.equals("zhuce")) {
                    Intent intent = new Intent(activity, AutoyRegActivity.class);
                    activity.startActivityForResult(intent, 502);
                    activity.finish();
                } else {
                    Intent intent = new Intent(activity, MainActivity.class);
                    activity.startActivityForResult(intent, 502);
                    activity.finish();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // For example, with stepCount at 2 the first mismatch leaves 1. The second reaches 0
            // and restarts setup with the indicator cleared and stepCount back at 2.
            activity.stepCount--;
            activity.tipView.setText(Html.fromHtml("<font color='#c70c1e'>手势密码不一致,还可再试" + activity.stepCount + "次</font>"));
            if (activity.stepCount <= 0) {
                ToastUtils.show(activity.context, "请重新设置");
                activity.firstStep = true;
                activity.setLockPath("");
                activity.tipView.setText(Html.fromHtml("<font color='#ffffff'>请绘制手势密码</font>"));
                activity.stepCount = 2;
            }
            Animation shakeAnimation = AnimationUtils.loadAnimation(activity, R.anim.shake);
            activity.tipView.startAnimation(shakeAnimation);
            // The mismatched path stays visible for 1300 ms before it is cleared.
            activity.gestureView.clearPathAfter(1300L);
        }
    }

    @Override
    public void onPatternMismatched() {
    }
}
