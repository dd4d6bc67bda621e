/*
 * Keeps the update button enabled only while the old, new and confirm password fields all hold
 * text that is non-empty after trimming, and switches its background drawable to match.
 */
package cn.garvoza.app.account;

import android.text.Editable;
import android.text.TextWatcher;

import cn.garvoza.app.main.R;
import cn.garvoza.app.main.util.StringUtils;

class LoginPwdWatcher implements TextWatcher {
    final UpdateLoginPwdActivity activity;

    LoginPwdWatcher(UpdateLoginPwdActivity activity) {
        this.activity = activity;
    }

    /**
     * Reads all three fields rather than the edited one, so the same check holds whichever field
     * changed; a field of only spaces counts as empty and disables the button.
     */
    public void afterTextChanged(Editable s) {
        //如果原密码、新密码和确认密码都不为空
        if (StringUtils.isNotEmpty(activity.oldPwdEdit.getText().toString().trim())
                && StringUtils.isNotEmpty(activity.newPwdEdit.getText().toString().trim())
                && StringUtils.isNotEmpty(activity.confirmPwdEdit.getText().toString().trim())) {
            activity.updateButton.setBackgroundResource(R.drawable.btn_professional_selector);
            activity.updateButton.setEnabled(true);
        } else {
            activity.updateButton.setEnabled(false);
            activity.updateButton.setBackgroundResource(R.drawable.btn_notclick_selector);
        }
    }

    /**
     * The before and on-change hooks stay empty; the check runs after the edit is applied.
     */
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
