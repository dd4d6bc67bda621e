/*
 * Drives the two-stage gesture setup on a ResetGestureEditActivity. The first valid pattern drawn
 * becomes the candidate and is shown on the indicator. The second pattern must equal it before it
 * is saved. All state lives on the activity (pattern, isFirstInput, step), and this listener reads
 * and changes it on each completed drawing. On a match the pattern is written to a file named by
 * the activity's cursorName and to preferences, then the activity closes. Each mismatch uses up
 * one of the step retries, and when none are left the flow starts again from the first stage.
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

class ResetGestureEditListener implements PatternCallback {

	final ResetGestureEditActivity activity;

	ResetGestureEditListener(ResetGestureEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPatternMatched() {

	}

	@Override
	public void onPatternMismatched() {

	}

	@Override
	public void onPatternComplete(String string) {

		// A rejected pattern leaves isFirstInput and step unchanged, so a drawing that is too
		// short costs no retry in either stage.
		if (!activity.isValidPattern(string)) {
			activity.tipTV
					.setText(Html
							.fromHtml("<font color='#c70c1e'>最少链接4个点,请重新输入</font>"));
			activity.mGestureContentView.clearPathAfter(0);
			return;
		}
		if (activity.isFirstInput) {
			// 设置好指定路线数组和密码
			activity.pattern = string;
			activity.setIndicatorPath(string);
			activity.mGestureContentView.clearPathAfter(0);
			activity.text_reset.setClickable(true);
			activity.text_reset.setText(activity
					.getString(R.string.reset_gesture_code));
			activity.tipTV.setText(Html
					.fromHtml("<font color='#ffffff'>请绘制确认手势密码</font>"));
			activity.isFirstInput = false;
			return;
		}
		if (string.equals(activity.pattern)) {
			// The try covers only the saving steps: if one of them throws, the trace is printed
			// and finish is never reached, so the screen stays open.
			try {
				activity.tipTV
						.setText(Html
								.fromHtml("<font color='#c70c1e'>设置成功</font>"));
				FileUtils.writeBytes(string.getBytes(),
						activity.getFilesDir() + "/", activity.cursorName);
				PrefsHelper.putString(activity.context, "gesturepwd", string);
				PrefsHelper.putString(activity.context, "typeIndex", "1");
				ToastUtils.show(activity.context, "设置成功");
				activity.mGestureContentView.clearPathAfter(0);
				activity.finish();
			} catch (Exception e) {
				e.printStackTrace();
			}
			return;
		}
		// Example: with step at 2, the first mismatch shows 1 try left. The second brings it to 0,
		// which resets to the first stage with step back at 2.
		activity.step--;
		activity.tipTV.setText(Html.fromHtml("<font color='#c70c1e'>"
				+ "手势密码不一致,还可再试" + activity.step + "次</font>"));
		if (activity.step <= 0) {
			ToastUtils.show(activity.context, "请重新设置");
			activity.isFirstInput = true;
			activity.setIndicatorPath("");
			activity.step = 2;
			activity.tipTV.setText(Html
					.fromHtml("<font color='#ffffff'>请绘制手势密码</font>"));
		}
		Animation shakeAnimation = AnimationUtils.loadAnimation(activity,
				R.anim.shake);
		activity.tipTV.startAnimation(shakeAnimation);
		activity.mGestureContentView.clearPathAfter(1300);
	}
}
