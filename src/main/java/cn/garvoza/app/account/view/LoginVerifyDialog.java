/*
 * Asks for an account and password in a dialog and checks them with the server. onCreate sets the
 * layout, creates the ApiClient, then finds views and wires clicks. A confirm tap validates the
 * trimmed input, shows a loading dialog and sends a "login" request tagged 406, whose reply goes
 * to LoginVerifyHandler. That handler reads this dialog's package-private fields directly:
 * context, the two edits, confirmButton and loginCallback.
 */
package cn.garvoza.app.account.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import cn.garvoza.app.main.R;
import cn.garvoza.app.main.RetrievePassActivity;
import cn.garvoza.app.main.net.AppConfig;
import cn.garvoza.app.main.net2.ApiClient;
import cn.garvoza.app.main.util.PrefsHelper;
import cn.garvoza.app.main.util.StringUtils;
import cn.garvoza.app.main.util.ToastUtils;
import cn.garvoza.app.main.view.LoadingDialog;
import cn.garvoza.app.main.view.MyEditText;
import cn.garvoza.app.main.view.MyTextView;
import cn.garvoza.app.more.bean.Callback;
import cn.garvoza.app.more.bean.PairCallback;

import java.util.HashMap;
import java.util.Map;

public class LoginVerifyDialog extends Dialog implements View.OnClickListener {
	private ApiClient apiClient;
	/**
	 * Rebuilt on every login attempt; it holds the trimmed account, the trimmed password and the
	 * global user id.
	 */
	public Map loginParams;
	private Callback resultCallback;

	/**
	 * LoginVerifyHandler calls this without a null check on a successful reply, so it has to be
	 * set before the user can confirm.
	 */
	PairCallback loginCallback;

	/**
	 * 账号输入框
	 */
	MyEditText accountEdit;
	private MyTextView forgetPwdView;
	/**
	 * 密码输入框
	 */
	MyEditText pwdEdit;
	/**
	 * 确定按钮
	 */
	MyTextView confirmButton;
	/**
	 * 取消按钮
	 */
	private MyTextView cancelButton;
	private LinearLayout usernameLayout;
	CheckBox showPwdCheckBox;
	/**
	 * Only the value 1 shows the username row; every other value hides it.
	 */
	private int mode = 0;
	Context context;
	private String title;

	/**
	 * No views exist yet. They are looked up in onCreate, so the view fields stay null until the
	 * dialog is shown.
	 */
	public LoginVerifyDialog(Context context, String title, int mode) {
		super(context, R.style.DialogStyle);
		this.context = context;
		this.title = title;
		this.mode = mode;
	}

	/**
	 * 初始化界面控件
	 */
	private void initViews() {
		// 忘记密码
		forgetPwdView = (MyTextView) findViewById(R.id.tv_forgetpwd);
		// 账号输入框
		accountEdit = (MyEditText) findViewById(R.id.et_accounts);
		// 是否显示密码
		showPwdCheckBox = (CheckBox) findViewById(R.id.cb_show);

		usernameLayout = (LinearLayout) findViewById(R.id.ll_username);
		if (mode == 1) {
			usernameLayout.setVisibility(View.VISIBLE);
		} else {
			usernameLayout.setVisibility(View.GONE);
		}
		// 显示上次的用户名
		accountEdit.setText(PrefsHelper.getString(context,"userName", ""));
		// 密码输入框
		pwdEdit = (MyEditText) findViewById(R.id.et_pwd);
		// 确定按钮
		confirmButton = (MyTextView) findViewById(R.id.btn_affirm);
		// 取消按钮
		cancelButton = (MyTextView) findViewById(R.id.btn_cancel);
		showPwdCheckBox.setOnCheckedChangeListener(new PasswordToggleListener(this));
	}

	/**
	 * 验证输入是否正确
	 */
	private boolean validateInput() {
		// Lengths are checked after trimming, so "  abc12 " counts as 5 characters and is
		// rejected, while 6 to 16 characters pass. Only the first failing rule shows a toast.
		boolean flag = false;
		if (StringUtils.isEmpty((accountEdit.getText().toString().trim()))) {
			ToastUtils.show(context, "请输入账号");
		} else if (StringUtils.isEmpty(pwdEdit.getText().toString().trim())) {
			ToastUtils.show(context, "请输入密码");
		}else if (pwdEdit.getText().toString().trim().length() < 6) {// 密码必须6-16位
			ToastUtils.show(context, "密码必须6-16位");
		}else if (pwdEdit.getText().toString().trim().length() > 16) {
			ToastUtils.show(context, "密码必须6-16位");
		} else {
			flag = true;
		}
		return flag;
	}

	/**
	 * 绑定点击事件
	 */
	private void bindClickListeners() {
		cancelButton.setOnClickListener(this);
		confirmButton.setOnClickListener(this);
		forgetPwdView.setOnClickListener(this);
	}

	/**
	 * 登录
	 */
	private void doLogin() {
		LoadingDialog.showLoading(context, "正在验证");
		loginParams = new HashMap<String, Object>();
		
		loginParams.put("userName", accountEdit.getText().toString().trim());
		loginParams.put("loginPwd", pwdEdit.getText().toString().trim());
		loginParams.put("userId", AppConfig.userId);
		// The reply handler is set on the client before sending, so the 406 response reaches this
		// dialog's LoginVerifyHandler.
		apiClient.client.callbackHandler = handler;
		apiClient.sendRequest("login", loginParams, 406, false);
	}

	/**
	 * Field initializers run before the constructor body, so the handler exists as soon as the
	 * dialog is created.
	 */
	private Handler handler = new LoginVerifyHandler(this);

	public void setResultCallback(Callback resultCallback) {
		this.resultCallback = resultCallback;
	}

	public void setLoginCallback(PairCallback loginCallback) {
		this.loginCallback = loginCallback;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_cancel:// 取消按钮
			dismiss();
			break;
		case R.id.btn_affirm:// 确定按钮
			if (validateInput()) {
				// The button stays enabled with its normal background while the request runs; the
				// handler sets the same state again after a failed reply.
				confirmButton.setEnabled(true);
				confirmButton.setBackgroundResource(R.drawable.btn_professional_selector);
				doLogin();
			}
			break;
		case R.id.tv_forgetpwd:
			// 重置密码
			Intent intent = new Intent(context, RetrievePassActivity.class);
			context.startActivity(intent);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 设置显示状态栏代码
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS | WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// This must come before initViews, because its findViewById calls need the inflated
		// layout.
		setContentView(R.layout.garvoza_dialog_login);
		// 初始化网络请求工具类
		apiClient = new ApiClient(context);
		initViews();
		bindClickListeners();
	}

}
