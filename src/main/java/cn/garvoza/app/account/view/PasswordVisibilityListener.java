/*
 * Switches a LoginDialog's password field between plain and masked text whenever the show-password
 * box changes.
 */
package cn.garvoza.app.account.view;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.CompoundButton;

class PasswordVisibilityListener implements CompoundButton.OnCheckedChangeListener
{
    final LoginDialog dialog;

    PasswordVisibilityListener(LoginDialog dialog)
    {
        this.dialog = dialog;
    }

    public void onCheckedChanged(CompoundButton button, boolean isChecked)
    {
        // Reads the dialog's checkbox rather than the isChecked argument. Checked shows the
        // characters; unchecked masks them again.
        if (dialog.showPasswordCheck.isChecked())
            dialog.passwordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        else
            dialog.passwordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
    }
}
