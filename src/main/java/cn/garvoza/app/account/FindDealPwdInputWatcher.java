package cn.garvoza.app.account;

import android.text.Editable;
import android.text.TextWatcher;

import cn.garvoza.app.main.R;
import cn.garvoza.app.main.util.StringUtils;

/**
 * 修改按钮的状态
 */
class FindDealPwdInputWatcher implements TextWatcher {
    final FindDealPwdActivity activity;

    FindDealPwdInputWatcher(FindDealPwdActivity activity) {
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
        // Every field is re-read, not only the one that changed, and trimmed, so a field holding
        // only spaces still keeps the button disabled with the greyed background.
        if (StringUtils.isNotEmpty(activity.phoneNumberView.getText().toString().trim()) &&
                StringUtils.isNotEmpty(activity.codeInput.getText().toString().trim()) &&
                StringUtils.isNotEmpty(activity.newPwdInput.getText().toString().trim())) {
            activity.registerButton.setBackgroundResource(R.drawable.btn_professional_selector);
            activity.registerButton.setEnabled(true);
        } else {
            activity.registerButton.setEnabled(false);
            activity.registerButton.setBackgroundResource(R.drawable.btn_notclick_selector);
        }
    }
}
