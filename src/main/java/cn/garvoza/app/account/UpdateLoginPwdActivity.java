/*
 * Screen for changing the login password. Three text fields feed validateInput, and an update tap
 * that passes it sends an alterLoginPwd request tagged 114, whose reply goes to
 * LoginPwdUpdateHandler. The update button starts disabled, and each field gets its own
 * TextWatcher in initData. logout sends loginOut tagged 411 through the same handler.
 */
package cn.garvoza.app.account;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import cn.garvoza.app.account.service.AccountRequester;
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

public class UpdateLoginPwdActivity extends BaseActivity implements
		View.OnClickListener {

	MyEditText oldPwdEdit;
	MyEditText newPwdEdit;
	MyEditText confirmPwdEdit;
	MyButton updateButton;
	private AccountRequester accountRequest;

	/**
	 * Created at field initialisation with this activity, passed to AccountRequester, and set as
	 * the API client's callback before each request.
	 */
	private Handler handler = new LoginPwdUpdateHandler(this);

	/**
	 * Checks run in order and stop at the first failure with a toast: old, new and confirm fields
	 * non-empty after trimming, then the format of the untrimmed new password via
	 * CommonUtils.isValidPassword, then equality of the trimmed new and confirm values, so spaces
	 * count for format but not for matching.
	 */
	private boolean validateInput() {
		boolean isPass = false;
		String oldLoginPwd = oldPwdEdit.getText().toString().trim();
		String newLoginPwd = newPwdEdit.getText().toString().trim();
		String newLoginPwdRe = confirmPwdEdit.getText().toString().trim();

		if (StringUtils.isEmpty(oldLoginPwd)) {
			ToastUtils.show(context, "请输入原密码");
			return isPass;
		}

		if (StringUtils.isEmpty(newLoginPwd)) {
			ToastUtils.show(context, "请输入新密码");
			return isPass;
		}

		if (StringUtils.isEmpty(newLoginPwdRe)) {
			ToastUtils.show(context, "请输入确认新密码");
			return isPass;
		}

		if (!CommonUtils.isValidPassword(newPwdEdit.getText().toString())) {
			ToastUtils.show(context, "密码必须6-12位字母、数字、常规字符");
		} else if (!newPwdEdit.getText().toString().trim()
				.equals(confirmPwdEdit.getText().toString().trim())) {
			ToastUtils.show(context, "密码不一致");
		} else {
			isPass = true;
		}

		return isPass;
	}

	private void submitUpdate() {
		try {
			LoadingDialog.showLoading(context, "正在验证");
			// params and apiClient are inherited from BaseActivity; the callback is set right
			// before sending, so the reply for tag 114 reaches this screen's handler.
			params = new HashMap<String, String>();
			params.put("userId", AppConfig.userId);
			params.put("oldLoginPwd", oldPwdEdit.getText().toString().trim());
			params.put("newLoginPwd", newPwdEdit.getText().toString().trim());
			apiClient.client.callbackHandler = handler;
			apiClient.sendRequest("alterLoginPwd", params, 114, false);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 请求退出登录
	final void logout() {
		params = new HashMap<String, String>();
		params.put("userId", AppConfig.userId);

		// Same callback setup as submitUpdate, with request tag 411.
		apiClient.client.callbackHandler = handler;
		apiClient.sendRequest("loginOut", params, 411, false);
	}

	@Override
	protected void initLayout(Bundle savedInstanceState) {
		setContentView(R.layout.garvoza_account_updateloginpwd);
		activity = this;

		oldPwdEdit = (MyEditText) findViewById(R.id.et_old_pwd);
		newPwdEdit = (MyEditText) findViewById(R.id.et_new_loginpwd);
		confirmPwdEdit = (MyEditText) findViewById(R.id.et_new_loginpwd_affirm);
		updateButton = (MyButton) findViewById(R.id.btn_update);

		accountRequest = new AccountRequester(context, handler);

		bindTitleViews();
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		// Starts disabled with the not-clickable background.
		updateButton.setEnabled(false);
		updateButton.setBackgroundResource(R.drawable.btn_notclick_selector);

		showCenterTitle("修改登录密码");
		setLeftOneIcon(R.drawable.ic_back);

		oldPwdEdit.addTextChangedListener(new LoginPwdWatcher(this));
		newPwdEdit.addTextChangedListener(new LoginPwdWatcherCopy(this));
		confirmPwdEdit.addTextChangedListener(new LoginPwdWatcherSecond(this));
	}

	@Override
	protected void initListener() {
		updateButton.setOnClickListener(this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onClick(View v) {
		int viewId = v.getId();

		switch (viewId) {
		case R.id.btn_update:
			// A request is sent only when validation passes; each failure ends at its toast.
			if (validateInput())
				submitUpdate();
			break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
