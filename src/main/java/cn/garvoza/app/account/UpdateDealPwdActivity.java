/*
 * Collects a trade password and its confirmation and submits it. The submit button starts disabled
 * in initData, and text watchers are attached to both fields. A tap passes through validateInput
 * before submitDealPwd sends the request, and the reply goes to UpdateDealPwdHandler.
 */
package cn.garvoza.app.account;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.garvoza.app.main.R;
import cn.garvoza.app.main.base.BaseActivity;
import cn.garvoza.app.main.net.AppConfig;
import cn.garvoza.app.main.util.CommonUtils;
import cn.garvoza.app.main.util.StringUtils;
import cn.garvoza.app.main.util.ToastUtils;
import cn.garvoza.app.main.view.LoadingDialog;
import cn.garvoza.app.main.view.MyButton;
import cn.garvoza.app.main.view.MyEditText;

import java.util.HashMap;

/**
 * 设置交易密码
 */
public class UpdateDealPwdActivity extends BaseActivity implements
        View.OnClickListener {

    @Bind(R.id.et_trade_pwd)
    MyEditText etTradePwd;// 交易密码
    @Bind(R.id.et_affirm_pwd)
    MyEditText etAffirmPwd;// 确认交易密码
    @Bind(R.id.btn_register)
    MyButton btnRegister;// 提交

    /**
     * Holds this activity. This is the handler that submitDealPwd hands to the client.
     */
    private Handler handler = new UpdateDealPwdHandler(this);

    /**
     * 验证交易密码
     */
    private boolean validateInput() {
        // Checks run in order and stop at the first failure, so only one toast shows. For example,
        // an empty confirmation is reported before a bad format or a mismatch. Both values are
        // trimmed, so " 123456 " compared with "123456" matches.
        boolean isPass = false;
        String tradePwd = etTradePwd.getText().toString().trim();
        String affirmPwd = etAffirmPwd.getText().toString().trim();

        if (StringUtils.isEmpty(tradePwd)) {
            ToastUtils.show(context, "请输入交易密码");
        } else if (StringUtils.isEmpty(affirmPwd)) {
            ToastUtils.show(context, "请输入确认交易密码");
        } else if (!CommonUtils.isValidPassword(tradePwd)) {
            ToastUtils.show(context, "交易密码格式错误");
        } else if (!tradePwd.equals(affirmPwd)) {
            ToastUtils.show(context, "密码不一致");
        } else {
            isPass = true;
        }
        return isPass;
    }

    // 提交交易密码
    private void submitDealPwd() {
        // The button is disabled before the request goes out, so a second tap cannot resend while
        // the request is pending.
        btnRegister.setEnabled(false);
        btnRegister.setBackgroundResource(R.drawable.btn_notclick_selector);
        LoadingDialog.showLoading(context, "提交中…");

        params = new HashMap<String, String>();
        params.put("userId", AppConfig.userId);
        // Only the first field is sent. The confirmation serves only the equality check.
        params.put("tradePwd", etTradePwd.getText().toString().trim());

        // The client's callback field is set just before the send, so this screen's handler gets
        // the reply.
        apiClient.client.callbackHandler = handler;
        apiClient.sendRequest("setTradePwd", params, 116, false);
    }

    @Override
    protected void initLayout(Bundle savedInstanceState) {
        setContentView(R.layout.garvoza_account_updatedealpwd);
        activity = this;
        // Binding must follow setContentView, since the binder looks up the views in that layout.
        ButterKnife.bind(this);// ButterKnife 注解
        bindTitleViews();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        showCenterTitle("设置交易密码");
        setLeftOneIcon(R.drawable.ic_back);
        btnRegister.setEnabled(false);
        btnRegister.setBackgroundResource(R.drawable.btn_notclick_selector);
        etTradePwd.addTextChangedListener(new UpdateDealPwdWatcher(this));
        etAffirmPwd.addTextChangedListener(new UpdateDealPwdWatcherCopy(this));
    }

    @Override
    protected void initListener() {
    }

    @OnClick({ R.id.btn_register, R.id.iv_leftone })
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.btn_register:
            if (validateInput()) {
                submitDealPwd();
            }
            break;
        case R.id.iv_leftone:
            finish();
            break;
        }
    }
}
