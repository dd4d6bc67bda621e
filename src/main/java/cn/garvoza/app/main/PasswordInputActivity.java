/*
 * Finishes registration by collecting a user name and a login password (typed twice) for the phone
 * number and invite code passed in the launching Intent. initLayout reads those extras and builds
 * the client holder around the shared handler. initData binds the fields and the two show-password
 * checkboxes, and initListener wires the register button. A tap runs validateInput and, only if
 * every check passes, submitRegister sends the form as "registerUserInfo", with the reply
 * delivered to the handler.
 */
package cn.garvoza.app.main;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.CheckBox;

import cn.garvoza.app.main.base.BaseActivity;
import cn.garvoza.app.main.net.AppConfig;
import cn.garvoza.app.main.net2.HandlerClientHolder;
import cn.garvoza.app.main.util.CommonUtils;
import cn.garvoza.app.main.util.StringUtils;
import cn.garvoza.app.main.util.ToastUtils;
import cn.garvoza.app.main.view.LoadingDialog;
import cn.garvoza.app.main.view.MyButton;
import cn.garvoza.app.main.view.MyEditText;

import java.util.HashMap;
import java.util.Map;

public class PasswordInputActivity extends BaseActivity implements View.OnClickListener {

    private MyButton registerButton;
    MyEditText loginPwdInput;
    MyEditText confirmPwdInput;
    private MyEditText nameInput;

    CheckBox showPwdCheck;
    CheckBox showConfirmCheck;

    private String inviteCode = "";
    private String phoneNo = "";

    private Map requestParams;
    private HandlerClientHolder clientHolder;

    /**
     * Builds a fresh parameter map on every call, so no value from an earlier attempt is reused.
     * The user name is trimmed, while the login password goes out exactly as typed. The phone
     * number and invite code are the Intent extras read in initLayout. The loading dialog is shown
     * before the request is built.
     */
    private void submitRegister() {
        try {
            LoadingDialog.showLoading(context, "设置中……");
            requestParams = new HashMap();
            requestParams.put("phoneNo", phoneNo);
            requestParams.put("userName", nameInput.getText().toString().trim());
            requestParams.put("inviteCode", inviteCode);
            requestParams.put("loginPwd", loginPwdInput.getText().toString());
            requestParams.put("userId", AppConfig.userId);
            // responses are delivered to this screen's handler
            apiClient.client.callbackHandler = handler;
            apiClient.sendRequest("registerUserInfo", requestParams, 405, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Checks run in a fixed order and stop at the first failure, showing one toast: empty name,
     * name format, missing phone number, empty password, empty confirmation, password format, then
     * mismatch. For example, matching passwords that fail isValidPassword get the format toast,
     * never the mismatch one. The match compares trimmed text, so "abc123 " and "abc123" count as
     * equal.
     */
    private boolean validateInput() {
        if (StringUtils.isEmpty(nameInput.getText().toString().trim())) {
            ToastUtils.show(context, "请输入用户名");
            return false;
        }
        if (!CommonUtils.isValidUsername(nameInput.getText().toString())) {
            ToastUtils.show(context, "用户名(6-12位字母、数字、_)");
            return false;
        }

        // phoneNo is not typed on this screen; it comes from the "phoneStr" extra, so this check
        // fails when the previous screen supplied none.
        if (StringUtils.isEmpty(phoneNo)) {
            ToastUtils.show(context, "请输入手机号");
            return false;
        }

        if (StringUtils.isEmpty(loginPwdInput.getText().toString().trim())) {
            ToastUtils.show(context, "请输入登录密码");
            return false;
        }
        if (StringUtils.isEmpty(confirmPwdInput.getText().toString().trim())) {
            ToastUtils.show(context, "请输入确认密码");
            return false;
        }

        if (!CommonUtils.isValidPassword(loginPwdInput.getText().toString())) {
            ToastUtils.show(context, "密码必须6-12位字母、数字、常规字符");
            return false;
        }
        if (!confirmPwdInput.getText().toString().trim().equals(loginPwdInput.getText().toString().trim())) {
            ToastUtils.show(context, "密码不一致");
            return false;
        }
        return true;
    }

    /**
     * Field initialisers run before initLayout, so the handler already exists when the client
     * holder and the request callback are given it.
     */
    private Handler handler = new PasswordInputHandler(this);

    @Override
    protected void initLayout(Bundle savedInstanceState) {
        setContentView(R.layout.garvoza_main_loginpwdset);

        // The keys "yaoqing" and "phoneStr" must match what the launching screen puts into the
        // Intent; a missing extra leaves the field null.
        inviteCode = getIntent().getStringExtra("yaoqing");
        phoneNo = getIntent().getStringExtra("phoneStr");
        activity = this;
        clientHolder = new HandlerClientHolder(context, handler);
        bindTitleViews();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        showCenterTitle("密码设置");
        setLeftOneIcon(R.drawable.ic_back);

        registerButton = (MyButton) findViewById(R.id.btn_registered);
        nameInput = (MyEditText) findViewById(R.id.et_name);
        loginPwdInput = (MyEditText) findViewById(R.id.et_loginpwd);
        confirmPwdInput = (MyEditText) findViewById(R.id.et_confirm_pwd);

        showPwdCheck = (CheckBox) findViewById(R.id.cb_show);
        showPwdCheck.setOnCheckedChangeListener(new LoginPwdVisibilityToggle(this));
        showConfirmCheck = (CheckBox) findViewById(R.id.cb_queren);
        showConfirmCheck.setOnCheckedChangeListener(new ConfirmPwdVisibilityToggle(this));
    }

    @Override
    protected void initListener() {
        registerButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_registered:
                // 提交
                if (validateInput()) {
                    submitRegister();
                }
                break;
        }
    }

}
