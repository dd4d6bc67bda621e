/*
 * Toggles the registration activity's submit button after each edit. It enables the button with
 * the blue selector background when the trimmed name and ID-card inputs are both non-empty. It
 * disables the button with the not-clickable background when either input is blank.
 */
package cn.garvoza.app.account;

import android.text.Editable;
import android.text.TextWatcher;

import cn.garvoza.app.main.R;
import cn.garvoza.app.main.util.StringUtils;

class AutoyRegInputWatcher implements TextWatcher {

    final AutoyRegActivity activity;

    AutoyRegInputWatcher(AutoyRegActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // The check ignores the passed Editable and reads both inputs, so either field can trigger
        // it with the same outcome.
        if(!StringUtils.isEmpty(activity.nameInput.getText().toString().trim()) &&
                !StringUtils.isEmpty(activity.idCardInput.getText().toString().trim())){
            activity.submitButton.setEnabled(true);
            activity.submitButton.setBackgroundResource(R.drawable.btn_blue_angle_selector);
        }else{
            activity.submitButton.setEnabled(false);
            activity.submitButton.setBackgroundResource(R.drawable.btn_notclick_selector);
        }
    }
}
