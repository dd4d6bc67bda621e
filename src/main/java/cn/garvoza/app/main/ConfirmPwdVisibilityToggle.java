/*
 * Switches the confirm-password field between plain and masked text each time the checkbox it
 * listens to changes. It reads activity.showConfirmCheck directly rather than the isChecked
 * argument, so the field always follows that checkbox's current state.
 */
package cn.garvoza.app.main;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.CompoundButton;

class ConfirmPwdVisibilityToggle implements CompoundButton.OnCheckedChangeListener {
    final PasswordInputActivity activity;

    ConfirmPwdVisibilityToggle(PasswordInputActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (activity.showConfirmCheck.isChecked()) {
            // HideReturnsTransformationMethod shows the characters as typed;
            // PasswordTransformationMethod masks them.
            activity.confirmPwdInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());      //显示密码
        } else {
            activity.confirmPwdInput.setTransformationMethod(PasswordTransformationMethod.getInstance());         //隐藏密码
        }
    }
}
