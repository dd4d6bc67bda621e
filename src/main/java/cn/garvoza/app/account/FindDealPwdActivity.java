/*
 * Resets the logged-in user's trade password using a phone verification code. The phone number
 * comes from the "userPhone" preference and is shown masked. Requesting a code sends a request
 * with reply code 410 and starts a one-second Timer. The Timer posts message 1 to handler, which
 * counts the code button down on the main thread. Three text watchers enable the submit button
 * only when all inputs are filled. Submitting runs validateForm, then sends the code and new
 * password with reply code 118, and that reply closes the screen.
 */
package cn.garvoza.app.account;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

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
import cn.garvoza.app.main.view.MyTextView;
import cn.garvoza.app.main.view.NotNetDialog;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 重置交易密码Activity
 */
public class FindDealPwdActivity extends BaseActivity {
    MyEditText codeInput;//验证码输入框
    MyButton codeButton;//获取验证码
    MyEditText newPwdInput;//交易密码输入框
    MyEditText confirmPwdInput;//确认新交易密码输入框
    MyButton registerButton;//提交

    /**
     * Shows the masked phone number. initData disables it, so it is display-only.
     */
    MyTextView phoneNumberView;

    private HandlerClientHolder clientHolder;
    private AccountRequester requester;
    /**
     * The countdown timer of the latest code request, or null when none runs. Each new request
     * cancels the previous timer, so only one timer ever decrements countdown.
     */
    Timer timer;
    int countdown;//验证码定时器计数

    private int step = 1;

    private int retryCount = 0;

    /**
     * 手机号
     */
    private String phoneNumber = "";

    @Override
    protected void initLayout(Bundle savedInstanceState) {
        setContentView(R.layout.garvoza_reset_trade_pwd);
        phoneNumberView = (MyTextView) findViewById(R.id.tv_phone_number);
        codeInput = (MyEditText) findViewById(R.id.et_phone_code);
        codeButton = (MyButton) findViewById(R.id.btn_code);
        newPwdInput = (MyEditText) findViewById(R.id.et_newpwd);
        confirmPwdInput = (MyEditText) findViewById(R.id.et_affirmpwd);
        registerButton = (MyButton) findViewById(R.id.btn_register);
        activity = this;
        // handler is set by a field initializer, so it already exists here even though it is
        // declared further down. Both helpers are handed that same handler.
        requester = new AccountRequester(context, handler);
        clientHolder = new HandlerClientHolder(context, handler);
        bindTitleViews();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The submit button starts disabled, and only the text watchers below enable it.
        registerButton.setEnabled(false);
        registerButton
                .setBackgroundResource(R.drawable.btn_notclick_selector);
        showCenterTitle("重置交易密码");
        setLeftOneIcon(R.drawable.ic_back);
        phoneNumberView.setEnabled(false);
        if (StringUtils.isNotEmpty(PrefsHelper.getString(context,
                "userPhone", ""))) {
            phoneNumber = PrefsHelper.getString(context,
                    "userPhone", "");
            if (StringUtils.isNotEmpty(phoneNumber)) {
                // Keeps the first three and last four characters, with four asterisks between
                // them. An 11-character number therefore shows characters 0–2, then ****, then
                // characters 7–10.
                String newphone = phoneNumber.substring(0, 3) + "****"
                        + phoneNumber.substring(phoneNumber.length() - 4, phoneNumber.length());
                phoneNumberView.setText("手机号: " + newphone);
            } else {
                phoneNumberView.setText("");
            }
        }

        // All three watchers apply one rule: the button is enabled only when the edited field and
        // the other two trimmed fields are all non-empty. The edited field itself is tested
        // untrimmed, so spaces alone count as filled there; validateForm trims and rejects that on
        // submit.
        codeInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence text, int start, int before,
                                      int count) {
                if (StringUtils.isEmpty(text.toString()) ||
                        StringUtils.isEmpty(newPwdInput.getText().toString().trim()) ||
                        StringUtils.isEmpty(confirmPwdInput.getText().toString().trim())) {
                    registerButton.setEnabled(false);
                    registerButton
                            .setBackgroundResource(R.drawable.btn_notclick_selector);
                } else {
                    registerButton.setEnabled(true);
                    registerButton.setBackgroundResource(R.drawable.btn_user_login_selector);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence text, int start,
                                          int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        // Same rule as the code watcher, seen from the new-password field.
        newPwdInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence text, int start, int before,
                                      int count) {
                if (StringUtils.isEmpty(text.toString()) ||
                        StringUtils.isEmpty(confirmPwdInput.getText().toString().trim()) ||
                        StringUtils.isEmpty(codeInput.getText().toString().trim())) {
                    registerButton.setEnabled(false);
                    registerButton
                            .setBackgroundResource(R.drawable.btn_notclick_selector);
                } else {
                    registerButton.setEnabled(true);
                    registerButton.setBackgroundResource(R.drawable.btn_user_login_selector);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence text, int start,
                                          int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        // Same rule again, seen from the confirmation field.
        confirmPwdInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence text, int start, int before,
                                      int count) {
                if (StringUtils.isEmpty(text.toString()) ||
                        StringUtils.isEmpty(newPwdInput.getText().toString().trim()) ||
                        StringUtils.isEmpty(codeInput.getText().toString().trim())) {
                    registerButton.setEnabled(false);
                    registerButton
                            .setBackgroundResource(R.drawable.btn_notclick_selector);
                } else {
                    registerButton.setEnabled(true);
                    registerButton.setBackgroundResource(R.drawable.btn_user_login_selector);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence text, int start,
                                          int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }

    @Override
    protected void initListener() {
        // Both buttons route to onClick below, which switches on the view id.
        codeButton.setOnClickListener(this);
        registerButton.setOnClickListener(this);
    }

    /**
     * 验证手机号是否正确有效
     */
    private boolean validatePhone() {
        boolean result = false;
        // phoneNumber is read from preferences, not typed on this screen, so the empty case means
        // no number is stored. Each failure shows its own toast and returns false.
        if (StringUtils.isEmpty(phoneNumber)) {
            ToastUtils.show(context, "请输入手机号");
        } else if (!CommonUtils.isPhoneNumber(phoneNumber)) {
            ToastUtils.show(context, "请输入正确的手机号");
        } else {
            result = true;
        }
        return result;
    }

    /**
     * 验证表单是否正确
     */
    private boolean validateForm() {
        // The checks run in order and stop at the first failure, which shows its own toast. The
        // order is: code present, code exactly 6 characters after trimming, both passwords
        // present, format accepted by CommonUtils.isValidPassword, then both passwords equal after
        // trimming.
        boolean result = false;
        // 验证验证码
        if (StringUtils.isEmpty(codeInput.getText().toString().trim())) {
            ToastUtils.show(context, "请输入手机验证码");
        } else if (codeInput.getText().toString().trim().length() != 6) {
            ToastUtils.show(context, "请输入正确的手机验证码");
        } else if (StringUtils.isEmpty(newPwdInput.getText().toString().trim())) {
            ToastUtils.show(context, "请输入新交易密码");
        } else if (StringUtils.isEmpty(confirmPwdInput.getText().toString().trim())) {
            ToastUtils.show(context, "请输入确认新交易密码");
        }
        // 验证密码格式及两次输入需要一致
        else if (!CommonUtils.isValidPassword(newPwdInput.getText().toString().trim())) {
            ToastUtils.show(context, "交易密码格式错误");
        } else if (!newPwdInput.getText().toString().trim().equals(confirmPwdInput.getText().toString().trim())) {
            ToastUtils.show(context, "密码不一致");
        } else {
            result = true;
        }
        return result;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 502 is handled: after a 400 ms delay the phone's home screen is started
        // and this screen finishes. Any other result is ignored.
        switch (resultCode) {
            case 502:
                final Timer homeTimer = new Timer();
                homeTimer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        // Cancelling inside the single run ends this one-shot timer's thread.
                        homeTimer.cancel();
                        Intent i = new Intent(Intent.ACTION_MAIN);
                        i.addCategory(Intent.CATEGORY_HOME);
                        startActivity(i);
                        finish();
                    }
                }, 400L);
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_code:
                // A code request needs a stored, valid phone number and a network. Without a
                // network a NotNetDialog is shown and nothing is sent.
                if (validatePhone()) {
                    if (NetworkUtils.isNetworkAvailable(context)) {
                        sendCode();
                        codeButton.setEnabled(false);
                        // The value is 181 because the first tick fires at once (delay 0) and
                        // decrements before displaying. The button therefore reads 还剩180秒
                        // immediately, and the 181st tick, about 180 seconds later, reaches 0 and
                        // re-enables it.
                        countdown = 181;
                        codeButton.setBackgroundResource(R.drawable.btn_timeauthcode_selector);
                        codeButton.setTextColor(getResources().getColor(R.color.white));
                        // Cancelling the old timer and removing queued ticks keeps a repeated
                        // request from running two timers. Two timers would each decrement
                        // countdown, making it drop by two per second.
                        if (timer != null) {
                            timer.cancel();
                        }
                        handler.removeMessages(1);
                        // The daemon timer thread must not touch views, so it only posts message
                        // 1. handler does the view work on the main thread.
                        timer = new Timer(true);
                        timer.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                Message message = new Message();
                                message.what = 1;
                                handler.sendMessage(message);
                            }
                        }, 0L, 1000L);
                    } else {
                        new NotNetDialog(context).show();
                    }
                }
                break;
            case R.id.btn_register:
                // submitForm is reached only when every check in validateForm passes.
                if (validateForm()) {
                    submitForm();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 请求后台发送验证码
     */
    private void sendCode() {
        try {
            // Exceptions while building or sending are printed and swallowed. onClick therefore
            // still disables the button and starts the countdown after a failed send.
            params = new HashMap<>();
            params.put("phoneNo", phoneNumber);
            params.put("userId", AppConfig.userId);
            params.put("doTarget", "1");

            // apiClient.client.callbackHandler is shared, so it is pointed at this screen before each
            // request. The 410 passed below is the what-code for the reply.
            apiClient.client.callbackHandler = handler;
            apiClient.sendRequest("sendPhoneValidateCode", params, 410, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Created with the activity on the main thread, so every view change here happens there.
     * Message 1 drives the countdown. Replies 104 and 118 toast and close the screen; 105, 114,
     * 115 and 119 only toast; those six also dismiss the loading dialog shown by submitForm. 410
     * only toasts, while 411 also re-enables the code button and leaves the countdown running.
     * Every reply case needs a non-null msg.obj for its toast text.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    countdown--;
                    // At zero the timer is stopped and nulled, and the button returns to a
                    // clickable 重新获取 state. A tick already queued would push countdown below zero,
                    // but it still lands in this branch because the test is <=.
                    if (countdown <= 0) {
                        if (timer != null) {
                            timer.cancel();
                            timer = null;
                        }
                        codeButton.setEnabled(true);
                        codeButton.setText("重新获取");
                        codeButton.setTextColor(getResources().getColor(R.color.white));
                        codeButton.setBackgroundResource(R.drawable.btn_auth_selector);
                    } else {
                        String text = String.format("还剩%d秒", countdown);
                        codeButton.setText(text);
                    }
                    break;
                case 104:
                    LoadingDialog.dismissLoading();
                    ToastUtils.show(context, msg.obj.toString());
                    finish();
                    break;
                case 105:
                    LoadingDialog.dismissLoading();
                    ToastUtils.show(context, msg.obj.toString());
                    break;
                case 114:
                    LoadingDialog.dismissLoading();
                    ToastUtils.show(context, msg.obj.toString());
                    break;
                case 115:
                    LoadingDialog.dismissLoading();
                    ToastUtils.show(context, msg.obj.toString());
                    break;
                case 118:
                    LoadingDialog.dismissLoading();
                    ToastUtils.show(context, msg.obj.toString());
                    finish();
                    break;
                case 119:
                    LoadingDialog.dismissLoading();
                    ToastUtils.show(context, msg.obj.toString());
                    break;
                case 410:
                    ToastUtils.show(context, msg.obj.toString());
                    break;
                case 411:
                    codeButton.setEnabled(true);
                    ToastUtils.show(context, msg.obj.toString());
                    break;
                default:
                    break;
            }
        }
    };

    private void submitForm() {
        try {
            // The dialog stays up until a reply case in handler dismisses it. Only the new
            // password is sent; the confirmation was checked locally in validateForm.
            LoadingDialog.showLoading(context, "正在验证");
            params = new HashMap<>();
            params.put("userId", AppConfig.userId);
            params.put("phoneNo", phoneNumber);
            params.put("phoneCheckCode", codeInput.getText().toString().trim());
            params.put("newTradePwd", newPwdInput.getText().toString().trim());

            apiClient.client.callbackHandler = handler;
            apiClient.sendRequest("forgetTradePwd", params, 118, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the timer and drops queued ticks, so no message 1 updates views after the screen
        // is destroyed.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        handler.removeMessages(1);
        super.onDestroy();
    }
}
