/*
 * Switches the dialog's password field between masked and plain text as a checkbox toggles.
 */
package cn.garvoza.app.account.view;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.CompoundButton;

class PasswordToggleListener implements CompoundButton.OnCheckedChangeListener {
	final LoginVerifyDialog dialog;

	PasswordToggleListener(LoginVerifyDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// 通过密码输入框，设置是否显示密码
		if (dialog.showPwdCheckBox.isChecked()) {
			// HideReturnsTransformationMethod shows the typed characters as plain text.
			dialog.pwdEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
		} else {
			// PasswordTransformationMethod masks each character.
			dialog.pwdEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
		}
	}
}
