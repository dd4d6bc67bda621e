/*
 * Enables the register button on the trade-password screen only while both the trade-password and
 * confirm fields hold non-blank trimmed text, and swaps the background drawable to match.
 */
package cn.garvoza.app.account;

import android.text.Editable;
import android.text.TextWatcher;

import cn.garvoza.app.main.R;
import cn.garvoza.app.main.util.StringUtils;

class UpdateDealPwdWatcher implements TextWatcher {
    final UpdateDealPwdActivity activity;

    UpdateDealPwdWatcher(UpdateDealPwdActivity activity) {
        this.activity = activity;
    }

    /**
     * Both fields are read on each change, so either field can trigger it; only emptiness is
     * checked here, not whether the two entries are equal.
     */
    public void afterTextChanged(Editable s) {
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
     * The other two hooks are empty; the state is set after each edit.
     */
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
