/*
 * Controls the phone-exchange activity's update button from its two inputs. The button is enabled
 * with the professional selector background once the trimmed new phone number and verification
 * code are both non-empty. Otherwise it is disabled with the not-clickable background.
 */
package cn.garvoza.app.account;

import android.text.Editable;
import android.text.TextWatcher;

import cn.garvoza.app.main.R;
import cn.garvoza.app.main.util.StringUtils;

/**
 *<p>描述 ：提交按钮是否可点击</p>
 */
class ExchangeSubmitStateWatcher implements TextWatcher {

    final AffirmExchangePhoneActivity activity;

    ExchangeSubmitStateWatcher(AffirmExchangePhoneActivity activity) {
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
        //手机号和验证码是否填写完毕
        if(StringUtils.isNotEmpty(activity.newPhoneEdit.getText().toString().trim())
                &&StringUtils.isNotEmpty(activity.newPhoneCodeEdit.getText().toString().trim())){
            // The check reads both fields rather than the passed Editable, so whitespace-only
            // input in either one keeps the button disabled.
            activity.btnUpdate.setBackgroundResource(R.drawable.btn_professional_selector);
            activity.btnUpdate.setEnabled(true);
        }else {
            activity.btnUpdate.setEnabled(false);
            activity.btnUpdate.setBackgroundResource(R.drawable.btn_notclick_selector);
        }
    }
}
