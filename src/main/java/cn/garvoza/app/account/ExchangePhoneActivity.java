/*
 * First step of changing the account's phone number: the stored phone is shown masked, a
 * verification code is texted to it, and that code plus the trade password are checked by the
 * server. The code button sends request 410 and starts a one-second countdown timer; the next
 * button, disabled at start, sends request 118. Both requests set this screen's handler as
 * callback so replies go to ExchangePhoneHandler, while two text watchers are attached to the code
 * and trade password fields. onDestroy cancels the timer.
 */
package cn.garvoza.app.account;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import butterknife.OnClick;

import cn.garvoza.app.account.service.AccountRequester;
import cn.garvoza.app.main.R;
import cn.garvoza.app.main.base.BaseActivity;
import cn.garvoza.app.main.net.AppConfig;
import cn.garvoza.app.main.net2.HandlerClientHolder;
import cn.garvoza.app.main.util.CommonUtils;
import cn.garvoza.app.main.util.NetworkUtils;
import cn.garvoza.app.main.util.PrefsHelper;
import cn.garvoza.app.main.util.StringUtils;
import cn.garvoza.app.main.util.ToastUtils;
import cn.garvoza.app.main.view.LoadingDialog;
import cn.garvoza.app.main.view.MyButton;
import cn.garvoza.app.main.view.MyEditText;
import cn.garvoza.app.main.view.NotNetDialog;

import java.util.HashMap;
import java.util.Timer;

/**
 * 更改手机号
 *
 */
public class ExchangePhoneActivity extends BaseActivity {
    private MyEditText phoneEdit;

    MyEditText oldCodeEdit;

    MyEditText tradePwdEdit;

    MyButton nextButton;

    MyButton codeButton;

    private AccountRequester accountRequest;
    private HandlerClientHolder mainRequest;

    private int sendCount = 1;
    private int codeRequested = 0;
    /**
     * The stored phone number in full; the edit field only shows a masked copy, so validation and
     * requests read this field instead of the text.
     */
    private String oldPhone = "";

    Handler handler = new ExchangePhoneHandler(this);

    int countdownSeconds;
    Timer countdownTimer;

    /**
     * Must run after setContentView in initLayout, since every lookup searches the current layout.
     */
    private void initViews() {
        phoneEdit = (MyEditText) findViewById(R.id.et_phone);
        oldCodeEdit = (MyEditText) findViewById(R.id.et_oldphone_code);
        nextButton = (MyButton) findViewById(R.id.btn_next);
        tradePwdEdit = (MyEditText) findViewById(R.id.et_trade_pwd);
        codeButton = (MyButton) findViewById(R.id.btn_code);
    }

    /**
     * Validates the stored phone, not the disabled edit field, and shows one toast for the first
     * rule that fails.
     */
    private boolean isPhoneValid() {
        boolean valid = false;
        if (StringUtils.isEmpty(oldPhone)) {
            ToastUtils.showToast(context, "原手机号不能为空");
        } else if ((!CommonUtils.isPhoneNumber(oldPhone))) {
            ToastUtils.showToast(context, "请输入正确手机号");
        } else {
            valid = true;
        }
        return valid;
    }

    private boolean isCodeValid() {
        boolean valid = false;
        if (StringUtils.isEmpty(oldCodeEdit.getText().toString().trim())) {
            ToastUtils.showToast(context, "请输入手机验证码");
        } else if (oldCodeEdit.getText().toString().trim().length() != 6) {
            ToastUtils.showToast(context, "请输入正确的手机验证码");
        } else if (StringUtils.isEmpty(tradePwdEdit.getText().toString().trim())) {
            ToastUtils.showToast(context, "请输入交易密码");
        } else {
            valid = true;
        }
        return valid;
    }

    private void sendOldPhoneCode() {
        //更改手机号第一步，向原手机号发送验证码
        try {
            params = new HashMap<>();
            params.put("phoneNo", oldPhone);
            params.put("userId", AppConfig.userId);
            params.put("doTarget", "1");
            apiClient.client.callbackHandler = handler;
            apiClient.sendRequest("sendPhoneValidateCode", params, 410, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the old phone, its code and the trade password together as request 118, with a loading
     * dialog shown first.
     */
    private void verifyOldPhone() {
        //更改手机号第二步，验证旧手机号
        try {
            LoadingDialog.showLoading(context, "正在验证");
            params = new HashMap<>();
            params.put("userId", AppConfig.userId);
            params.put("oldPhoneNo", oldPhone);
            params.put("oldPhoneCheckCode", oldCodeEdit.getText().toString().trim());
            params.put("tradePwd", tradePwdEdit.getText().toString().trim());
            apiClient.client.callbackHandler = handler;
            apiClient.sendRequest("alterPhoneNo_Check", params, 118, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initLayout(Bundle savedInstanceState) {
        setContentView(R.layout.garvoza_account_exchangephone);
        activity = this;
        accountRequest = new AccountRequester(context, handler);
        mainRequest = new HandlerClientHolder(context, handler);
        initViews();
        bindTitleViews();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        showCenterTitle("更换手机号");
        setLeftOneIcon(R.drawable.ic_back);
        // The phone field is for display only.
        phoneEdit.setEnabled(false);
        if (StringUtils.isNotEmpty(PrefsHelper.getString(context, "userPhone", ""))) {
            oldPhone = PrefsHelper.getString(context, "userPhone", "");
            if (StringUtils.isNotEmpty(oldPhone)) {
                // Keeps the first three and last four characters, e.g. "12345678901" becomes
                // "123****8901".
                String newoldPhone = oldPhone.substring(0, 3) + "****" + oldPhone.substring(oldPhone.length() - 4, oldPhone.length());
                phoneEdit.setText(newoldPhone);
            } else {
                phoneEdit.setText("");
            }
        }
        // Next starts disabled and greyed; the two watchers added below are given this activity.
        nextButton.setEnabled(false);
        nextButton.setBackgroundResource(R.drawable.btn_notclick_selector);
        oldCodeEdit.addTextChangedListener(new ExchangePhoneTextWatcher(this));
        tradePwdEdit.addTextChangedListener(new ExchangePhoneSecondTextWatcher(this));
    }

    @Override
    protected void initListener() {
        // Both buttons are also registered here directly, besides the bindings made through the
        // view binder.
        codeButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
    }

    @Override
    @OnClick({R.id.btn_code, R.id.btn_register, R.id.iv_leftone})
    public void onClick(View v) {
        // Only btn_code and btn_next have branches; any other id, including btn_register and
        // iv_leftone, does nothing in this method.
        switch (v.getId()) {
            case R.id.btn_code:
                if (isPhoneValid()) {
                    // The code flag is set only after the stored phone passes validation.
                    codeRequested = 1;
                    if (isPhoneValid()) {
                        if (NetworkUtils.isNetworkAvailable(context)) {
                            sendOldPhoneCode();
                            // Disables the code button, restarts the counter at 181 and schedules
                            // the countdown task at once and then every second on a daemon timer.
                            codeButton.setEnabled(false);
                            countdownSeconds = 181;
                            codeButton.setBackgroundResource(R.drawable.btn_timeauthcode_selector);
                            codeButton.setTextColor(getResources().getColor(R.color.white));
                            countdownTimer = new Timer(true);
                            countdownTimer.schedule(new ExchangePhoneCountdownTask(this), 0, 1000);
                        } else {
                            new NotNetDialog(context).show();
                        }
                    }
                }
                break;
            case R.id.btn_next:
                // Verification is sent only when the code and trade password pass isCodeValid;
                // unlike the code button, no network check comes first.
                if (true == isCodeValid()) {
                    verifyOldPhone();
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so its task no longer runs after the screen is destroyed; the timer
        // is null if no code was requested.
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        super.onDestroy();
    }
}
