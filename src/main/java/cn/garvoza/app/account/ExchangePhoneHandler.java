package cn.garvoza.app.account;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import cn.garvoza.app.main.R;
import cn.garvoza.app.main.util.LogUtil;
import cn.garvoza.app.main.util.StringUtils;
import cn.garvoza.app.main.util.ToastUtils;
import cn.garvoza.app.main.view.LoadingDialog;

/**
 * 更换手机号页面的handler
 */
class ExchangePhoneHandler extends Handler {
    final ExchangePhoneActivity activity;

    ExchangePhoneHandler(ExchangePhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 410:
                // For 410 and -500, nothing is shown when the bundle has no "msg" or it is empty.
                Bundle sendCodeData = msg.getData();
                if (sendCodeData != null) {
                    if (StringUtils.isNotEmpty(sendCodeData.getString("msg"))) {
                        ToastUtils.show(activity.context, sendCodeData.getString("msg"));
                    }
                }
                break;
            case -500:
                try {
                    Bundle bundle = msg.getData();
                    if (bundle != null) {
                        if (StringUtils.isNotEmpty(bundle.getString("msg"))) {
                            ToastUtils.show(activity.context, bundle.getString("msg"));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 118:
                try {
                    Bundle bundle = msg.getData();
                    if (bundle != null) {
                        if (StringUtils.isNotEmpty(bundle.getString("msg"))) {
                            ToastUtils.show(activity.context, bundle.getString("msg"));
                            // The confirm screen opens only when the 118 reply carries a non-empty
                            // message; without one, nothing visible happens.
                            Intent intent = new Intent(activity, AffirmExchangePhoneActivity.class);
                            activity.startActivity(intent);
                        }
                    }

                } catch (Exception e) {
                    LogUtil.logInfoAlt("异常", e.toString());
                }
                break;
            case 1://倒计时
                // Each tick takes one second off. For example, from 3 the button reads 2s, 1s and
                // then 0s, and at 0 the timer is cancelled and nulled and the button is re-enabled
                // with its request text, so a later request can start a new timer.
                activity.countdownSeconds--;
                activity.codeButton.setText(activity.countdownSeconds + "s");
                if (activity.countdownSeconds == 0) {
                    activity.countdownTimer.cancel();
                    activity.countdownTimer = null;
                    activity.codeButton.setBackgroundResource(R.drawable.exittext_white_not_selector);
                    activity.codeButton.setTextColor(activity.getResources().getColor(R.color.color9));
                    activity.codeButton.setEnabled(true);
                    activity.codeButton.setText("获取验证码");
                }
                break;
        }
        // Runs for countdown ticks and for unknown codes as well, not only for replies.
        activity.hideLoading();
        LoadingDialog.dismissLoading();
    }
}
