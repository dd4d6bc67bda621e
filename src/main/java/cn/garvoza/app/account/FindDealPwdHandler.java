package cn.garvoza.app.account;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import cn.garvoza.app.main.R;
import cn.garvoza.app.main.util.LogUtil;
import cn.garvoza.app.main.util.StringUtils;
import cn.garvoza.app.main.util.ToastUtils;
import cn.garvoza.app.main.view.LoadingDialog;

/**
 * 找回交易密码页面的handler
 */
class FindDealPwdHandler extends Handler {
    final FindDealPwdActivity activity;

    FindDealPwdHandler(FindDealPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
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
            case 410:
                // Nothing is shown when the bundle lacks a non-empty "msg".
                Bundle sendCodeData = msg.getData();
                if (sendCodeData != null) {
                    if (StringUtils.isNotEmpty(sendCodeData.getString("msg"))) {
                        ToastUtils.show(activity.context, sendCodeData.getString("msg"));
                    }
                }
                break;
            case 118:
                try {
                    Bundle bundle = msg.getData();
                    if (bundle != null) {
                        if (StringUtils.isNotEmpty(bundle.getString("msg"))) {
                            ToastUtils.show(activity.context, bundle.getString("msg"));
                            // The screen closes only when the 118 reply has a non-empty message.
                            // Exceptions are logged rather than thrown.
                            activity.finish();
                        }
                    }
                } catch (Exception e) {
                    LogUtil.logInfoAlt("异常", e.toString());
                }
                break;
            case 1://倒计时
                // Each tick removes one second. For example, from 2 the button reads 1s and then
                // 0s, and at 0 the timer is cancelled and set to null and the button is restored,
                // so a new request can start a fresh timer.
                activity.countdown--;
                activity.codeButton.setText(activity.countdown + "s");
                if (activity.countdown == 0) {
                    activity.timer.cancel();
                    activity.timer = null;
                    activity.codeButton.setBackgroundResource(R.drawable.exittext_white_not_selector);
                    activity.codeButton.setTextColor(activity.getResources().getColor(R.color.color9));
                    activity.codeButton.setEnabled(true);
                    activity.codeButton.setText("获取验证码");
                }
                break;
        }
        // Runs after every reply message; countdown ticks are skipped.
        if (msg.what != 1) {
            activity.hideLoading();
            LoadingDialog.dismissLoading();
        }
    }
}
