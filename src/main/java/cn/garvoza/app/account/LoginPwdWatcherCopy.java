/*
 * Enables the update button only while the old, new and confirm password fields each contain
 * non-blank text after trimming, and sets the matching background.
 */
package cn.garvoza.app.account;

import android.text.Editable;
import android.text.TextWatcher;

import cn.garvoza.app.main.R;
import cn.garvoza.app.main.util.StringUtils;

class LoginPwdWatcherCopy implements TextWatcher {
    final UpdateLoginPwdActivity activity;

    LoginPwdWatcherCopy(UpdateLoginPwdActivity activity) {
        this.activity = activity;
    }

    /**
     * Checks every field on each change, so typing in any of them re-evaluates the button; e.g.
     * clearing the confirm field disables it.
     */
    public void afterTextChanged(Editable editable) {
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
     * Only afterTextChanged does work; these two hooks are left empty.
     */
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
