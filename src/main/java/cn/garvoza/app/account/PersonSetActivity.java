/*
 * Shows the account-security screen: an avatar plus rows for real-name verification, phone, bank
 * card, login, trade and gesture passwords, and a logout button. initData fills the labels from
 * values cached in PrefsHelper ("cardStr", "phoneStr", "bankStr", "realName", "userPhone"), and
 * onClick picks the screen to open from the same flags, where "0" selects the not-yet-done branch.
 * Child screens are started with request code 500 and report back through result codes read in
 * onActivityResult. Logout checks the login state and shows a confirm dialog; logout() sends a
 * "loginOut" request whose reply reaches PersonSetHandler. A DATA_INFO_ACTION broadcast closes the
 * screen.
 */
package cn.garvoza.app.account;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.RelativeLayout;

import cn.garvoza.app.account.bean.AccountInfoBean;
import cn.garvoza.app.account.service.AccountRequester;
import cn.garvoza.app.account.view.CircleImageView;
import cn.garvoza.app.main.MainActivity;
import cn.garvoza.app.main.R;
import cn.garvoza.app.main.base.BaseActivity;
import cn.garvoza.app.main.net.AppConfig;
import cn.garvoza.app.main.net.NetworkErrorDialog;
import cn.garvoza.app.main.util.LogUtil;
import cn.garvoza.app.main.util.PrefsHelper;
import cn.garvoza.app.main.util.StringUtils;
import cn.garvoza.app.main.util.ToastUtils;
import cn.garvoza.app.main.view.MyButton;
import cn.garvoza.app.main.view.MyTextView;
import cn.garvoza.app.more.cache.UserCache;
import cn.garvoza.app.more.view.ExitAffirmDialog;
import cn.garvoza.app.more.view.ExitConfirmDialog;

import com.bumptech.glide.Glide;

import java.util.HashMap;

public class PersonSetActivity extends BaseActivity implements View.OnClickListener{
    private RelativeLayout headLayout;// 头像
    private RelativeLayout realNameLayout;// 实名认证
    private RelativeLayout phoneLayout;// 手机号码
    private RelativeLayout bankCardLayout;// 银行卡号
    private RelativeLayout loginPwdLayout;// 登陆密码
    private RelativeLayout bankPwdLayout;// 交易密码
    private RelativeLayout gesturePwdLayout;// 手势密码
    private MyButton logoutButton;// 注销登陆
    /**
     * Receives this screen's replies: logout() sets the shared client's callbackHandler to it, and
     * AccountRequester is built with it.
     */
    Handler handler = new PersonSetHandler(this);
    private AccountRequester accountPresenter;
    AccountInfoBean accountInfo;
    CircleImageView headImage;
    /**
     * The action DataInfoReceiver is registered for; any such broadcast finishes this activity
     * while it is registered.
     */
    public static String DATA_INFO_ACTION = "cn.cvc.app.main.broadcasterceiver.dataInfoReceiver";
    private DataInfoReceiver receiver;
    private IntentFilter intentFilter;
    private MyTextView realNameText;
    private MyTextView phoneText;
    private MyTextView bankCardText;
    private RelativeLayout portraitLayout;

    private void initViews() {
        this.headImage = (CircleImageView) findViewById(R.id.civ_head);
        this.portraitLayout = ((RelativeLayout) findViewById(R.id.riv_head));
        this.headLayout = ((RelativeLayout) findViewById(R.id.rl_head));
        this.realNameLayout = ((RelativeLayout)
                findViewById(R.id.rl_real_name));
        this.phoneLayout = ((RelativeLayout) findViewById(R.id.rl_phone));
        this.bankCardLayout = ((RelativeLayout) findViewById(R.id.rl_bankcard));
        this.loginPwdLayout = ((RelativeLayout) findViewById(R.id.rl_login_pwd));
        this.bankPwdLayout = ((RelativeLayout) findViewById(R.id.rl_bank_pwd));
        this.gesturePwdLayout = ((RelativeLayout) findViewById(R.id
                .rl_gesture_pwd));
        this.logoutButton = ((MyButton) findViewById(R.id.btn_loginout));
        this.realNameText = ((MyTextView) findViewById(R.id.mtv_realname));
        this.phoneText = ((MyTextView) findViewById(R.id.mtv_phone));
        this.bankCardText = ((MyTextView) findViewById(R.id.mtv_bankcard));
    }

    /**
     * Stores the phone from accountInfo in prefs and, when the image field is non-empty and not
     * the literal "false", runs HeadImageLoadTask on a new thread; a null accountInfo or any other
     * exception is caught and only logged.
     */
    final void refreshUserInfo() {
        try {
            if (StringUtils.isNotEmpty(this.accountInfo.getUserName())) {
            }
            if (StringUtils.isNotEmpty(this.accountInfo.getSafeLevel())) {
            }
            PrefsHelper.putString(context, "userPhone", this.accountInfo.getUserPhone());
            if ((StringUtils.isNotEmpty(this.accountInfo.getImg())) && (!this
                    .accountInfo.getImg().equals("false"))) {
                new Thread(new HeadImageLoadTask(this)).start();
            }
        } catch (Exception e) {
            LogUtil.logInfoAlt("异常", e.toString());
        }
    }

    /**
     * Button presses go to PersonSetRefreshCallback, which holds this activity.
     */
    private void showLogoutDialog() {
        ExitConfirmDialog exitDialog = new ExitConfirmDialog(context,
                "你确定退出当前账号？", "取消", "确定");
        exitDialog.setCallback(new PersonSetRefreshCallback(this));
        exitDialog.show();
    }

    /**
     * Sends AppConfig.userId with request code 411; the handler is set on the shared client first
     * so the reply reaches this screen rather than the last handler set.
     */
    final void logout() {
        this.params = new HashMap();
        this.params.put("userId", AppConfig.userId);
        this.apiClient.client.callbackHandler = this.handler;
        this.apiClient.sendRequest("loginOut", this.params, 411, false);
    }

    @Override
    protected void initLayout(Bundle savedInstanceState) {
        setContentView(R.layout.garvoza_account_set);
        this.activity = this;
        this.accountPresenter = new AccountRequester(context, handler);
        bindTitleViews();
        // Runs after setContentView so findViewById finds each row in the inflated layout.
        initViews();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        showCenterTitle("账户安全");
        setLeftOneIcon(R.drawable.ic_back);
        receiver = new DataInfoReceiver(this);
        intentFilter = new IntentFilter();
        intentFilter.addAction(DATA_INFO_ACTION);
        // Registered here and unregistered in onDestroy.
        registerReceiver(receiver, intentFilter);
        try {
            if (StringUtils.isNotEmpty(UserCache.getTotalCacheSize(context))) {
            }
            // Loads the cached head image URL; an empty or failing load shows ic_garvoza_head,
            // thumbnail(0.1F) first shows a copy at a tenth of the size, and dontAnimate skips the
            // fade-in.
            Glide.with(this.context).load(PrefsHelper.getString(this.context, "headImage", ""))
                    .placeholder(R.drawable.ic_garvoza_head).error(R.drawable.ic_garvoza_head)
                    .dontAnimate().thumbnail(0.1F).into(this.headImage);
            // With a name cached, a cardStr of "0" shows the not-verified label and anything else
            // the masked name; without a name the label only tells verified from not verified.
            if (StringUtils.isNotEmpty(PrefsHelper.getString(context, "realName", ""))) {
                if (PrefsHelper.getString(context, "cardStr", "").equals("0")) {
                    realNameText.setText("未认证");
                } else {
                    // 设置姓名
                    String maskedName = "*" + PrefsHelper.getString(context,
                            "realName", "").substring(1, PrefsHelper.getString(context, "realName",
                            "").length());
                    realNameText.setText(maskedName);
                }
            } else {
                if (PrefsHelper.getString(context, "cardStr", "").equals("0")) {
                    realNameText.setText("未认证");
                } else {
                    realNameText.setText("已认证");
                }
            }

            // The phone label is left untouched when no userPhone is cached.
            if (StringUtils.isNotEmpty(PrefsHelper.getString(context, "userPhone", ""))) {
                if (PrefsHelper.getString(context, "phoneStr", "0").equals("0")) {
                    phoneText.setText("未注册");
                } else {
                    // Keeps the first three and last four characters: "12345678901" has length 11,
                    // so substring(0, 3) is "123" and substring(7, 11) is "8901", giving
                    // "123****8901"; a value shorter than four throws, and the catch below then
                    // skips the bank-card label.
                    int phoneLength = PrefsHelper.getString(context, "userPhone", "").length();
                    String maskedPhone = PrefsHelper.getString(context, "userPhone", "").substring(0, 3) + "****" +
                            PrefsHelper.getString(context, "userPhone", "").substring(phoneLength - 4, phoneLength);
                    phoneText.setText(maskedPhone);
                }
            }
            // A missing bankStr defaults to "0", so the not-bound label shows.
            if (PrefsHelper.getString(context, "bankStr", "0").equals("0")) {
                bankCardText.setText("未绑定");
            } else {
                bankCardText.setText("已绑定");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initListener() {
        this.headLayout.setOnClickListener(this);
        this.realNameLayout.setOnClickListener(this);
        this.phoneLayout.setOnClickListener(this);
        this.bankCardLayout.setOnClickListener(this);
        this.loginPwdLayout.setOnClickListener(this);
        this.bankPwdLayout.setOnClickListener(this);
        this.gesturePwdLayout.setOnClickListener(this);
        this.logoutButton.setOnClickListener(this);
        this.headImage.setOnClickListener(this);
        this.portraitLayout.setOnClickListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Switches on the result code, not the request code, so any child started from this screen
        // can reach these branches.
        switch (resultCode) {
            // 501 reloads the head image from prefs with ic_ad_normal as fallback and sends an
            // ordered broadcast of MainActivity.infoAction with no receiver permission.
            case 501:
                try {
                    Glide.with(context).load(PrefsHelper.getString(context, "headImage", ""))
                            .placeholder(R.drawable.ic_ad_normal).error(R.drawable.ic_ad_normal)
                            .dontAnimate().thumbnail(0.1F).into(this.headImage);
                    Intent refreshIntent = new Intent();
                    refreshIntent.setAction(MainActivity.infoAction);
                    sendOrderedBroadcast(refreshIntent, null);
                } catch (Exception e) {
                    LogUtil.logInfoAlt("异常", e.toString());
                }
                return;
            // 502 closes this screen as well.
            case 502:
                finish();
                return;
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            // The row and the avatar image both open HeadPortraitSetActivity with request code
            // 500.
            case R.id.rl_head:
                intent = new Intent(context, HeadPortraitSetActivity.class);
                startActivityForResult(intent, 500);
                break;
            case R.id.civ_head:
                intent = new Intent(context,
                        HeadPortraitSetActivity.class);
                startActivityForResult(intent, 500);
                break;
            // Does nothing while cardStr is empty; "0" opens AutoymActivity without waiting for a
            // result, any other value opens AutoymInfoActivity for a result.
            case R.id.rl_real_name: // 实名认证
                if (StringUtils.isNotEmpty(PrefsHelper.getString(context, "cardStr", ""))) {
                    if (PrefsHelper.getString(context, "cardStr", "").equals("0")) {
                        startActivity(new Intent(this, AutoymActivity.class));
                    } else {
                        startActivityForResult(new Intent(context,
                                AutoymInfoActivity.class), 500);
                    }
                }
                break;
            case R.id.rl_phone: // 手机号码
                startActivityForResult(new Intent(context,
                        ExchangePhoneActivity.class), 500);
                break;
            // Also needs cardStr set: "0" asks for real-name verification first through a dialog
            // whose callback holds this activity; otherwise bankStr chooses between creating and
            // showing the bank info, a missing bankStr counting as "0".
            case R.id.rl_bankcard: // 银行卡号
                if (StringUtils.isNotEmpty(PrefsHelper.getString(context, "cardStr", ""))) {
                    if (PrefsHelper.getString(context, "cardStr", "").equals("0")) {
                        ExitAffirmDialog affirmDialog = new ExitAffirmDialog(context, "请先实名认证");
                        affirmDialog
                                .setCallback(new AutoymStartCallback(this));
                        affirmDialog.show();
                    } else {
                        if (PrefsHelper.getString(context, "bankStr", "0").equals("0")) {
                            startActivityForResult(new Intent(context,
                                    CreateBankInfoActivity.class), 500);
                        } else {
                            startActivityForResult(new Intent(context,
                                    ShowBankInfoActivity.class), 500);
                        }
                    }
                }
                break;
            case R.id.rl_login_pwd:
                startActivityForResult(new Intent
                        (context, UpdateLoginPwdActivity.class), 500);
                break;
            case R.id.rl_bank_pwd:
                // dealStr defaults to "0", which opens UpdateDealPwdActivity; any other value
                // opens FindDealPwdActivity.
                String dealStr = PrefsHelper.getString(context, "dealStr", "0");
                System.out.println("----------------------------------------" + dealStr);
                if (dealStr.equals("0")) {
                    System.out.println("进来了----------------------------------------");
                    startActivityForResult(new Intent
                            (context, UpdateDealPwdActivity.class), 500);
                } else {
                    startActivityForResult(new Intent
                            (context, FindDealPwdActivity.class), 500);
                }
                break;
            case R.id.rl_gesture_pwd:
                startActivityForResult(new Intent
                        (context, GesturePwdActivity.class), 500);
                break;
            case R.id.btn_loginout: // 注销登陆
                // Only a login state of "1" leads to the confirm dialog; otherwise a toast says
                // there is no login to exit.
                NetworkErrorDialog loginState = new NetworkErrorDialog(context);
                if (loginState.getLoginState().equals("1")) {
                    showLogoutDialog();
                } else {
                    ToastUtils.showToast(context, "您未登录,无需退出");
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers a destroy before initData registered the receiver, and resetting
        // it prevents a second unregister, which throws IllegalArgumentException.
        if (receiver != null) {
            unregisterReceiver(receiver);
            receiver = null;
        }
    }

    /**
     * Static nested receiver holding an explicit activity reference; every broadcast it gets
     * finishes that activity.
     */
    public static class DataInfoReceiver extends BroadcastReceiver {
        final PersonSetActivity activity;

        public DataInfoReceiver(PersonSetActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            this.activity.finish();
        }
    }
}
