/*
 * Switches the login-password field between plain and masked text each time the checkbox it
 * listens to changes. It reads activity.showPwdCheck directly rather than the isChecked argument,
 * so the field always follows that checkbox's current state.
 */
package cn.garvoza.app.main;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.CompoundButton;

class LoginPwdVisibilityToggle implements CompoundButton.OnCheckedChangeListener {
    final PasswordInputActivity activity;

    LoginPwdVisibilityToggle(PasswordInputActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (activity.showPwdCheck.isChecked()) {
            activity.loginPwdInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());    //显示密码
        } else {
            activity.loginPwdInput.setTransformationMethod(PasswordTransformationMethod.getInstance());       //隐藏密码
        }
    }
}
