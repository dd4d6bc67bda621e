/*
 * Handles messages sent back to BidMoneyActivity and picks its reaction by msg.what. 69 puts a
 * String amount into the input, 305 parses a balance reply and refreshes it, 302 reports a
 * successful bid and closes the screen, and -500 reports a failed bid and resets the input. The
 * handler writes straight into the activity's fields and views, so those views must be bound
 * whenever a message arrives. Every message, including codes not listed, ends by dismissing the
 * shared loading dialog and the activity's own loading state.
 */
package cn.garvoza.app.items;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import cn.garvoza.app.items.bean.BalanceBean;
import cn.garvoza.app.items.parser.ItemParser;
import cn.garvoza.app.main.MainActivity;
import cn.garvoza.app.main.R;
import cn.garvoza.app.main.util.StringUtils;
import cn.garvoza.app.main.util.ToastUtils;
import cn.garvoza.app.main.view.LoadingDialog;
import cn.garvoza.app.more.view.ExitAffirmDialog;

class BidMoneyHandler extends Handler {
    /**
     * Holds a strong reference to the activity, so the screen stays reachable while messages for
     * this handler are queued.
     */
    final BidMoneyActivity activity;

    BidMoneyHandler(BidMoneyActivity bidMoneyActivity) {
        this.activity = bidMoneyActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 69:// 输入投资金额
                String amount = (String) msg.obj;
                if (activity.amountInput != null) {
                    activity.amountInput.setText(amount);
                }
                break;
            case 305:// 请求余额
                try {
                    String balance = (String) msg.obj;
                    if (StringUtils.isNotEmpty(balance)) {
                        // If parsing throws, the old balanceBean is kept and the error is only
                        // printed below. A null result does replace it and skips the refresh.
                        activity.balanceBean = (BalanceBean) ItemParser.parseBalance(balance);
                        if (activity.balanceBean != null) {// 刷新余额
                            activity.refreshBalance();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 302:// 投标
                try {
                    Bundle bundle = msg.getData();
                    // Without a non-empty "msg" in the data bundle, nothing is shown and the
                    // screen stays open; only the loading state is cleared below.
                    if (bundle != null && StringUtils.isNotEmpty(bundle.getString("msg"))) {
                        ToastUtils.show(activity.context,
                                bundle.getString("msg"));
                        Intent intent1 = new Intent();
                        intent1.setAction(MainActivity.loadDataAction);
                        // The ordered broadcast needs no receiver permission, so any receiver
                        // registered for loadDataAction gets it, and the caller then receives
                        // result 501.
                        activity.sendOrderedBroadcast(intent1, null);
                        activity.setResult(501);
                        activity.finish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case -500:// 投资失败
                Bundle bundle = msg.getData();
                if (bundle != null && StringUtils.isNotEmpty(bundle.getString("msg"))) {
                    // Only this exact text opens a confirmation dialog whose choice goes to
                    // ActivityResultCallback; any other text becomes a toast.
                    if (bundle.getString("msg").equals("支持金额大于可投金额")) {
                        ExitAffirmDialog dialog = new ExitAffirmDialog(activity.context, bundle.getString("msg"));
                        dialog.setCallback(new ActivityResultCallback(this));
                        dialog.show();
                    } else {
                        ToastUtils.show(activity.context, bundle.getString("msg"));
                    }
                }
                // This reset runs for every -500 message, even one without a text, and leaves an
                // empty amount and a disabled bid button.
                activity.amountInput.setText("");
                activity.bidButton.setEnabled(false);
                activity.bidButton.setBackgroundResource(R.drawable.btn_notclick_selector);
                break;
        }
        LoadingDialog.dismissLoading();
        activity.hideLoading();
    }
}
