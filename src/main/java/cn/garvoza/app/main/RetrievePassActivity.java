/*
 * Handles the first step of a password reset. The user enters a phone number, requests an SMS code
 * and enters it, and the next button asks the server to check the number and code. The phone field
 * is prefilled from the stored "userPhone" preference when one is saved. Sending a code starts the
 * same one-second countdown pattern as registration, cancelled in onDestroy. Both server replies
 * go to handler, with actionType marking which request was made last.
 */
package cn.garvoza.app.main;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import cn.garvoza.app.main.base.BaseActivity;
import cn.garvoza.app.main.net.NetworkErrorDialog;
import cn.garvoza.app.main.net2.HandlerClientHolder;
import cn.garvoza.app.main.util.CommonUtils;
import cn.garvoza.app.main.util.NetworkUtils;
import cn.garvoza.app.main.util.PrefsHelper;
import cn.garvoza.app.main.util.StringUtils;
import cn.garvoza.app.main.util.ToastUtils;
import cn.garvoza.app.main.view.LoadingDialog;
import cn.garvoza.app.main.view.MyButton;
import cn.garvoza.app.main.view.MyEditText;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;

public class RetrievePassActivity extends BaseActivity implements View.OnClickListener {

    MyEditText phoneInput;
    MyEditText codeInput;
    MyButton sendCodeButton;

    MyButton nextButton;

    private Map requestParams;
    private HandlerClientHolder codeClient;
    private HandlerClientHolder submitClient;

    int actionType = 0;
    int countdown;
    Timer countdownTimer;

    Handler handler = new RetrievePassActivityHandler(this);

    /**
     * Only the phone number is checked before a code is sent: emptiness first, then format, each
     * with its own toast.
     */
    private boolean validatePhone() {
        if (StringUtils.isEmpty(phoneInput.getText().toString().trim())) {
            ToastUtils.show(context, "请输入手机号");
            return false;
        }
        if (!CommonUtils.isPhoneNumber(phoneInput.getText().toString().trim())) {
            ToastUtils.show(context, "请输入正确手机号");
            return false;
        }
        return true;
    }

    /**
     * Repeats the phone checks, then requires a trimmed SMS code of exactly six characters. Both
     * "12345" and "1234567" get the same toast as a wrong code.
     */
    private boolean validateCodeForm() {
        if (StringUtils.isEmpty(phoneInput.getText().toString().trim())) {
            ToastUtils.show(context, "请输入手机号");
            return false;
        }
        if (!CommonUtils.isPhoneNumber(phoneInput.getText().toString().trim())) {
            ToastUtils.show(context, "请输入正确的手机号");
            return false;
        }
        if (StringUtils.isEmpty(codeInput.getText().toString().trim())) {
            ToastUtils.show(context, "请输入手机验证码");
            return false;
        }
        if (codeInput.getText().toString().trim().length() != 6) {
            ToastUtils.show(context, "请输入正确手机验证码");
            return false;
        }
        return true;
    }

    /**
     * doTarget is "1" here, where the registration screen sends "0", and no userId is included.
     */
    private void sendPhoneCode() {
        try {
            requestParams = new HashMap();
            requestParams.put("phoneNo", phoneInput.getText().toString().trim());
            requestParams.put("doTarget", "1");
            apiClient.client.callbackHandler = handler;
            apiClient.sendRequest("sendPhoneValidateCode", requestParams, 403, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the same "checkPhoneCode" request as registration with an empty inviteCode. Unlike
     * registration, the next button is not disabled before sending.
     */
    private void checkPhoneCode() {
        try {
            LoadingDialog.showLoading(context, "正在验证");
            requestParams = new HashMap();
            requestParams.put("phoneNo", phoneInput.getText().toString().trim());
            requestParams.put("phoneCheckCode", codeInput.getText().toString().trim());
            requestParams.put("inviteCode", "");
            apiClient.client.callbackHandler = handler;
            apiClient.sendRequest("checkPhoneCode", requestParams, 404, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initLayout(Bundle savedInstanceState) {
        activity = this;
        setContentView(R.layout.garvoza_retrievepwd);

        nextButton = (MyButton) findViewById(R.id.btn_next);
        phoneInput = (MyEditText) findViewById(R.id.et_phone_number);
        codeInput = (MyEditText) findViewById(R.id.et_authcode_phone);
        sendCodeButton = (MyButton) findViewById(R.id.btn_code_phone);

        codeClient = new HandlerClientHolder(context, handler);
        submitClient = new HandlerClientHolder(context, handler);

        bindTitleViews();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        showCenterTitle("重置登录密码");
        setLeftOneIcon(R.drawable.ic_back);

        // The next button starts disabled, and nothing in this class enables it.
        nextButton.setEnabled(false);
        nextButton.setBackgroundResource(R.drawable.btn_notclick_selector);

        // prefill the last used phone number
        if (StringUtils.isNotEmpty(PrefsHelper.getString(context, "userPhone", ""))) {
            phoneInput.setText(PrefsHelper.getString(context, "userPhone", ""));

        }

        phoneInput.addTextChangedListener(new RetrievePassPhoneWatcher(this));

        codeInput.addTextChangedListener(new RetrievePassCodeWatcher(this));
    }

    @Override
    protected void initListener() {
        nextButton.setOnClickListener(this);
        sendCodeButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_next: // 下一步
                // actionType is set even when validation fails.
                actionType = 2;
                if (validateCodeForm()) {
                    checkPhoneCode();
                }
                break;

            case R.id.btn_code_phone:
                actionType = 1;
                if (validatePhone()) {
                    if (NetworkUtils.isNetworkAvailable(context)) {
                        sendPhoneCode();

                        // setClickable(false) is used here rather than setEnabled, so taps are
                        // ignored while the button keeps its enabled state.
                        sendCodeButton.setClickable(false);
                        // seconds until the code can be requested again
                        countdown = 181;

                        sendCodeButton.setBackgroundResource(R.drawable.btn_timeauthcode_selector);
                        sendCodeButton.setTextColor(getResources().getColor(R.color.white));

                        // Zero delay and a 1000 ms period on a daemon Timer: the first tick runs
                        // at once, then once a second.
                        countdownTimer = new Timer(true);
                        countdownTimer.schedule(new RetrievePassCountdownTask(this), 0L, 1000L);
                    } else {
                        new NetworkErrorDialog(context).showDialog();
                    }
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // The null check covers a screen closed before any code was requested. Cancelling stops
        // the countdown task from running after destruction.
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        super.onDestroy();
    }

}
