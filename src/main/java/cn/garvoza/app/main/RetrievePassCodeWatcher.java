/*
 * Keeps the password-retrieval screen's Next button in step with both inputs after each edit to
 * the code field. Next is enabled with the active background only while the phone and code fields
 * both hold non-blank text. Otherwise it is disabled with the inactive background.
 */
package cn.garvoza.app.main;

import android.text.Editable;
import android.text.TextWatcher;

import cn.garvoza.app.main.util.StringUtils;

class RetrievePassCodeWatcher implements TextWatcher {
    final RetrievePassActivity activity;

    RetrievePassCodeWatcher(RetrievePassActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * Same button rule as RetrievePassPhoneWatcher, but the countdown is never touched. Both
     * fields must be non-empty after trimming.
     */
    @Override
    public void afterTextChanged(Editable s) {
        // isNotEmpty also treats whitespace-only text as empty, so a field holding only spaces
        // keeps Next disabled.
        if (StringUtils.isNotEmpty(activity.phoneInput.getText().toString().trim()) && StringUtils.isNotEmpty(activity.codeInput.getText().toString().trim())) {
            activity.nextButton.setBackgroundResource(R.drawable.btn_professional_selector);
            activity.nextButton.setEnabled(true);
        } else {
            activity.nextButton.setEnabled(false);
            activity.nextButton.setBackgroundResource(R.drawable.btn_notclick_selector);
        }
    }
}
