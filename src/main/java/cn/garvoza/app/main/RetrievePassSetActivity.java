/*
 * Handles the final step of a password reset. It takes the phone number from the "phoneStr" extra,
 * asks for a new password twice, and sends it as "resetLoginPwd" once validatePwdForm passes. The
 * confirm button starts disabled, the two text watchers attached in initData receive this
 * activity, and the reply goes to handler.
 */
package cn.garvoza.app.main;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import cn.garvoza.app.main.base.BaseActivity;
import cn.garvoza.app.main.net2.HandlerClientHolder;
import cn.garvoza.app.main.util.CommonUtils;
import cn.garvoza.app.main.util.StringUtils;
import cn.garvoza.app.main.util.ToastUtils;
import cn.garvoza.app.main.view.LoadingDialog;
import cn.garvoza.app.main.view.MyButton;
import cn.garvoza.app.main.view.MyEditText;

import java.util.HashMap;
import java.util.Map;

public class RetrievePassSetActivity extends BaseActivity implements View.OnClickListener {

    MyEditText newPwdInput;
    MyEditText confirmPwdInput;
    MyButton confirmButton;

    private Map requestParams;
    private HandlerClientHolder clientHolder;
    private String phoneNo;

    private Handler handler = new RetrievePassSetHandler(this);

    /**
     * Builds a fresh map per call holding only the phone number from the Intent and the trimmed
     * new password; the confirmation is not sent.
     */
    private void submitReset() {
        try {
            LoadingDialog.showLoading(context, "重置中…");
            requestParams = new HashMap();
            requestParams.put("phoneNo", phoneNo);
            requestParams.put("newLoginPwd", newPwdInput.getText().toString().trim());
            apiClient.client.callbackHandler = handler;
            apiClient.sendRequest("resetLoginPwd", requestParams, 408, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Checks stop at the first failure: empty new password, fewer than six characters, empty
     * confirmation, isValidPassword, then mismatch. All of them use trimmed text. So "abc12" fails
     * the length check with the "6-12" toast before the format check runs, and a password padded
     * with spaces is checked and sent without them.
     */
    private boolean validatePwdForm() {
        if (StringUtils.isEmpty(newPwdInput.getText().toString().trim())) {
            ToastUtils.show(context, "请输入新登录密码");
            return false;
        }
        if (newPwdInput.getText().toString().trim().length() < 6) {
            ToastUtils.show(context, "密码必须6-12位");
            return false;
        }
        if (StringUtils.isEmpty(confirmPwdInput.getText().toString().trim())) {
            ToastUtils.show(context, "请输入确认新登录密码");
            return false;
        }
        if (!CommonUtils.isValidPassword(newPwdInput.getText().toString().trim())) {
            ToastUtils.show(context, "密码必须6-12位字母、数字、常规字符");
            return false;
        }
        if (!confirmPwdInput.getText().toString().trim().equals(newPwdInput.getText().toString().trim())) {
            ToastUtils.show(context, "密码不一致");
            return false;
        }

        return true;
    }

    @Override
    protected void initLayout(Bundle savedInstanceState) {
        activity = this;
        setContentView(R.layout.garvoza_retrievepwdset);

        newPwdInput = (MyEditText) findViewById(R.id.et_new_loginpwd);
        confirmPwdInput = (MyEditText) findViewById(R.id.et_affirm_loginpwd);
        confirmButton = (MyButton) findViewById(R.id.btn_affirm);

        // A missing extra leaves phoneNo null, and it is put into the request as it is.
        phoneNo = getIntent().getStringExtra("phoneStr");
        clientHolder = new HandlerClientHolder(context, handler);

        bindTitleViews();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        showCenterTitle("密码重置");
        setLeftOneIcon(R.drawable.ic_back);

        // The confirm button starts disabled, and nothing in this class turns it back on.
        confirmButton.setEnabled(false);
        confirmButton.setBackgroundResource(R.drawable.btn_notclick_selector);

        newPwdInput.addTextChangedListener(new PassSetTextWatcher(this));

        confirmPwdInput.addTextChangedListener(new PassSetTextWatcherCopy(this));
    }

    @Override
    protected void initListener() {
        confirmButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_affirm:
                if (validatePwdForm()) {
                    submitReset();
                }
                break;
        }
    }

}
