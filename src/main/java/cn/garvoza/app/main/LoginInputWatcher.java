/*
 * Keeps LoginActivity's login button in step with its two text fields. Whenever both the account
 * and password hold text after trimming, the button is enabled with the active background. If
 * either is blank, it is disabled with the inactive background. The other two callbacks are empty.
 */
package cn.garvoza.app.main;

import android.text.Editable;
import android.text.TextWatcher;

import cn.garvoza.app.main.util.StringUtils;

class LoginInputWatcher implements TextWatcher {
    final LoginActivity activity;

    LoginInputWatcher(LoginActivity activity) {
        this.activity = activity;
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public void afterTextChanged(Editable s) {
        // Trimming means a field of spaces alone still leaves the button disabled.
        if (StringUtils.isNotEmpty(this.activity.accountEdit.getText().toString().trim()) && StringUtils.isNotEmpty(this.activity.passwordEdit.getText().toString().trim())) {
            this.activity.loginButton.setEnabled(true);
            this.activity.loginButton.setBackgroundResource(R.drawable.btn_professional_selector);
            return;
        }
        this.activity.loginButton.setEnabled(false);
        this.activity.loginButton.setBackgroundResource(R.drawable.btn_notclick_selector);
    }
}
