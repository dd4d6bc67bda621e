/*
 * On each text change, cancels a running countdown when the phone field is non-empty, then sets
 * the next button from both fields. Before- and on-change callbacks do nothing.
 */
package cn.garvoza.app.main;

import android.text.Editable;
import android.text.TextWatcher;

import cn.garvoza.app.main.util.StringUtils;

class RegisterPhoneCodeWatcher implements TextWatcher {
    final RegisterActivity activity;

    RegisterPhoneCodeWatcher(RegisterActivity activity) {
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
        // 倒计时进行中时重置验证码按钮
        if (StringUtils.isNotEmpty(activity.phoneInput.getText().toString().trim())) {
            // A non-null countdownTimer with actionType 1 means a code request is counting down;
            // cancelling it here means a changed phone number needs a new code.
            if (activity.countdownTimer != null && activity.actionType == 1) {
                activity.countdownTimer.cancel();
                activity.countdownTimer = null;

                // Clearing the code also makes the check below disable the next button.
                activity.phoneCodeInput.setText("");  //清空
                activity.sendCodeButton.setBackgroundResource(R.drawable.exittext_white_not_selector);        //设置按钮为可以的状态
                activity.sendCodeButton.setTextColor(activity.getResources().getColor(R.color.color9));
                activity.sendCodeButton.setEnabled(true);
                activity.sendCodeButton.setText("获取验证码");
            }
        }

        // Same rule as RegisterFormWatcher in negated form: the button is disabled if either
        // trimmed field is empty.
        if (!StringUtils.isNotEmpty(activity.phoneInput.getText().toString().trim()) || !StringUtils.isNotEmpty(activity.phoneCodeInput.getText().toString().trim())) {
            activity.nextButton.setEnabled(false);
            activity.nextButton.setBackgroundResource(R.drawable.btn_notclick_selector);
        } else {
            activity.nextButton.setEnabled(true);
            activity.nextButton.setBackgroundResource(R.drawable.btn_professional_selector);
        }
    }
}
