/*
 * Enables the next button only when both the phone field and the code field are non-empty after
 * trimming, and disables it otherwise. The before- and on-change callbacks do nothing.
 */
package cn.garvoza.app.main;

import android.text.Editable;
import android.text.TextWatcher;

import cn.garvoza.app.main.util.StringUtils;

class RegisterFormWatcher implements TextWatcher {
    final RegisterActivity activity;

    RegisterFormWatcher(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Trimming first means input of only spaces leaves an empty string, which counts as not
        // filled in.
        if (StringUtils.isNotEmpty(activity.phoneInput.getText().toString().trim()) && StringUtils.isNotEmpty(activity.phoneCodeInput.getText().toString().trim())) {                      //验证手机号码和验证码是否填写
            activity.nextButton.setEnabled(true);
            activity.nextButton.setBackgroundResource(R.drawable.btn_professional_selector);
        } else {
            activity.nextButton.setEnabled(false);
            activity.nextButton.setBackgroundResource(R.drawable.btn_notclick_selector);
        }
    }
}
