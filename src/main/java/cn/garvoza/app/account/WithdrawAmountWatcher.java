/*
 * Guards the withdraw form: after each edit the deposit button is enabled only when both the
 * amount and trade-password fields are non-empty, and while typing, the amount is cut to at most
 * two digits after the decimal point.
 */
package cn.garvoza.app.account;

import android.text.Editable;
import android.text.TextWatcher;

import cn.garvoza.app.main.R;
import cn.garvoza.app.main.util.StringUtils;

class WithdrawAmountWatcher implements TextWatcher {
    final WithdrawdepositActivity activity;

    WithdrawAmountWatcher(WithdrawdepositActivity activity) {
        this.activity = activity;
    }

    public void afterTextChanged(Editable editable) {
        // Unlike the password watchers, the text is not trimmed, so a field holding only spaces
        // counts as filled.
        if (StringUtils.isNotEmpty(activity.etsum.getText().toString())
                && StringUtils.isNotEmpty(activity.etdealpwd.getText().toString())) {
            activity.btnDeposit.setBackgroundResource(R.drawable.btn_professional_selector);
            activity.btnDeposit.setEnabled(true);
        } else {
            activity.btnDeposit.setBackgroundResource(R.drawable.btn_notclick_selector);
            activity.btnDeposit.setEnabled(false);
        }
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (s.toString().contains(".")) {
            // Digits after the point are length minus one minus the point index; "12.345" gives
            // 6-1-2=3, above 2, so the text is cut at index+3 to "12.34".
            if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                s = s.toString().subSequence(0, s.toString().indexOf(".") + 3);
                // setText fires the watcher again, but the shortened text passes the check, so it
                // stops; the cursor is then put at the end.
                activity.etsum.setText(s);
                activity.etsum.setSelection(s.length());
            }
        }
    }
}
