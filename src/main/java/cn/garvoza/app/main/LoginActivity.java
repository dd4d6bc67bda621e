/*
 * Login screen that checks the account and password and sends them to the server. initLayout reads
 * the launch type and builds the title views; initData prefills the saved phone, starts the login
 * button disabled and attaches two text watchers that receive this activity. A valid tap disables
 * the button, shows a loading dialog and sends a "login" request whose reply goes to LoginHandler.
 * Separate taps open password recovery or registration. When the screen was opened with type
 * "updatePwd", MainActivity is started again as this screen is destroyed.
 */
package cn.garvoza.app.main;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.view.View;

import cn.garvoza.app.main.base.BaseActivity;
import cn.garvoza.app.main.net.AppConfig;
import cn.garvoza.app.main.net2.HandlerClientHolder;
import cn.garvoza.app.main.util.PrefsHelper;
import cn.garvoza.app.main.util.StringUtils;
import cn.garvoza.app.main.util.ToastUtils;
import cn.garvoza.app.main.view.LoadingDialog;
import cn.garvoza.app.main.view.MyButton;
import cn.garvoza.app.main.view.MyEditText;
import cn.garvoza.app.main.view.MyTextView;

import java.util.HashMap;
import java.util.Map;

public class LoginActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Rebuilt on every login attempt, so no values carry over from an earlier try.
     */
    private Map loginParams;
    /**
     * Taken from the "type" extra; only "updatePwd" changes behaviour, in onDestroy.
     */
    private String loginType = "";
    private HandlerClientHolder accountService;
    private MyTextView registerText;//注册
    private MyTextView forgetPwdText;
    MyButton loginButton;//登录
    MyEditText accountEdit;//账号
    MyEditText passwordEdit;//密码
    /**
     * Gets this activity and is set as the network client's callback handler before each login
     * request.
     */
    private Handler handler = new LoginHandler(this);

    @Override
    protected void initLayout(Bundle savedInstanceState) {
        setContentView(R.layout.garvoza_main_login);
        activity = this;
        accountService = new HandlerClientHolder(context, handler);
        loginType = getIntent().getStringExtra("type");
        // Runs after setContentView, since the title views are looked up in the inflated layout.
        bindTitleViews();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        showCenterTitle("登录");
        setLeftOneIcon(R.drawable.ic_back);
        registerText = (MyTextView) findViewById(R.id.tv_register);
        forgetPwdText = (MyTextView) findViewById(R.id.tv_forgetpwd);
        accountEdit = (MyEditText) findViewById(R.id.et_accounts);
        // Prefills the last saved phone so a returning user only types the password.
        if (StringUtils.isNotEmpty(PrefsHelper.getString(context, "userPhone", ""))) {
            accountEdit.setText(PrefsHelper.getString(context, "userPhone", ""));
        }
        // Plain text input, so the account field takes any characters, not only digits.
        accountEdit.setInputType(InputType.TYPE_CLASS_TEXT);
        passwordEdit = (MyEditText) findViewById(R.id.et_pwd);
        loginButton = (MyButton) findViewById(R.id.btn_login);
        // Starts disabled and greyed out; the text watchers below receive this activity so they
        // can react to input.
        loginButton.setEnabled(false);
        loginButton.setBackgroundResource(R.drawable.btn_notclick_selector);
        passwordEdit.addTextChangedListener(new LoginInputWatcher(this));
        accountEdit.addTextChangedListener(new LoginFormWatcher(this));
    }

    @Override
    protected void initListener() {
        registerText.setOnClickListener(this);
        loginButton.setOnClickListener(this);
        forgetPwdText.setOnClickListener(this);
    }

    @Override
    public void onClick(final View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.tv_forgetpwd:
                intent = new Intent(this, RetrievePassActivity.class);
                startActivityForResult(intent, 502);
                break;

            case R.id.btn_login:
                // On failure validateInput has already shown the reason, so nothing else happens
                // here.
                if (validateInput()) {
                    // Disabled and greyed while the request is in flight so a second tap cannot
                    // send a duplicate login.
                    loginButton.setEnabled(false);
                    loginButton.setBackgroundResource(R.drawable.btn_notclick_selector);
                    LoadingDialog.showLoading(context, "正在登录");
                    submitLogin();
                }
                break;

            case R.id.tv_register:
                intent = new Intent(this, RegisterActivity.class);
                startActivity(intent);
                break;

            default:
                break;
        }
    }

    /**
     * Checks in order and stops at the first failure, showing one toast; trimmed lengths count, so
     * "abc12" (5) and a 13-character password both get the 6-12 message.
     */
    private boolean validateInput() {
        boolean valid = false;
        if (StringUtils.isEmpty(accountEdit.getText().toString().trim())) {
            ToastUtils.show(context, "请输入用户名");
        } else if (StringUtils.isEmpty(passwordEdit.getText().toString().trim())) {
            ToastUtils.show(context, "请输入登录密码");
        } else if (passwordEdit.getText().toString().trim().length() < 6) {
            ToastUtils.show(context, "密码必须6-12位");
        } else if (passwordEdit.getText().toString().trim().length() > 12) {
            ToastUtils.show(context, "密码必须6-12位");
        } else {
            valid = true;
        }
        return valid;
    }


    private void submitLogin() {
        loginParams = new HashMap();
        loginParams.put("userName", accountEdit.getText().toString().trim());
        loginParams.put("loginPwd", passwordEdit.getText().toString().trim());
        // userId comes from shared app state.
        loginParams.put("userId", AppConfig.userId);
        // Set before sending so the response goes to this screen's LoginHandler rather than a
        // handler left by an earlier screen.
        apiClient.client.callbackHandler = handler;
        // 406 is the code this login response is tagged with.
        apiClient.sendRequest("login", loginParams, 406, false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only a launch with type "updatePwd" leads back to MainActivity; other launches simply
        // close.
        if (StringUtils.isNotEmpty(loginType)) {
            if (loginType.equals("updatePwd")) {
                Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                startActivityForResult(intent, 502);
            }
        }
    }
}
