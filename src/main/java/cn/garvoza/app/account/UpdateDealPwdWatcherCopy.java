/*
 * Keeps the register button of the trade-password screen enabled, with its active background, only
 * while the trade-password and confirm fields are both non-empty after trimming.
 */
package cn.garvoza.app.account;

import android.text.Editable;
import android.text.TextWatcher;

import cn.garvoza.app.main.R;
import cn.garvoza.app.main.util.StringUtils;

class UpdateDealPwdWatcherCopy implements TextWatcher {
    final UpdateDealPwdActivity activity;

    UpdateDealPwdWatcherCopy(UpdateDealPwdActivity activity) {
        this.activity = activity;
    }

    /**
     * Re-reads both fields after every edit; e.g. deleting the last character of either one
     * disables the button again, and text of only spaces counts as empty.
     */
    public void afterTextChanged(Editable editable) {
        if (StringUtils.isNotEmpty(activity.etTradePwd.getText().toString().trim())
                && StringUtils.isNotEmpty(activity.etAffirmPwd.getText().toString().trim())) {
            activity.btnRegister.setBackgroundResource(R.drawable.btn_professional_selector);
            activity.btnRegister.setEnabled(true);
        } else {
            activity.btnRegister.setEnabled(false);
            activity.btnRegister.setBackgroundResource(R.drawable.btn_notclick_selector);
        }
    }

    /**
     * Only afterTextChanged acts; these hooks are left empty.
     */
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
