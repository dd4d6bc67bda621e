/*
 * Reacts to the result of checking a drawn gesture on a ResetGestureVerifyActivity. If the gesture
 * matches and the activity was brought up after the app went to the background, the screen only
 * clears the isbackground preference and closes. Otherwise a match opens ResetGestureEditActivity
 * so a new gesture can be set. Each mismatch lowers the activity's passwordErrorNum. When it
 * reaches zero the counter goes back to 2 and a LoginDialog appears, and its VerifyDialogCallback
 * can still lead on to the edit screen.
 */
package cn.garvoza.app.more;

import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import cn.garvoza.app.account.view.LoginDialog;
import cn.garvoza.app.main.R;
import cn.garvoza.app.main.system.MyApplication;
import cn.garvoza.app.main.util.SharedPrefsUtil;
import cn.garvoza.app.main.util.ToastUtils;
import cn.garvoza.app.more.view.PatternCallback;

class ResetGestureVerifyListener implements PatternCallback {

	final ResetGestureVerifyActivity activity;

	ResetGestureVerifyListener(ResetGestureVerifyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPatternMatched() {
		activity.mGestureContentView.clearPathAfter(0);
		if (activity.isApplicationBroughtToBackground) {
			SharedPrefsUtil.put(MyApplication.getInstance(), "isbackground",
					false);
			activity.finish();
		} else {
			ToastUtils.show(activity.context, "验证成功");
			Intent intent = new Intent();
			intent.setClass(activity.getApplicationContext(),
					ResetGestureEditActivity.class);
			activity.startActivity(intent);
			activity.finish();
		}
	}

	@Override
	public void onPatternMismatched() {
		activity.mGestureContentView.clearPathAfter(1300);
		activity.passwordErrorNum--;
		activity.tipTV.setVisibility(View.VISIBLE);
		activity.tipTV.setText(Html.fromHtml("<font color='#c70c1e'>"
				+ "密码错误,还可再试" + "</font><font color='#c70c1e'>"
				+ activity.passwordErrorNum + "</font><font color='#c70c1e'>" + "次"
				+ "</font>"));
		// Example: starting from 2, the first miss shows 1 try left, and the second shows 0 and
		// opens the dialog.
		if (activity.passwordErrorNum <= 0) {
			activity.passwordErrorNum = 2;
			activity.tipTV.setText(Html
					.fromHtml("<font color='#ffffff'>手势密码验证</font>"));
			LoginDialog mGestrueTimesDialog = new LoginDialog(activity.context,
					"确认");
			mGestrueTimesDialog.setCallback(new VerifyDialogCallback(this));
			mGestrueTimesDialog.show();
		}
		Animation shakeAnimation = AnimationUtils.loadAnimation(activity,
				R.anim.shake);
		activity.tipTV.startAnimation(shakeAnimation);
	}

	@Override
	public void onPatternComplete(String string) {
	}

}
