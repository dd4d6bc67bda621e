/*
 * Runs the two-step pattern entry used when turning the gesture lock on. A valid first pattern is
 * kept in pattern and shown on the indicator. A matching second one is saved to a file named by
 * cursorName and to preferences, and the activity finishes with result 502. Mismatches use up
 * step, and at zero the flow returns to first input.
 */
package cn.garvoza.app.more;

import android.text.Html;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import cn.garvoza.app.main.R;
import cn.garvoza.app.main.util.FileUtils;
import cn.garvoza.app.main.util.PrefsHelper;
import cn.garvoza.app.main.util.ToastUtils;
import cn.garvoza.app.more.view.PatternCallback;

class OpenGestureEditListener implements PatternCallback {
    final OpenGestureEditActivity activity;

    OpenGestureEditListener(final OpenGestureEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPatternMatched() {
    }

    @Override
    public void onPatternComplete(String inputPattern) {
        // 判断输入的手势密码符不符合要求
        if (!activity.isValidPattern(inputPattern)) {
            // Rejected input leaves isFirstInput and step unchanged, so it costs no attempt.
            activity.tipTV.setText(Html.fromHtml("<font color='#c70c1e'>最少链接4个点,请重新输入</font>"));
            activity.mGestureContentView.clearPathAfter(0L);
            return;
        }
        // 判断是不是第一次输入:是
        if (activity.isFirstInput) {
            activity.pattern = inputPattern;
            activity.setIndicatorPath(inputPattern);
            activity.mGestureContentView.clearPathAfter(0L);
            // The reset control becomes usable only after a first pattern is recorded.
            activity.text_reset.setClickable(true);
            activity.text_reset.setText(activity.getString(R.string.reset_gesture_code));
            activity.tipTV.setText(Html.fromHtml("<font color='#ffffff'>请绘制确认手势密码</font>"));
            activity.isFirstInput = false;
        } else // 第二次输入
        if (inputPattern.equals(activity.pattern)) {
            // An exception anywhere here skips the later steps, including setResult and finish,
            // and is only printed.
            try {
                activity.tipTV.setText(Html.fromHtml("<font color='#c70c1e'>设置成功</font>"));

                // 将获取到的密码数据转换成字节数组
                byte[] bytes = inputPattern.getBytes();

                // 保存手势密码文件
                FileUtils.writeBytes(bytes, activity.getFilesDir() + "/", activity.cursorName);
                // The same pattern goes to preferences, together with typeIndex "1".
                PrefsHelper.putString(activity.context, "gesturepwd", inputPattern);
                PrefsHelper.putString(activity.context, "typeIndex", "1");

                ToastUtils.show(activity.context, "设置成功");
                // 清除输入的密码
                activity.mGestureContentView.clearPathAfter(0L);

                // Result 502 hands control back to the caller instead of starting another screen.
                activity.setResult(502);
                activity.finish();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // For example, with step at 2 one mismatch shows 1 left. A second reaches 0 and
            // restarts with the indicator cleared and step reset to 2.
            activity.step--;
            activity.tipTV.setText(
                    Html.fromHtml("<font color='#c70c1e'>手势密码不一致,还可再试" + activity.step + "次</font>"));
            if (activity.step <= 0) {
                ToastUtils.show(activity.context, "请重新设置");
                activity.isFirstInput = true;
                activity.setIndicatorPath("");
                activity.tipTV.setText(Html.fromHtml("<font color='#ffffff'>请绘制手势密码</font>"));

                activity.step = 2;
            }
            Animation shakeAnimation = AnimationUtils.loadAnimation(activity, R.anim.shake);
            activity.tipTV.startAnimation(shakeAnimation);
            activity.mGestureContentView.clearPathAfter(1300L);
        }
    }

    @Override
    public void onPatternMismatched() {
    }
}
