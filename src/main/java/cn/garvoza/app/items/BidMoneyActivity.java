/*
 * Lets the user pick an amount to support the project whose id arrives in the "bidId" extra.
 * initLayout shows a loading view and sends a "quota" request with handler, a BidMoneyHandler, set
 * as the client's callback handler. refreshBalance copies balanceBean's two amounts into fields
 * and text views that the checks read later. A bid tap needs a logged-in state and a pass from
 * isAmountValid before a confirm dialog opens; submitBid sends the "support" request. The optimum
 * button fills in an amount, and a 501 result from another screen reloads the quota.
 */
package cn.garvoza.app.items;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import cn.garvoza.app.account.view.RechargeWebActivity;
import cn.garvoza.app.items.bean.BalanceBean;
import cn.garvoza.app.main.R;
import cn.garvoza.app.main.base.BaseActivity;
import cn.garvoza.app.main.net.ApiUrls;
import cn.garvoza.app.main.net.AppConfig;
import cn.garvoza.app.main.net.NetworkErrorDialog;
import cn.garvoza.app.main.util.CommonUtils;
import cn.garvoza.app.main.util.LogUtil;
import cn.garvoza.app.main.util.PrefsHelper;
import cn.garvoza.app.main.util.StringUtils;
import cn.garvoza.app.main.util.ToastUtils;
import cn.garvoza.app.main.view.LoadingDialog;
import cn.garvoza.app.main.view.MyButton;
import cn.garvoza.app.main.view.MyEditText;
import cn.garvoza.app.main.view.MyTextView;
import cn.garvoza.app.more.view.ExitAffirmDialog;
import cn.garvoza.app.more.view.ExitConfirmDialog;

import java.util.HashMap;

public class BidMoneyActivity extends BaseActivity implements View.OnClickListener {
    MyEditText amountInput;
    private MyTextView balanceText;
    private MyTextView moneyText;
    MyButton bidButton;
    private MyButton optimumButton;
    private MyTextView rechargeText;
    /**
     * Taken from the intent in initLayout. It is null if the extra is missing, because
     * getStringExtra returns null then.
     */
    private String bidId = "";
    private String defaultAmount = "0";
    /**
     * The amount shown in moneyText with a "元" suffix. It stays "0" until a reply brings a
     * non-empty value. It is parsed with Double.parseDouble, so it must hold a number.
     */
    private String borrowBalance = "0";
    /**
     * The value shown in balanceText, which the checks treat as the user's balance. It has the
     * same "0" default and numeric rule as borrowBalance.
     */
    private String remainingBalance = "0";
    BalanceBean balanceBean;
    private Handler handler = new BidMoneyHandler(this);

    /**
     * Runs the checks in order and stops at the first failure, which shows a toast or dialog and
     * returns false. First the input must be non-empty and at least 1. Then the balance must be at
     * least 1 and no smaller than the input. Then the moneyText amount must not be below the
     * input. Last, the amount must not leave the project with a positive remainder under 1.
     */
    private boolean isAmountValid() {
        boolean valid = false;
        if (StringUtils.isEmpty(amountInput.getText().toString().trim())) {
            ToastUtils.showToast(context, "请输入支持金额");
        } else if (CommonUtils.parseMoney(amountInput.getText().toString().trim()) < 1.0D) {
            ToastUtils.showToast(context, "一元起投");
        } else if (CommonUtils.parseMoney(balanceText.getText().toString().trim()) < 1.0D) {
            ToastUtils.showToast(context, "余额不足");
        } else if (CommonUtils.parseMoney(balanceText.getText().toString().trim()) < CommonUtils.parseMoney(amountInput.getText().toString().trim())) {
            ToastUtils.showToast(context, "余额不足");
        } else if (CommonUtils.parseMoney(moneyText.getText().toString().trim()) < CommonUtils.parseMoney(amountInput.getText().toString().trim())) {
            ToastUtils.showToast(context, "支持金额大于剩余众筹金额");
        } else {
            // refuse amounts that would leave less than 1 yuan remaining
            if (Double.parseDouble(borrowBalance) > Double.parseDouble(remainingBalance)) {
                // A remainder of exactly 0 passes, so the whole rest can be taken. With 100.5
                // left, entering 100.5 is accepted, while 100 is refused because 0.5 would remain.
                if (CommonUtils.parseMoney(borrowBalance) - CommonUtils.parseMoney(amountInput.getText().toString().trim()) > 0 &&
                        CommonUtils.parseMoney(borrowBalance) - CommonUtils.parseMoney(amountInput.getText().toString().trim()) < 1.0D) {
                    ExitAffirmDialog dialog = new ExitAffirmDialog(context, "您的支持金额导致项目剩余金额小于1元，请修改支持金额");
                    dialog.setCallback(new BidMoneyDismissCallback(this, dialog));
                    dialog.show();
                    return valid;
                }
            } else if (CommonUtils.parseMoney(borrowBalance) - CommonUtils.parseMoney(amountInput.getText().toString().trim()) > 0 &&
                    CommonUtils.parseMoney(borrowBalance) - CommonUtils.parseMoney(amountInput.getText().toString().trim()) < 1.0D) {
                ExitAffirmDialog dialog = new ExitAffirmDialog(context, "您的支持金额导致项目剩余金额小于1元，请修改支持金额");
                dialog.setCallback(new BidMoneyConfirmCallback(this, dialog));
                dialog.show();
                return valid;
            }
            valid = true;
        }
        return valid;
    }

    /**
     * A field from balanceBean replaces the stored value only when it is non-empty; otherwise the
     * old value is kept. balanceText gets the bare number, while moneyText gets a "元" suffix. If
     * balanceBean is null, the exception is only logged and nothing changes.
     */
    final void refreshBalance() {
        try {
            if (StringUtils.isNotEmpty(balanceBean.getBorrow_sy_money())) {
                borrowBalance = balanceBean.getBorrow_sy_money();
            }
            if (StringUtils.isNotEmpty(balanceBean.getKy_money())) {
                remainingBalance = balanceBean.getKy_money();
            }
            moneyText.setText(borrowBalance + "元");
            balanceText.setText(remainingBalance);
        } catch (Exception e) {
            LogUtil.logInfoAlt("异常", e.toString());
        }
    }

    /**
     * Points apiClient's client at this screen's handler before the request is sent, so the
     * reply arrives with code 305.
     */
    private void requestQuota() {
        try {
            // params and apiClient come from BaseActivity. Each request builds a new map, so keys
            // from an earlier request are not sent again.
            params = new HashMap();
            params.put("userId", AppConfig.userId);
            params.put("borrow_id", bidId);
            apiClient.client.callbackHandler = handler;
            apiClient.sendRequest("quota", params, 305, false);
        } catch (Exception e) {
            LogUtil.logInfoAlt("异常", e.toString());
        }
    }

    /**
     * Sends the project id, the input text as typed as "money", the user id and support_source
     * "1". The reply reaches handler with code 302. The loading dialog opened here is not closed
     * in this method.
     */
    final void submitBid() {
        try {
            LoadingDialog.showLoading(context, "提交中...");
            params = new HashMap();
            params.put("borrow_id", bidId);
            params.put("money", amountInput.getText().toString());
            params.put("userId", AppConfig.userId);
            params.put("support_source", "1");
            apiClient.client.callbackHandler = handler;
            apiClient.sendRequest("support", params, 302, false);
        } catch (Exception e) {
            LogUtil.logInfoAlt("异常", e.toString());
        }
    }

    @Override
    protected void initLayout(Bundle savedInstanceState) {
        setContentView(R.layout.garvoza_item_affirm);
        activity = this;
        // bidId must be read before requestQuota, which sends it as borrow_id.
        bidId = getIntent().getStringExtra("bidId");
        bindTitleViews();
        initLoadingViews();
        showLoading();
        requestQuota();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        showCenterTitle("支持确认");
        setLeftOneIcon(R.drawable.ic_back);
        moneyText = (MyTextView) findViewById(R.id.mtv_money);
        bidButton = (MyButton) findViewById(R.id.btn_bid);
        // The bid button starts disabled. Nothing in this class enables it again, so that is left
        // to other code such as the watcher added below.
        bidButton.setEnabled(false);
        bidButton.setBackgroundResource(R.drawable.btn_notclick_selector);
        amountInput = (MyEditText) findViewById(R.id.et_borrowmoney);
        balanceText = (MyTextView) findViewById(R.id.mtv_accountbalance);
        rechargeText = (MyTextView) findViewById(R.id.mtv_recharge);
        optimumButton = (MyButton) findViewById(R.id.btn_optimum);
        amountInput.addTextChangedListener(new BidMoneyPriceWatcher(this));
    }

    @Override
    protected void initListener() {
        bidButton.setOnClickListener(this);
        rechargeText.setOnClickListener(this);
        optimumButton.setOnClickListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The switch is on resultCode, not requestCode: any screen that finishes with 501 reloads
        // the quota, and every other result is ignored.
        switch (resultCode) {
            case 501:
                requestQuota();
                return;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_bid:
                // A bid is blocked only for state "0", while recharge below needs "1". A state
                // other than "0" or "1" therefore lets a bid reach validation but sends recharge
                // to the login prompt.
                if (new NetworkErrorDialog(context).getLoginState().equals("0")) {
                    ExitConfirmDialog dialog = new ExitConfirmDialog(context, "请先登录");
                    dialog.setCallback(new BidMoneyLoginCallback(this));
                    dialog.show();
                } else if (isAmountValid()) {
                    // The button is disabled before the confirm dialog shows, so another tap
                    // cannot open a second dialog. BidMoneyDismissListener receives this activity
                    // when the dialog closes.
                    bidButton.setEnabled(false);
                    bidButton.setBackgroundResource(R.drawable.btn_notclick_selector);
                    // The sale period text comes from the "zuichangqixian" preference and defaults
                    // to "0".
                    ExitConfirmDialog submitDialog = new ExitConfirmDialog(context, "最长销售期:" + PrefsHelper.getString(context, "zuichangqixian", "0") + "天", "支持金额：" + amountInput.getText().toString() + "元", "取消", "确定");
                    submitDialog.setOnDismissListener(new BidMoneyDismissListener(this));
                    submitDialog.setCallback(new BidMoneyCallback(this));
                    submitDialog.show();
                }
                break;
            case R.id.btn_optimum:
                // Fills in the smaller of the two amounts, so borrowBalance 500 with
                // remainingBalance 120 gives 120. If either amount is below 1, a dialog shows
                // instead.
                if(Double.parseDouble(borrowBalance) >= 1 && Double.parseDouble(remainingBalance) >= 1) {
                    if (Double.parseDouble(borrowBalance) > Double.parseDouble(remainingBalance)) {
                        amountInput.setText(remainingBalance);
                    } else {
                        amountInput.setText(borrowBalance);
                    }
                } else {
                    ExitAffirmDialog dialog = new ExitAffirmDialog(context, "1元起投");
                    dialog.setCallback(new BidMoneyDialogCallback(this, dialog));
                    dialog.show();
                }
                break;
            case R.id.mtv_recharge:
                if (new NetworkErrorDialog(context).getLoginState().equals("1")) {
                    Intent rechargeIntent = new Intent(context, RechargeWebActivity.class);
                    // The page address carries the user id and source=1. The screen starts with
                    // request code 500, and onActivityResult does not read that code.
                    rechargeIntent.putExtra("url", ApiUrls.serverBase + "recharge?user_id=" + AppConfig.userId + "&source=1");
                    rechargeIntent.putExtra("title", "充值");
                    startActivityForResult(rechargeIntent, 500);
                } else {
                    ExitConfirmDialog dialog = new ExitConfirmDialog(context, "请先登录");
                    dialog.setCallback(new BidMoneyLoginDialogCallback(this, dialog));
                    dialog.show();
                }
                break;
        }
    }
}
