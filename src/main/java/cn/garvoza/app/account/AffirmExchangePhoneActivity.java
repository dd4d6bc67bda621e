/*
 * Runs the change-of-phone-number flow: the user enters a new number, asks for a verification
 * code, then submits the number together with a six-character code. Requests go through the shared
 * apiClient, whose callbackHandler is pointed at this activity's AffirmExchangePhoneHandler before
 * each send. Responses are told apart by request code: 410 for sending the code, 87 for changing
 * the number and 411 for logging out. Text watchers on the two fields control the submit button,
 * which starts disabled, and a Timer drives the code button's countdown until onDestroy cancels
 * it.
 */
package cn.garvoza.app.account;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import cn.garvoza.app.account.service.AccountRequester;
import cn.garvoza.app.main.R;
import cn.garvoza.app.main.base.BaseActivity;
import cn.garvoza.app.main.net.AppConfig;
import cn.garvoza.app.main.net2.HandlerClientHolder;
import cn.garvoza.app.main.util.CommonUtils;
import cn.garvoza.app.main.util.NetworkUtils;
import cn.garvoza.app.main.util.StringUtils;
import cn.garvoza.app.main.util.ToastUtils;
import cn.garvoza.app.main.view.LoadingDialog;
import cn.garvoza.app.main.view.MyButton;
import cn.garvoza.app.main.view.MyEditText;
import cn.garvoza.app.main.view.NotNetDialog;

import java.util.HashMap;
import java.util.Timer;

public class AffirmExchangePhoneActivity extends BaseActivity {
    // 倒计时
    int countdown;
    // 验证状态
    int checkStep = 0;
    MyEditText newPhoneEdit;
    MyEditText newPhoneCodeEdit;
    MyButton btnCode;
    MyButton btnUpdate;

    /**
     * A daemon timer is created on each code request and kept here so onDestroy can cancel it.
     */
    Timer timer;
    /**
     * Both holders are built in initLayout with the same handler that accountRequest uses.
     */
    private HandlerClientHolder commonRequest;
    private HandlerClientHolder phoneRequest;
    // 账户接口
    private AccountRequester accountRequest;

    private int pendingCheck = 1;

    /**
     * accountRequest, both client holders and every apiClient send in this class share this
     * handler, so it has to dispatch on the request code.
     */
    Handler handler = new AffirmExchangePhoneHandler(this);

    private void initViews() {
        btnCode = (MyButton) findViewById(R.id.btn_code);
        btnUpdate = (MyButton) findViewById(R.id.btn_update);
        newPhoneEdit = (MyEditText) findViewById(R.id.et_new_phonenumber);
        newPhoneCodeEdit = (MyEditText) findViewById(R.id.et_newphone_code);
    }

    /**
     * Checks only the trimmed new number and shows a toast for the first rule that fails: first
     * empty, then not a phone number according to CommonUtils.
     */
    private boolean checkNewPhone() {
        if (StringUtils.isEmpty(newPhoneEdit.getText().toString().trim())) {
            ToastUtils.show(context, "请输入新手机号");
            return false;
        } else if (!CommonUtils.isPhoneNumber(newPhoneEdit.getText()
            .toString().trim())) {
            ToastUtils.show(context, "请输入正确的手机号");
            return false;
        }
        return true;
    }

    /**
     * Runs the same number checks as checkNewPhone, then requires a trimmed code that is non-empty
     * and exactly six characters long; for example, 12345 fails with the 请输入正确手机验证码 toast.
     */
    private boolean checkPhoneAndCode() {
        if (StringUtils.isEmpty(newPhoneEdit.getText().toString().trim())) {
            ToastUtils.show(context, "请输入新手机号");
            return false;
        } else if (!CommonUtils.isPhoneNumber(newPhoneEdit.getText()
            .toString().trim())) {
            ToastUtils.show(context, "请输入正确的手机号");
            return false;
        } else if (StringUtils.isEmpty(newPhoneCodeEdit.getText().toString().trim())) {
            ToastUtils.show(context, "请输入手机验证码");
            return false;
        } else if (newPhoneCodeEdit.getText().toString().trim().length() != 6) {
            ToastUtils.show(context, "请输入正确手机验证码");
            return false;
        }
        return true;
    }

    final void logout() {
        params = new HashMap<>();
        params.put("userId", AppConfig.userId);
        // The handler is set before every send because the client's callbackHandler field is
        // shared and may have been reset elsewhere.
        apiClient.client.callbackHandler = handler;
        apiClient.sendRequest("loginOut", params, 411, false);
    }

    private void sendPhoneCode() {
        try {
            params = new HashMap<>();
            params.put("phoneNo", newPhoneEdit.getText().toString().trim());
            params.put("userId", AppConfig.userId);
            params.put("doTarget", "0");
            apiClient.client.callbackHandler = handler;
            apiClient.sendRequest("sendPhoneValidateCode", params, 410, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void submitPhoneChange() {
        try {
            // The loading dialog appears before the request is built, so it stays up while the
            // server checks the code.
            LoadingDialog.showLoading(context, "正在验证");
            params = new HashMap<>();
            params.put("userId", AppConfig.userId);
            params.put("newPhoneNo", newPhoneEdit.getText().toString().trim());
            params.put("newPhoneCheckCode", newPhoneCodeEdit.getText().toString().trim());
            apiClient.client.callbackHandler = handler;
            apiClient.sendRequest("alterPhoneNo", params, 87, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initLayout(Bundle savedInstanceState) {
        setContentView(R.layout.garvoza_account_exchangephoneaffirm);
        activity = this;
        accountRequest = new AccountRequester(context, handler);
        commonRequest = new HandlerClientHolder(context, handler);
        phoneRequest = new HandlerClientHolder(context, handler);
        initViews();
        bindTitleViews();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        showCenterTitle("更换手机号");
        setLeftOneIcon(R.drawable.ic_back);
        // 更换手机号
        btnUpdate.setEnabled(false);
        // Submit starts disabled with the greyed background, and the watchers added below decide
        // when it becomes enabled.
        btnUpdate.setBackgroundResource(R.drawable.btn_notclick_selector);
        newPhoneEdit.addTextChangedListener(new ExchangePhoneWatcher(this));
        newPhoneCodeEdit.addTextChangedListener(new ExchangeSubmitEnableWatcher(this));
        newPhoneEdit.addTextChangedListener(new ExchangeSubmitStateWatcher(this));
    }

    @Override
    protected void initListener() {
        btnCode.setOnClickListener(this);
        btnUpdate.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_code:
                if (checkNewPhone()) {
                    checkStep = 1;
                    if (checkNewPhone()) {
                        // The network is checked only on this path; submitting the change has no
                        // such check.
                        if (NetworkUtils.isNetworkAvailable(context)) {
                            sendPhoneCode();
                            btnCode.setEnabled(false);
                            // Sets 180 + 1 = 181 seconds for the countdown task, which the timer
                            // runs once immediately and then every 1000 ms. While the button is
                            // disabled, a second press cannot start another timer.
                            countdown = 180 + 1;
                            btnCode.setBackgroundResource(R.drawable.btn_timeauthcode_selector);
                            btnCode.setTextColor(getResources().getColor(R.color.white));
                            timer = new Timer(true);
                            timer.schedule(new ExchangeCountdownTask(this), 0, 1000);
                        } else {
                            new NotNetDialog(context).show();
                        }
                    }
                }
                break;
            case R.id.btn_update:
                if (checkPhoneAndCode()) {
                    submitPhoneChange();
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        if (timer != null) {
            // Cancelling before super stops the scheduled task from running against a destroyed
            // activity.
            timer.cancel();
        }
        super.onDestroy();
    }

}
