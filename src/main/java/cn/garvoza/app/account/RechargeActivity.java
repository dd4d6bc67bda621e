/*
 * Lets the user enter a recharge amount and start a third-party card payment. A tap on the confirm
 * button validates the amount, makes a fresh order number and posts it to the server through
 * AccountRequester. Replies and payment results go to the RechargeResultHandler built in the
 * constructor. startPay builds a signed PayOrder from the shared fields authInfo and bankCardInfo,
 * the order number and the typed amount, and hands it to MobilePayer with that same handler. A
 * WebView under the form loads the recharge instructions page from the server.
 */
package cn.garvoza.app.account;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import cn.garvoza.app.account.bean.AccountInfoBean;
import cn.garvoza.app.account.bean.AuthnfoBean;
import cn.garvoza.app.account.bean.BankCardInfo;
import cn.garvoza.app.account.pay.LianlianConfig;
import cn.garvoza.app.account.pay.Md5Signer;
import cn.garvoza.app.account.pay.MobilePayer;
import cn.garvoza.app.account.pay.PayOrder;
import cn.garvoza.app.account.pay.PayParams;
import cn.garvoza.app.account.service.AccountRequester;
import cn.garvoza.app.main.R;
import cn.garvoza.app.main.base.BaseActivity;
import cn.garvoza.app.main.base.BaseWebActivity;
import cn.garvoza.app.main.net.ApiUrls;
import cn.garvoza.app.main.net.AppConfig;
import cn.garvoza.app.main.util.CommonUtils;
import cn.garvoza.app.main.util.LogUtil;
import cn.garvoza.app.main.util.StringUtils;
import cn.garvoza.app.main.util.ToastUtils;
import cn.garvoza.app.main.view.LoadingDialog;
import cn.garvoza.app.main.view.MyButton;
import cn.garvoza.app.main.view.MyEditText;
import cn.garvoza.app.main.view.MyTextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 充值
 */
public class RechargeActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Created in initLayout with the handler, so none of the request methods may run before
     * initLayout.
     */
    private AccountRequester httpRequester;

    /**
     * Built in the constructor so it already exists when initLayout passes it to AccountRequester;
     * startPay also gives it to MobilePayer.
     */
    private Handler handler;
    protected WebView webView;
    private MyTextView bankCardText;
    private MyTextView bankNameText;
    private MyEditText amountEdit;
    private MyButton submitButton;
    // 第三方支付订单号
    private String orderNo;
    /**
     * Read by buildPayOrder for the card number; when null, the order is built without a card and
     * a toast is shown instead.
     */
    BankCardInfo bankCardInfo;
    /**
     * Read by buildPayOrder for the ID number and account name; a null value or empty fields leave
     * those order fields unset.
     */
    AuthnfoBean authInfo;
    AccountInfoBean accountInfo;
    private String tipText = "【在线充值】通过第三方支付平台进行充值，款项即时到账，此种方式需要开通网银及网上支付功能，单笔交易金额限制以银行官方数据为准。";

    public RechargeActivity() {
        handler = createHandler();
    }

    /**
     * Posts action setOrders with the current user id and orderNo under request code 36; onClick
     * assigns orderNo just before calling this, so the order number is set first.
     */
    private void submitRechargeOrder(){
        try {
            LoadingDialog.showLoading(context,"正在获取…");
            params = new HashMap<String, String>();
            params.put("action", "setOrders");
            params.put("userId", AppConfig.userId);
            params.put("no_order", orderNo);
            httpRequester.request(params, 36, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    void showAuthInfo(final AuthnfoBean bean){
    }

    /**
     * Fills the bank name and a masked card number, showing only characters from index 12 onward.
     * A null info, or a card number shorter than 12 characters, throws inside the try and is only
     * logged, leaving the views as set so far.
     */
    void showBankCardInfo(final BankCardInfo info){
        try {
            if (StringUtils.isNotEmpty(info.getBank())){
                bankNameText.setText(info.getBank());
            }else{
                bankNameText.setText("");
                ToastUtils.show(context, "数据异常");
            }
            if (StringUtils.isNotEmpty(info.getBankCard())){
                //卡号第12位之后的部分
                String mStr = info.getBankCard().substring(12, info.getBankCard().length());
                String resultStr;
                // Worked example: a 19-character number gives a 7-character tail, so the result is
                // " **** **** **** " plus characters 12 to 15, a space, then characters 16 to 18.
                // A 16-character number gives a 4-character tail and takes the else branch.
                if (mStr.length() > 4){
                    resultStr = " **** **** **** "+info.getBankCard().substring(12, 16)+" "+ info.getBankCard().substring(16, info.getBankCard().length());
                }else {
                    resultStr = " **** **** **** "+info.getBankCard().substring(12, info.getBankCard().length());
                }
                bankCardText.setText(resultStr);
            }else{
                bankCardText.setText("");
                ToastUtils.show(context, "数据异常");
            }
        } catch (Exception e) {
            LogUtil.logInfoAlt("异常",e.toString());
        }
    }

    private Handler createHandler(){
        return new RechargeResultHandler(this);
    }

    @Override
    protected void initLayout(Bundle savedInstanceState) {
        // The layout must be set before bindTitleViews looks up title views. The requester is
        // created with the handler the constructor already built.
        setContentView(R.layout.garvoza_account_recharge);
        activity = this;
        httpRequester = new AccountRequester(context, handler);
        bindTitleViews();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        showCenterTitle("充值");
        setLeftOneIcon(R.drawable.ic_back);
        setRightTwoIcon(R.drawable.ic_explain);
        //银行名称
        bankNameText = (MyTextView) this.findViewById(R.id.mtv_bankname);
        //银行卡号
        bankCardText = (MyTextView) this.findViewById(R.id.mtv_bankcard);
        //充值金额
        amountEdit = (MyEditText) this.findViewById(R.id.met_credit);
        //充值按钮
        submitButton = (MyButton)this.findViewById(R.id.mbtn_affirm);

        //WebView加载web资源
        webView = (WebView) findViewById(R.id.webview);
        // JavaScript and auto-opened windows are enabled so the instructions page can run its
        // scripts; wide viewport plus overview mode fits the page to the screen width.
        WebSettings webSettings = webView.getSettings();

        webSettings.setJavaScriptEnabled(true);// 支持js
        webSettings.setSupportZoom(true);// 支持缩放
        webSettings.setBuiltInZoomControls(false);// 不显示缩放按钮
        webSettings.setUseWideViewPort(true);//设置此属性，可任意比例缩放。大视图模式
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);//单列布局
        webSettings.setLoadWithOverviewMode(true);// 缩放至屏幕的大小
        webSettings.setSavePassword(false);//关闭密码保存提醒功能
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webView.setWebChromeClient(new RechargeChromeClient(this));
        webView.setWebViewClient(new RechargeWebViewClient(this));
        // The instructions page is fetched from the server root each time the screen is created.
        webView.loadUrl(ApiUrls.serverRootUrl + "recharge_instructions");
    }

    @Override
    protected void initListener() {
        // A view holds a single click listener, so this replaces any listener already on the
        // submit button.
        submitButton.setOnClickListener(this);
    }

    /**
     * 请求账户信息
     */
    public void requestAccountInfo(){
        params = new HashMap<String, String>();
        params.put("action", "getAccountInfo");
        params.put("userId", AppConfig.userId);
        httpRequester.request(params, 25, false);
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()){
            case R.id.mbtn_affirm:
                if (checkAmountInput()) {
                    // A new order number is made on every valid tap, so a repeated submit sends a
                    // different orderNo rather than reusing the last one.
                    orderNo = CommonUtils.generateOrderNo();
                    submitRechargeOrder();
                }
                break;
            case R.id.iv_righttwo:
                intent = new Intent(this, BaseWebActivity.class);
                // The user id goes in the query string; the page is started for a result under
                // request code 500.
                intent.putExtra("url", ApiUrls.serverRootUrl + "recharge?user_id=" + AppConfig.userId);
                intent.putExtra("title", "充值");
                startActivityForResult(intent, 500);
                break;
        }
    }

    /**
     * Returns false for blank input or a parsed amount below zero. An amount of 0 passes, because
     * only values less than zero are rejected.
     */
    private boolean checkAmountInput(){
        double amount;
        boolean flag = false;
        if (StringUtils.isEmpty(amountEdit.getText().toString().trim())){
            ToastUtils.show(context, "请输入充值金额");
            flag = false;
        }else{
            amount = CommonUtils.parseMoney(amountEdit.getText().toString().trim());
            if (amount < 0){
                ToastUtils.show(context, "充值金额不能小于0");
                flag = false;
            }else{
                flag = true;
            }
        }
        return flag;
    }

    /**
     * 构造支付订单参数列表
     */
    private PayOrder buildPayOrder(){
        // 14-digit order time running from year to second, formatted in the device's default
        // locale.
        String currTime = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault()).format(new Date());
        PayOrder payOrder = new PayOrder();
        payOrder.setBusi_partner("101001");
        payOrder.setNo_order(orderNo);
        payOrder.setDt_order(currTime);
        payOrder.setName_goods("示例应用");
        payOrder.setNotify_url(LianlianConfig.NOTIFY_URL);
        payOrder.setSign_type(LianlianConfig.SIGN_TYPE);
        payOrder.setValid_order("100");
        payOrder.setUser_id(AppConfig.userId);
        // Missing identity data does not stop the build: a toast is shown and the ID and name
        // fields are simply not set.
        if (authInfo != null){
            if (StringUtils.isNotEmpty(authInfo.getIdCard())){
                payOrder.setId_no(authInfo.getIdCard());
            }else{
                ToastUtils.show(context, "数据异常,请核对信息");
            }
            if (StringUtils.isNotEmpty(authInfo.getUsername())){
                payOrder.setAcct_name(authInfo.getUsername());
            }else{
                ToastUtils.show(context, "数据异常,请核对信息");
            }
        }else{
            ToastUtils.show(context, "数据异常,请核对信息");
        }
        // The amount is taken from the raw trimmed text, not from the value checkAmountInput
        // parsed.
        payOrder.setMoney_order(amountEdit.getText().toString().trim());
        if (bankCardInfo != null){
            if (StringUtils.isNotEmpty(bankCardInfo.getBankCard())){
                payOrder.setCard_no(bankCardInfo.getBankCard());
            }else{
                ToastUtils.show(context, "数据异常,请核对信息");
            }
        }else{
            ToastUtils.show(context, "数据异常,请核对信息");
        }
        payOrder.setNo_agree("");
        payOrder.setRisk_item(buildRiskItem());
        payOrder.setOid_partner("YOUR_OID_PARTNER");
        // The signature is computed over every field set so far. It must therefore come after all
        // other setters, including the risk item and partner id, or the signed string would not
        // match the order.
        String sign = PayParams.objectToSignString(payOrder);
        String sign_md5 = Md5Signer.getInstance().signMd5(sign, "YOUR_MD5_KEY");
        payOrder.setSign(sign_md5);
        return payOrder;
    }

    /**
     * Packs the risk fields into a JSON string. If a put throws, the exception is printed and the
     * fields added so far are still returned.
     */
    private String buildRiskItem(){
        JSONObject obj = new JSONObject();
        try {
            obj.put("user_info_bind_phone", "13000000000");
            obj.put("user_info_dt_register", "201407251110120");
            obj.put("frms_ware_category", "4.0");
            obj.put("request_imei", "1122111221");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return obj.toString();
    }

    /**
     * 开始支付
     */
    final void startPay(){
        // The order is rebuilt here, so the time stamp and signature reflect the moment payment
        // starts. The handler and code 1 are passed to MobilePayer with the JSON form of the
        // order.
        PayOrder payOrder = buildPayOrder();
        String jsonString = PayParams.toJson(payOrder);
        MobilePayer payer = new MobilePayer();
        payer.pay(jsonString, handler, 1, this,false);
    }

    /**
     * 获取开户行卡信息
     */
    final void requestBankInfo() {
        // Posts action getBankInfo for the current user under request code 21; any exception is
        // printed and no request is sent.
        try {
            params = new HashMap<String, String>();
            params.put("action", "getBankInfo");
            params.put("userId", AppConfig.userId);
            httpRequester.request(params, 21, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
