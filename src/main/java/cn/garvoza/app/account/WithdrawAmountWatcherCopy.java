/*
 * Guards the withdraw form in two ways: the deposit button is enabled only while the amount and
 * trade-password fields both contain text, and the amount is trimmed to two decimal places as it
 * is typed.
 */
package cn.garvoza.app.account;

import android.text.Editable;
import android.text.TextWatcher;

import cn.garvoza.app.main.R;
import cn.garvoza.app.main.util.StringUtils;

class WithdrawAmountWatcherCopy implements TextWatcher {
    final WithdrawdepositActivity activity;

    WithdrawAmountWatcherCopy(WithdrawdepositActivity activity) {
        this.activity = activity;
    }

    /**
     * Text is checked untrimmed, so spaces alone make a field count as filled.
     */
    public void afterTextChanged(Editable s) {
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
            // Counts characters after the first point; "5.678" gives 5-1-1=3, which exceeds 2, so
            // it becomes "5.67" via subSequence up to index+3.
            if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                s = s.toString().subSequence(0, s.toString().indexOf(".") + 3);
                // Rewriting etsum re-enters this watcher with the shortened text, which no longer
                // triggers a cut; the cursor is then moved to the end.
                activity.etsum.setText(s);
                activity.etsum.setSelection(s.length());
            }
        }
    }
}
