/*
 * Handles a verification result for a ResetGestureVerifyActivity: only the string "true" shows a
 * success toast, opens ResetGestureEditActivity and closes the verify screen, and any other string
 * does nothing.
 */
package cn.garvoza.app.more;

import android.content.Intent;

import cn.garvoza.app.main.util.ToastUtils;
import cn.garvoza.app.more.bean.Callback;

class VerifyActivityCallback implements Callback {

	final ResetGestureVerifyActivity activity;

	VerifyActivityCallback(ResetGestureVerifyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(Object obj) {
		if (((String) obj).equals("true")) {
			ToastUtils.show(activity.context, "验证成功");
			Intent intent = new Intent();
			intent.setClass(activity.getApplicationContext(),
					ResetGestureEditActivity.class);
			activity.startActivity(intent);
			activity.finish();
		}
	}

}
