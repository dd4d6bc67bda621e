/*
 * Does the same work as VerifyActivityCallback, but reaches the ResetGestureVerifyActivity through
 * the ResetGestureVerifyListener that creates it for the LoginDialog shown after too many wrong
 * gestures.
 */
package cn.garvoza.app.more;

import android.content.Intent;

import cn.garvoza.app.main.util.ToastUtils;
import cn.garvoza.app.more.bean.Callback;

class VerifyDialogCallback implements Callback {

    final ResetGestureVerifyListener listener;

    VerifyDialogCallback(ResetGestureVerifyListener listener) {
        this.listener = listener;
    }

    @Override
    public void onResult(Object obj) {
        // The result is cast to String, and only an exact "true" moves on to the edit screen. Any
        // other value leaves the verify screen open.
        if (((String) obj).equals("true")) {
            ToastUtils.show(listener.activity.context, "验证成功");
            Intent intent = new Intent();
            intent.setClass(listener.activity.getApplicationContext(), ResetGestureEditActivity.class);
            listener.activity.startActivity(intent);
            listener.activity.finish();
        }
    }

}
