/*
 * Enables the confirm button of RetrievePassSetActivity only while both password fields hold text,
 * whichever field changed.
 */
package cn.garvoza.app.main;

import android.text.Editable;
import android.text.TextWatcher;

import cn.garvoza.app.main.util.StringUtils;

class PassSetTextWatcher implements TextWatcher {
    final RetrievePassSetActivity activity;

    PassSetTextWatcher(RetrievePassSetActivity a) {
        this.activity = a;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Both fields are read again and trimmed on each edit, so input of only spaces counts as
        // empty.
        String newPass = this.activity.newPwdInput.getText().toString().trim();
        String confirmPass = this.activity.confirmPwdInput.getText().toString().trim();
        // For example new "abc" with confirm "" disables the button, while new "abc" with confirm
        // " x " enables it, since only emptiness is tested here.
        if (StringUtils.isNotEmpty(newPass) && StringUtils.isNotEmpty(confirmPass)) {
            this.activity.confirmButton.setBackgroundResource(R.drawable.btn_professional_selector);
            this.activity.confirmButton.setEnabled(true);
            return;
        }
        // The disabled state also gets the not-click background selector.
        this.activity.confirmButton.setEnabled(false);
        this.activity.confirmButton.setBackgroundResource(R.drawable.btn_notclick_selector);
    }
}
