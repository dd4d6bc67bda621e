package cn.garvoza.app.account;

import android.content.Intent;
import android.widget.CompoundButton;

import cn.garvoza.app.more.CloseGestureVerifyActivity;
import cn.garvoza.app.more.OpenGestureEditActivity;

/**
 * 手势密码的开关的监听
 */

class GesturePwdSwitchListener implements CompoundButton.OnCheckedChangeListener {
    final GesturePwdActivity activity;

    GesturePwdSwitchListener(GesturePwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        if (b) {
            Intent intent = new Intent(activity, OpenGestureEditActivity.class);
            // Both branches use request code 500, so the result cannot tell by request code alone
            // which screen it came from. The listener also fires when the checked state is set
            // from code.
            activity.startActivityForResult(intent, 500);
        } else {
            Intent intent = new Intent(activity, CloseGestureVerifyActivity.class);
            activity.startActivityForResult(intent, 500);
        }
    }
}
