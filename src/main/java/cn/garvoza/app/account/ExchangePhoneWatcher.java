/*
 * Watches the new-phone field of the phone-exchange activity. When the field becomes non-empty
 * while a countdown timer exists and the activity is at step 1, it stops the countdown and clears
 * the field. It then returns the code button to its clickable "获取验证码" state.
 */
package cn.garvoza.app.account;

import android.text.Editable;
import android.text.TextWatcher;

import cn.garvoza.app.main.R;
import cn.garvoza.app.main.util.StringUtils;

/**
 *<p>描述 ：手机号输入监听</p>
 */
class ExchangePhoneWatcher implements TextWatcher {

    final AffirmExchangePhoneActivity activity;

    ExchangePhoneWatcher(AffirmExchangePhoneActivity activity) {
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
        //手机号内容是否填写完毕
        if(StringUtils.isNotEmpty(activity.newPhoneEdit.getText().toString().trim())){
            //倒计时是否为空
            if(activity.timer!=null&&activity.checkStep==1){
                activity.timer.cancel(); //停止倒计时
                // Nulling the timer after cancel lets the check above see that no countdown is
                // running, so later edits skip this reset.
                activity.timer=null;
                // Clearing the watched field fires this watcher again, but the empty text fails
                // the first check, so the reset runs only once.
                activity.newPhoneEdit.setText("");
                activity.btnCode.setBackgroundResource(R.drawable.exittext_white_not_selector);
                activity.btnCode.setTextColor(activity.getResources().getColor(R.color.color9));
                activity.btnCode.setEnabled(true);
                activity.btnCode.setText("获取验证码");
            }
        }
    }
}
