package cn.garvoza.app.account;

import android.text.Editable;
import android.text.TextWatcher;

import cn.garvoza.app.main.R;
import cn.garvoza.app.main.util.StringUtils;

/**
 * 修改按钮的状态
 */
class ExchangePhoneTextWatcher implements TextWatcher {
    final ExchangePhoneActivity activity;

    ExchangePhoneTextWatcher(ExchangePhoneActivity activity) {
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
        // The check reads both fields again each time, so the watcher can sit on either one.
        // Trimming makes spaces alone count as empty, and any empty field disables the button and
        // sets the greyed background.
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
