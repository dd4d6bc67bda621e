/*
 * Collects the details needed to bind a bank card to the user's account and posts them to the
 * server. The bank is picked in BankSelectActivity and the branch city in OpenCityActivity, and
 * their choices come back through onActivityResult as result codes 501 and 502. The code button
 * asks for an SMS code to the phone stored in preferences and starts a one-second countdown timer,
 * while the submit button first runs every input check. Both requests go through apiClient with
 * this screen's handler as callback, tagged 403 and 111, so replies reach CreateBankInfoHandler;
 * onDestroy cancels the timer.
 */
package cn.garvoza.app.account;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;

import cn.garvoza.app.account.bean.BankCardInfo;
import cn.garvoza.app.account.service.AccountRequester;
import cn.garvoza.app.account.util.CardNumberValidator;
import cn.garvoza.app.main.R;
import cn.garvoza.app.main.base.BaseActivity;
import cn.garvoza.app.main.base.BaseWebActivity;
import cn.garvoza.app.main.net.ApiUrls;
import cn.garvoza.app.main.net.AppConfig;
import cn.garvoza.app.main.util.NetworkUtils;
import cn.garvoza.app.main.util.PrefsHelper;
import cn.garvoza.app.main.util.StringUtils;
import cn.garvoza.app.main.util.ToastUtils;
import cn.garvoza.app.main.view.LoadingDialog;
import cn.garvoza.app.main.view.MyButton;
import cn.garvoza.app.main.view.MyEditText;
import cn.garvoza.app.main.view.MyTextView;
import cn.garvoza.app.main.view.NotNetDialog;
import cn.garvoza.app.more.request.ApiClientHolder;
import cn.garvoza.app.more.request.RequestSender;

import java.util.HashMap;
import java.util.Timer;

/**
 * 新建银行信息
 *
 */
public class CreateBankInfoActivity extends BaseActivity implements View.OnClickListener {
    private LinearLayout openBankLayout;

    private MyTextView bankNameView;

    private MyTextView bankAddressView;

    private MyEditText openBankEdit;

    private MyEditText cardNoEdit;

    private MyEditText confirmCardNoEdit;

    MyButton codeButton;

    MyEditText authCodeEdit;

    MyButton submitButton;

    private AccountRequester accountRequest;
    private RequestSender bankCardRequest;
    private ApiClientHolder moreRequest;

    private MyTextView realNameView;
    private String bankId;
    private String bankName;
    /**
     * Starts as an empty string rather than null and is replaced by the "str" extra when
     * OpenCityActivity returns result code 502.
     */
    private String bankAddress = "";
    private int sendCount = 1;

    int codeRequested = 0;
    int selectedIndex = 0;
    String bankBranchCode, bankProvince = "", bankCity = "";

    /**
     * Created at field initialisation so it already exists when initLayout hands it to the three
     * requesters; it also receives the replies to both requests sent through apiClient.
     */
    Handler handler = new CreateBankInfoHandler(this);

    /**
     * Seconds counter for the SMS code countdown, reset to 181 on every code request.
     */
    int countdownSeconds;
    /**
     * Holds the latest countdown timer so onDestroy can cancel it; each code request replaces it
     * with a new Timer.
     */
    Timer countdownTimer;
    String bankCode;

    @Override
    protected void initLayout(Bundle savedInstanceState) {
        setContentView(R.layout.garvoza_account_bindingbank);
        activity = this;
        bindTitleViews();
        // The requesters are built after the layout is set, each bound to the same handler so
        // their replies come back to this screen.
        accountRequest = new AccountRequester(context, handler);
        bankCardRequest = new RequestSender(context, handler);
        moreRequest = new ApiClientHolder(context, handler);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        showCenterTitle("银行卡认证");
        setLeftOneIcon(R.drawable.ic_back);
        setRightTwoIcon(R.drawable.ic_explain);
        realNameView = (MyTextView) findViewById(R.id.mtv_title);
        // The stored real name is shown with its first character replaced by an asterisk, e.g.
        // "张三丰" becomes "*三丰"; with no stored name the field is cleared and a network error toast
        // is shown, and isInputValid will then reject the form for the empty name.
        if (StringUtils.isNotEmpty(PrefsHelper.getString(context, "realName", ""))) {
            String name = PrefsHelper.getString(context, "realName", "").substring(1, PrefsHelper.getString(context, "realName", "").length());
            realNameView.setText("*" + name);
        } else {
            realNameView.setText("");
            ToastUtils.showToast(context, "网络异常");
        }
        openBankLayout = (LinearLayout) findViewById(R.id.rl_open_bank);
        submitButton = (MyButton) findViewById(R.id.btn_sub);
        bankNameView = (MyTextView) findViewById(R.id.tv_bankname);
        bankAddressView = (MyTextView) findViewById(R.id.tv_address);
        openBankEdit = (MyEditText) findViewById(R.id.met_open_bank);
        authCodeEdit = (MyEditText) findViewById(R.id.et_authcode);
        codeButton = (MyButton) findViewById(R.id.btn_code);
        cardNoEdit = (MyEditText) findViewById(R.id.met_one);
        confirmCardNoEdit = (MyEditText) findViewById(R.id.met_affirmone);
    }

    @Override
    protected void initListener() {
        // Registers this activity as click listener for the submit button, the bank picker row,
        // the address field and the code button.
        submitButton.setOnClickListener(this);
        openBankLayout.setOnClickListener(this);
        bankAddressView.setOnClickListener(this);
        codeButton.setOnClickListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Branches on the result code set by the child screen, not on the request code, so it does
        // not matter which launch started it; codes other than 501 and 502 leave the form
        // unchanged.
        switch (resultCode) {
            case 501:
                // A chosen bank replaces name, id and code together; the id is what isInputValid
                // requires and what submitBankCard sends.
                bankName = data.getStringExtra("name");
                bankId = data.getStringExtra("id");
                bankCode = data.getStringExtra("code");
                bankNameView.setText(bankName);
                break;
            case 502:
                bankAddress = data.getStringExtra("str");
                bankAddressView.setText(bankAddress);
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_righttwo:
                // Opens the card binding help page in a web screen, its address built from the
                // server root URL plus "bank_prompt".
                Intent helpIntent = new Intent(this, BaseWebActivity.class);
                helpIntent.putExtra("url", ApiUrls.serverRootUrl + "bank_prompt");
                helpIntent.putExtra("title", "绑卡说明");
                startActivityForResult(helpIntent, 500);
                break;
            case R.id.rl_open_bank:
                Intent intent = new Intent(this, BankSelectActivity.class);
                startActivityForResult(intent, 506);
                break;
            case R.id.tv_address:
                startActivityForResult(new Intent(context, OpenCityActivity.class), 500);
                break;
            case R.id.btn_code:
                // Marks that a code was requested even when no phone is stored, in which case
                // nothing else happens.
                codeRequested = 1;
                if (StringUtils.isNotEmpty(PrefsHelper.getString(context, "userPhone", ""))) {
                    if (NetworkUtils.isNetworkAvailable(context)) {
                        // The success toast is shown as soon as the request is sent, before any
                        // reply arrives.
                        ToastUtils.showToast(context, "验证码发送成功");
                        sendPhoneCode();
                        // Disables the button and starts a daemon timer that runs the countdown
                        // task at once and then every 1000 ms; as a daemon it does not keep the
                        // process alive.
                        codeButton.setEnabled(false);
                        countdownSeconds = 181;
                        codeButton.setBackgroundResource(R.drawable.btn_timeauthcode_selector);
                        codeButton.setTextColor(getResources().getColor(R.color.white));
                        countdownTimer = new Timer(true);
                        countdownTimer.schedule(new CodeCountdownTask(this), 0, 1000);
                    } else {
                        new NotNetDialog(context).show();
                    }
                }
                break;
            case R.id.btn_sub:
                // Valid input disables and greys the submit button before sending, so a second tap
                // cannot post the card again while the request is pending.
                if (true == isInputValid()) {
                    submitButton.setEnabled(false);
                    submitButton.setBackgroundResource(R.drawable.btn_notclick_selector);
                    submitBankCard();
                }
                break;
            default:
                break;
        }
    }

    void showBankInfo(BankCardInfo bankCardInfo) {}

    private boolean isInputValid() {
        // Checks run in a fixed order and only the first failing one shows its toast; the result
        // stays false unless every check passes.
        boolean valid = false;
        if (StringUtils.isEmpty(realNameView.getText().toString().trim())) {
            ToastUtils.showToast(context, "姓名不能为空");
        } else if (StringUtils.isEmpty(bankId)) {
            ToastUtils.showToast(context, "请选择银行名称");
        } else if (StringUtils.isEmpty(bankNameView.getText().toString().trim())) {
            ToastUtils.showToast(context, "请选择银行名称");
        } else if (StringUtils.isEmpty(bankAddressView.getText().toString().trim())) {
            ToastUtils.showToast(context, "请选择开户行所在地");
        } else if (StringUtils.isEmpty(openBankEdit.getText().toString().trim())) {
            ToastUtils.showToast(context, "请输入开户行");
        } else if (StringUtils.isEmpty(cardNoEdit.getText().toString().trim())) {
            ToastUtils.showToast(context, "请输入银行卡号");
        } else if (StringUtils.isEmpty(confirmCardNoEdit.getText().toString().trim())) {
            ToastUtils.showToast(context, "请输入确认银行卡号");
        } else {
            new CardNumberValidator();
            // The card number is checked with inner spaces removed, e.g. "1234 5678" is validated
            // as "12345678".
            if (!CardNumberValidator.isValid(cardNoEdit.getText().toString().trim().replace(" ", ""))) {
                ToastUtils.showToast(context, "请输入正确的银行卡号");
            } else if (!cardNoEdit.getText().toString().equals(confirmCardNoEdit.getText().toString())) {
                ToastUtils.showToast(context, "卡号不一致");
            } else if (StringUtils.isEmpty(PrefsHelper.getString(context, "userPhone", ""))) {
                ToastUtils.showToast(context, "请输入手机号");
            } else if (StringUtils.isEmpty(authCodeEdit.getText().toString().trim())) {
                ToastUtils.showToast(context, "请输入手机验证码");
            } else {
                valid = true;
            }
        }
        return valid;
    }

    /**
     * Posts the card form as request 111 after showing a loading dialog; the card number is
     * trimmed but keeps any inner spaces, and the phone again comes from preferences.
     */
    final void submitBankCard() {
        try {
            LoadingDialog.showLoading(context, "提交中…");
            params = new HashMap<>();
            params.put("userId", AppConfig.userId);
            params.put("bankId", bankId);
            params.put("bankName", bankNameView.getText().toString().trim());
            params.put("accountBankAddress", bankAddressView.getText().toString().trim());
            params.put("accountBankName", openBankEdit.getText().toString().trim());
            params.put("bankCardNo", cardNoEdit.getText().toString().trim());
            params.put("phoneNo", PrefsHelper.getString(context, "userPhone", ""));
            params.put("phoneCheckCode", authCodeEdit.getText().toString().trim());
            // The callback is set right before sending so the reply to this request is delivered
            // to this screen's handler.
            apiClient.client.callbackHandler = handler;
            apiClient.sendRequest("boundUserBankCard", params, 111, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    final void onSubmitFinished() {}

    final void onCodeFinished() {}

    /**
     * Asks the server to text a verification code to the stored phone, tagged 403 with doTarget
     * "1"; no loading dialog is shown and failures are only printed.
     */
    private void sendPhoneCode() {
        try {
            params = new HashMap<>();
            params.put("phoneNo", PrefsHelper.getString(context, "userPhone", ""));
            params.put("doTarget", "1");
            params.put("userId", AppConfig.userId);
            apiClient.client.callbackHandler = handler;
            apiClient.sendRequest("sendPhoneValidateCode", params, 403, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        // The timer is cancelled before teardown so the countdown task stops running against a
        // destroyed screen; it is null if no code was ever requested.
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        super.onDestroy();
    }
}
