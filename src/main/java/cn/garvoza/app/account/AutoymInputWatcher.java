/*
 * Enables or disables the real-name activity's submit button after each edit. Both the name and
 * ID-card inputs must be non-empty after trimming for it to be enabled with the blue selector.
 * Otherwise it is disabled and given the not-clickable background.
 */
package cn.garvoza.app.account;

import android.text.Editable;
import android.text.TextWatcher;

import cn.garvoza.app.main.R;
import cn.garvoza.app.main.util.StringUtils;

class AutoymInputWatcher implements TextWatcher {

    final AutoymActivity activity;

    AutoymInputWatcher(AutoymActivity activity) {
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
        // Reads both inputs each time instead of the Editable, so attaching it to either field
        // gives the same result.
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
