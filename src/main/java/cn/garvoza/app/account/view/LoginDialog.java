/*
 * Shows a login dialog that checks the typed account and password, then sends them through
 * ApiClient under request code 406. The reply comes back to a LoginHandler held by this dialog.
 * That handler reports success through the Callback given to setCallback, so setCallback should be
 * called before the user submits. onCreate must run before any click, because it creates
 * apiClient, finds the views and binds the listeners, in that order. The forgot-password link
 * starts RetrievePassActivity, and the show-password box switches masking through
 * PasswordVisibilityListener.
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
import cn.garvoza.app.main.util.StringUtils;
import cn.garvoza.app.main.util.ToastUtils;
import cn.garvoza.app.main.view.LoadingDialog;
import cn.garvoza.app.main.view.MyEditText;
import cn.garvoza.app.main.view.MyTextView;
import cn.garvoza.app.more.bean.Callback;

import java.util.HashMap;
import java.util.Map;

public class LoginDialog extends Dialog
        implements View.OnClickListener
{
    /**
     * This is the only assignment within the class, so mode stays 0 and initViews keeps the
     * username row hidden.
     */
    private int mode = 0;
    MyEditText passwordEdit;
    private ApiClient apiClient;
    /**
     * Receives the login reply. submitLogin attaches it to the API client before each request.
     */
    private Handler handler = new LoginHandler(this);
    private MyTextView forgetPwdView;
    Callback callback;
    /**
     * Replaced by a new map on every submit, so it holds only the last request's fields.
     */
    public Map params;
    private MyEditText accountEdit;
    private MyTextView confirmButton;
    private MyTextView cancelButton;
    private LinearLayout usernameLayout;
    CheckBox showPasswordCheck;
    Context context;
    private String title;

    public LoginDialog(Context context, String title) {
        super(context, R.style.DialogStyle);
        this.context = context;
        this.title = title;
    }

    private void initViews() {
        forgetPwdView = ((MyTextView)findViewById(R.id.tv_forgetpwd));
        accountEdit = ((MyEditText)findViewById(R.id.et_accounts));
        accountEdit.setText(AppConfig.userToken);
        passwordEdit = ((MyEditText)findViewById(R.id.et_pwd));
        confirmButton = ((MyTextView)findViewById(R.id.btn_affirm));
        confirmButton.setText(title);
        cancelButton = ((MyTextView)findViewById(R.id.btn_cancel));
        usernameLayout = ((LinearLayout)findViewById(R.id.ll_username));

        showPasswordCheck = ((CheckBox)findViewById(R.id.cb_show));
        // mode 1 shows the username row; any other value removes the row from the layout with
        // GONE.
        if (mode == 1)
            usernameLayout.setVisibility(View.VISIBLE);
        else
            usernameLayout.setVisibility(View.GONE);

        showPasswordCheck.setOnCheckedChangeListener(new PasswordVisibilityListener(this));
    }

    private boolean validateInput()
    {
        // Checks run in order and stop at the first failure, which shows one toast. The order is:
        // empty account, empty password, then a trimmed password shorter than 6 or longer than 16.
        // For example, "abc12" has length 5 and fails, while lengths 6 to 16 inclusive pass.
        boolean flag = false;
        if (StringUtils.isEmpty(accountEdit.getText().toString().trim()))
            ToastUtils.showToast(context, "请输入账号");
        else if (StringUtils.isEmpty(passwordEdit.getText().toString().trim()))
            ToastUtils.showToast(context, "请输入密码");
        else if (passwordEdit.getText().toString().trim().length() < 6)
            ToastUtils.showToast(context, "密码必须6-16位");
        else if (passwordEdit.getText().toString().trim().length() > 16)
            ToastUtils.showToast(context, "密码必须6-16位");
        else
            flag = true;

        return flag;
    }

    private void bindListeners()
    {
        cancelButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        forgetPwdView.setOnClickListener(this);
    }

    private void submitLogin() {
        // LoginHandler dismisses this loading dialog when a 406 reply arrives.
        LoadingDialog.showLoading(context, "正在验证");
        params = new HashMap();
        params.put("userName", accountEdit.getText().toString().trim());
        // Values are trimmed the same way validateInput trimmed them, so the password sent has the
        // length that was checked.
        params.put("loginPwd", passwordEdit.getText().toString().trim());
        params.put("userId", AppConfig.userId);
        // Set before sending so the reply reaches this dialog's LoginHandler. 406 is the code that
        // handler matches as success.
        apiClient.client.callbackHandler = handler;
        apiClient.sendRequest("login", params, 406, false);
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void onClick(View v)
    {
        switch (v.getId()) {
            case R.id.btn_cancel:
                dismiss();
                break;
            case R.id.btn_affirm:
                if (validateInput())
                    submitLogin();
                break;
            case R.id.tv_forgetpwd:
                Intent intent = new Intent(context, RetrievePassActivity.class);
                context.startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * apiClient is created here, after the content view is set and before the listeners that
     * use it are bound.
     */
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // setFlags replaces only the bits named in the mask with the bits from the first argument.
        // This turns FLAG_LAYOUT_NO_LIMITS on and FLAG_FULLSCREEN off.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS | WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.garvoza_dialog_login);
        apiClient = new ApiClient(context);
        // initViews fills the view fields that bindListeners then uses. Swapping these two calls
        // would dereference null views.
        initViews();
        bindListeners();
    }
}
