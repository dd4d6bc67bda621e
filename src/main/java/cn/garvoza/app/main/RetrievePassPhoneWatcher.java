/*
 * Keeps the password-retrieval screen's Next button in step with both inputs after each edit to
 * the phone field. When the phone and code fields both hold non-blank text, Next is enabled. If a
 * countdown timer is also pending and the activity's actionType is 1, the timer is cancelled, the
 * code field is emptied and the send-code button gets back its enabled look and label. In every
 * other case Next is disabled with the inactive background.
 */
package cn.garvoza.app.main;

import android.text.Editable;
import android.text.TextWatcher;

import cn.garvoza.app.main.util.StringUtils;

class RetrievePassPhoneWatcher implements TextWatcher {
    final RetrievePassActivity activity;

    RetrievePassPhoneWatcher(RetrievePassActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * Unlike registration, the countdown is reset only when both fields are filled. Next is
     * enabled first, then codeInput may be cleared.
     */
    @Override
    public void afterTextChanged(Editable s) {
        if (StringUtils.isNotEmpty(activity.codeInput.getText().toString().trim()) && StringUtils.isNotEmpty(activity.phoneInput.getText().toString().trim())) {
            activity.nextButton.setBackgroundResource(R.drawable.btn_professional_selector);
            activity.nextButton.setEnabled(true);
            // 倒计时进行中时重置验证码按钮
            if (activity.countdownTimer != null && activity.actionType == 1) {
                activity.countdownTimer.cancel();
                // Nulling the field after cancelling makes the null check above skip this reset on
                // later edits until the activity stores a new countdown.
                activity.countdownTimer = null;
                activity.codeInput.setText("");
                activity.sendCodeButton.setBackgroundResource(R.drawable.exittext_white_not_selector);
                activity.sendCodeButton.setTextColor(activity.getResources().getColor(R.color.color9));
                activity.sendCodeButton.setEnabled(true);
                activity.sendCodeButton.setText("获取验证码");
            }
        } else {
            activity.nextButton.setEnabled(false);
            activity.nextButton.setBackgroundResource(R.drawable.btn_notclick_selector);
        }
    }
}
