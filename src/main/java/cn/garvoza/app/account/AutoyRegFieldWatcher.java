/*
 * Keeps the registration activity's submit button in step with its two inputs. It enables the
 * button with the blue background only when both the name and ID-card fields hold non-blank text.
 * Otherwise it disables the button and shows the not-clickable background.
 */
package cn.garvoza.app.account;

import android.text.Editable;
import android.text.TextWatcher;

import cn.garvoza.app.main.R;
import cn.garvoza.app.main.util.StringUtils;

/**
 * 实名认证的输入监听
 */
class AutoyRegFieldWatcher implements TextWatcher {

    final AutoyRegActivity activity;

    AutoyRegFieldWatcher(AutoyRegActivity activity) {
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
        // Both fields are read directly rather than the edited text, so the watcher gives the same
        // answer whichever field it is attached to; trim makes whitespace-only input count as
        // empty.
        if (!StringUtils.isEmpty(activity.nameInput.getText().toString().trim())
                && !StringUtils.isEmpty(activity.idCardInput.getText().toString().trim())) {
            activity.submitButton.setEnabled(true);
            activity.submitButton.setBackgroundResource(R.drawable.btn_blue_angle_selector);
        } else {
            activity.submitButton.setEnabled(false);
            activity.submitButton.setBackgroundResource(R.drawable.btn_notclick_selector);
        }
    }
}
