package cn.garvoza.app.account;

import android.text.Editable;
import android.text.TextWatcher;

import cn.garvoza.app.main.R;
import cn.garvoza.app.main.util.StringUtils;

/**
 * 修改按钮的状态
 */
class ExchangePhoneSecondTextWatcher implements TextWatcher {
    final ExchangePhoneActivity activity;

    ExchangePhoneSecondTextWatcher(ExchangePhoneActivity activity) {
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
        // Both fields are re-read on every change, not just the edited one, so the result is the
        // same whichever field this watcher is attached to. Text made only of spaces counts as
        // empty because of trim.
        if (StringUtils.isNotEmpty(activity.oldCodeEdit.getText().toString().trim()) &&
                StringUtils.isNotEmpty(activity.tradePwdEdit.getText().toString().trim())) {
            activity.nextButton.setBackgroundResource(R.drawable.btn_professional_selector);
            activity.nextButton.setEnabled(true);
        } else {
            activity.nextButton.setEnabled(false);
            activity.nextButton.setBackgroundResource(R.drawable.btn_notclick_selector);
        }
    }
}
