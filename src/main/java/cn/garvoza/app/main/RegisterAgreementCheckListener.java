/*
 * Mirrors the agreement checkbox into activity.mode (1 checked, 0 unchecked), and enables the next
 * button only while it is checked. RegisterFormWatcher, RegisterPhoneCodeWatcher and
 * RegisterActivityHandler also set this button, so whichever runs last decides its state.
 */
package cn.garvoza.app.main;

import android.widget.CompoundButton;

class RegisterAgreementCheckListener implements CompoundButton.OnCheckedChangeListener {
    final RegisterActivity activity;

    RegisterAgreementCheckListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {                  //验证用户协议是否选择
            activity.mode = 1;
            activity.nextButton.setBackgroundResource(R.drawable.btn_professional_selector);       //设置按钮为可以的状态
            activity.nextButton.setTextColor(activity.getResources().getColor(R.color.white));
            activity.nextButton.setEnabled(true);
        } else {
            activity.mode = 0;
            activity.nextButton.setBackgroundResource(R.drawable.btn_notclick_selector);
            activity.nextButton.setTextColor(activity.getResources().getColor(R.color.white));
            activity.nextButton.setEnabled(false);
        }
    }
}
