package cn.garvoza.app.account;

import android.text.Editable;
import android.text.TextWatcher;

import cn.garvoza.app.main.R;
import cn.garvoza.app.main.util.StringUtils;

/**
 * 修改按钮的状态
 */
class FindDealPwdFieldWatcher implements TextWatcher {
    final FindDealPwdActivity activity;

    FindDealPwdFieldWatcher(FindDealPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Rechecks all three fields on every change, not just the edited one, so it can be attached to
     * any of them.
     */
    @Override
    public void afterTextChanged(Editable s) {
        if (StringUtils.isNotEmpty(activity.phoneEdit.getText().toString().trim()) &&
                StringUtils.isNotEmpty(activity.codeEdit.getText().toString().trim()) &&
                StringUtils.isNotEmpty(activity.newPwdEdit.getText().toString().trim())) {
            activity.nextButton.setBackgroundResource(R.drawable.btn_professional_selector);
            activity.nextButton.setEnabled(true);
        } else {
            // Any blank field, even one holding only spaces, disables Next.
            activity.nextButton.setEnabled(false);
            activity.nextButton.setBackgroundResource(R.drawable.btn_notclick_selector);
        }
    }
}
