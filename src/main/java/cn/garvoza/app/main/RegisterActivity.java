/*
 * Drives the first registration step. The user enters a phone number, types the text shown in a
 * locally drawn image captcha, requests an SMS code, enters it with an optional inviter, and taps
 * next to have the server check it. findViews draws the first captcha and keeps its text in
 * imageCodeText, which both validators compare against; tapping the image redraws it. The
 * send-code path starts a one-second Timer task with a countdown, which onDestroy cancels. Both
 * server replies go to handler, and actionType records which button was pressed last.
 */
package cn.garvoza.app.main;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import cn.garvoza.app.main.base.BaseActivity;
import cn.garvoza.app.main.base.BaseWebActivity;
import cn.garvoza.app.main.net.ApiUrls;
import cn.garvoza.app.main.net.AppConfig;
import cn.garvoza.app.main.net.NetworkErrorDialog;
import cn.garvoza.app.main.util.CaptchaManager;
import cn.garvoza.app.main.util.CommonUtils;
import cn.garvoza.app.main.util.NetworkUtils;
import cn.garvoza.app.main.util.StringUtils;
import cn.garvoza.app.main.util.ToastUtils;
import cn.garvoza.app.main.view.LoadingDialog;
import cn.garvoza.app.main.view.MyButton;
import cn.garvoza.app.main.view.MyEditText;
import cn.garvoza.app.main.view.MyTextView;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;

public class RegisterActivity extends BaseActivity implements View.OnClickListener {

    private MyTextView serviceText;
    MyEditText phoneInput;
    private MyEditText imageCodeInput;
    private ImageView imageCodeView;
    MyEditText phoneCodeInput;
    private MyEditText inviterInput;
    private CheckBox clauseCheck;
    MyButton nextButton;
    private MyTextView haveAccountText;
    private MyTextView loginText;

    MyButton sendCodeButton;

    int mode = 1;

    private Map requestParams;
    private String imageCodeText;

    /**
     * Kept package-visible and set in onClick just before RegisterCountdownTask is scheduled with
     * this activity.
     */
    int countdown;
    Timer countdownTimer;
    int actionType = 0;

    String inviteCode = "";

    Handler handler = new RegisterActivityHandler(this);

    /**
     * Guards the send-code button. The order is empty phone, empty captcha input, phone format,
     * then captcha text; the first failure shows its toast and returns false. The captcha
     * comparison ignores case, so "aB3d" matches a stored "AB3D". The input is not trimmed here,
     * so a trailing space makes the comparison fail.
     */
    private boolean validateImageForm() {
        if (StringUtils.isEmpty(phoneInput.getText().toString().trim())) {
            ToastUtils.show(context, "请输入手机号");
            return false;
        }

        if (StringUtils.isEmpty(imageCodeInput.getText().toString())) {
            ToastUtils.show(context, "图形验证码不能为空");
            return false;
        }
        if (!CommonUtils.isPhoneNumber(phoneInput.getText().toString().trim())) {
            ToastUtils.show(context, "请输入正确的手机号");
            return false;
        }
        if (!imageCodeText.equalsIgnoreCase(imageCodeInput.getText().toString())) {
            ToastUtils.show(context, "图形验证码错误");
            return false;
        }

        return true;
    }

    /**
     * Guards the next button. It repeats the phone and captcha checks before the SMS code checks,
     * so a captcha redrawn after the code was sent must be typed again. The SMS code must be
     * exactly six characters after trimming: "12345" gets the six-digit toast, while " 123456 "
     * passes.
     */
    private boolean validatePhoneForm() {
        if (StringUtils.isEmpty(phoneInput.getText().toString().trim())) {
            ToastUtils.show(context, "请输入手机号");
            return false;
        }
        if (!CommonUtils.isPhoneNumber(phoneInput.getText().toString().trim())) {
            ToastUtils.show(context, "请输入正确的手机号");
            return false;
        }
        if (StringUtils.isEmpty(imageCodeInput.getText().toString().trim())) {
            ToastUtils.show(context, "图形验证码不能为空");
            return false;
        }
        if (!imageCodeText.equalsIgnoreCase(imageCodeInput.getText().toString())) {
            ToastUtils.show(context, "图形验证码错误");
            return false;
        }
        if (StringUtils.isEmpty(phoneCodeInput.getText().toString().trim())) {
            ToastUtils.show(context, "手机验证码不能为空");
            return false;
        }
        if (phoneCodeInput.getText().toString().trim().length() != 6) {
            ToastUtils.show(context, "验证码必须是6位");
            return false;
        }
        return true;
    }

    /**
     * Sends "sendPhoneValidateCode" with doTarget "0" and shows no loading dialog. The button
     * countdown in onClick starts right after this returns, whatever the reply.
     */
    private void sendPhoneCode() {
        try {
            requestParams = new HashMap();
            requestParams.put("phoneNo", phoneInput.getText().toString().trim());
            requestParams.put("doTarget", "0");
            requestParams.put("userId", AppConfig.userId);
            apiClient.client.callbackHandler = handler;
            apiClient.sendRequest("sendPhoneValidateCode", requestParams, 403, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The inviter field is copied untrimmed into inviteCode before being sent, so the field keeps
     * the last value submitted. An empty inviter goes out as an empty string.
     */
    private void checkPhoneCode() {
        try {
            LoadingDialog.showLoading(context, "正在验证");
            requestParams = new HashMap();
            requestParams.put("phoneNo", phoneInput.getText().toString().trim());
            requestParams.put("phoneCheckCode", phoneCodeInput.getText().toString().trim());
            inviteCode = inviterInput.getText().toString();
            requestParams.put("inviteCode", inviteCode);
            requestParams.put("userId", AppConfig.userId);
            apiClient.client.callbackHandler = handler;
            apiClient.sendRequest("checkPhoneCode", requestParams, 404, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initLayout(Bundle savedInstanceState) {
        setContentView(R.layout.garvoza_main_register);

        findViews();

        activity = this;

        bindTitleViews();
    }

    private void findViews() {
        serviceText = (MyTextView) findViewById(R.id.mtv_service);
        phoneInput = (MyEditText) findViewById(R.id.et_phone);
        imageCodeInput = (MyEditText) findViewById(R.id.et_authcode_image);
        imageCodeView = (ImageView) findViewById(R.id.iv_code_image);
        // createBitmap is called before getCode, and the code is kept in imageCodeText for both
        // validators; the click on iv_code_image repeats the same pair.
        imageCodeView.setImageBitmap(CaptchaManager.getInstance().createBitmap());
        imageCodeText = CaptchaManager.getInstance().getCode();
        phoneCodeInput = (MyEditText) findViewById(R.id.et_authcode_phone);
        sendCodeButton = (MyButton) findViewById(R.id.btn_code_phone);
        inviterInput = (MyEditText) findViewById(R.id.et_invitername);
        clauseCheck = (CheckBox) findViewById(R.id.cb_clause);
        nextButton = (MyButton) findViewById(R.id.btn_next);
        // The next button starts disabled with the grey selector, and nothing in this class turns
        // it back on.
        nextButton.setEnabled(false);
        nextButton.setBackgroundResource(R.drawable.btn_notclick_selector);
        haveAccountText = (MyTextView) findViewById(R.id.tv_haveaccount);
        loginText = (MyTextView) findViewById(R.id.tv_login);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        showCenterTitle("注册");
        setLeftOneIcon(R.drawable.ic_back);

        clauseCheck.setOnCheckedChangeListener(new RegisterAgreementCheckListener(this));

        phoneInput.addTextChangedListener(new RegisterPhoneCodeWatcher(this));

        phoneCodeInput.addTextChangedListener(new RegisterFormWatcher(this));
    }

    @Override
    protected void initListener() {
        nextButton.setOnClickListener(this);
        sendCodeButton.setOnClickListener(this);
        haveAccountText.setOnClickListener(this);
        loginText.setOnClickListener(this);
        imageCodeView.setOnClickListener(this);
        serviceText.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mtv_service:
                Intent intent = new Intent(this, BaseWebActivity.class);
                intent.putExtra("url", ApiUrls.serverRootUrl + "terms_of_use");
                intent.putExtra("title", "使用条款");
                // Opens the terms page in BaseWebActivity with request code 500; the URL is the
                // server root with "terms_of_use" appended.
                startActivityForResult(intent, 500);
                break;
            case R.id.btn_next: // 下一步
                // actionType is set before validation, so it changes even when the form is
                // rejected.
                actionType = 2;
                if (validatePhoneForm()) {
                    // Disabling before checkPhoneCode keeps a second tap from sending another
                    // check while one is pending; this class does not re-enable it.
                    nextButton.setEnabled(false);
                    nextButton.setBackgroundResource(R.drawable.btn_notclick_selector);

                    checkPhoneCode();
                }
                break;

            case R.id.iv_code_image:
                imageCodeView.setImageBitmap(CaptchaManager.getInstance().createBitmap());
                imageCodeText = CaptchaManager.getInstance().getCode();
                // Clearing the input forces the user to type the new captcha's text rather than
                // the old one.
                imageCodeInput.setText("");
                break;

            case R.id.btn_code_phone:
                actionType = 1;
                if (validateImageForm()) {
                    if (NetworkUtils.isNetworkAvailable(context)) {
                        sendPhoneCode();

                        sendCodeButton.setEnabled(false);
                        // seconds until the code can be requested again
                        countdown = 181;

                        sendCodeButton.setBackgroundResource(R.drawable.btn_timeauthcode_selector);
                        sendCodeButton.setTextColor(getResources().getColor(R.color.white));

                        // A daemon Timer with zero delay and a 1000 ms period runs its first tick
                        // at once, then once a second.
                        countdownTimer = new Timer(true);
                        countdownTimer.schedule(new RegisterCountdownTask(this), 0L, 1000L);
                    } else {
                        new NetworkErrorDialog(context).showDialog();
                    }
                }
                break;

            case R.id.tv_haveaccount:
                startActivity(new Intent(RegisterActivity.this, LoginActivity.class));
                break;

            case R.id.tv_login:
                startActivity(new Intent(RegisterActivity.this, LoginActivity.class));
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops further ticks once the screen is gone. The null check covers a screen
        // closed before any code was sent.
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        super.onDestroy();
    }
}
