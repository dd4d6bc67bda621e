/*
 * Applies timer ticks and server replies to RetrievePassActivity's verification-code form. Code 1
 * comes from RetrievePassCountdownTask and counts the send-code button down; a non-null
 * countdownTimer marks a countdown in progress. Code -500 shows an error and, during a countdown
 * with actionType 1, restores the button; 403 shows any server message; 404 with a message moves
 * to RetrievePassSetActivity. The loading dialog is dismissed after every message.
 */
package cn.garvoza.app.main;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import cn.garvoza.app.main.util.LogUtil;
import cn.garvoza.app.main.util.StringUtils;
import cn.garvoza.app.main.util.ToastUtils;
import cn.garvoza.app.main.view.LoadingDialog;

class RetrievePassActivityHandler extends Handler {
    final RetrievePassActivity activity;

    RetrievePassActivityHandler(RetrievePassActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // The base Handler.handleMessage does nothing, so this call does not change the result.
        super.handleMessage(msg);

        try {
            switch (msg.what) {
                case 1:
                    // Starting from 3, ticks show 2s and 1s, then at 0 the timer is cancelled and
                    // nulled and the button reads 获取验证码 again.
                    activity.countdown--;
                    activity.sendCodeButton.setText(activity.countdown + "s");
                    if (activity.countdown == 0) {
                        activity.countdownTimer.cancel();
                        activity.countdownTimer = null;
                        activity.sendCodeButton.setBackgroundResource(R.drawable.exittext_white_not_selector);
                        activity.sendCodeButton.setTextColor(activity.getResources().getColor(R.color.color9));
                        // Restores the button with setClickable rather than setEnabled.
                        activity.sendCodeButton.setClickable(true);
                        activity.sendCodeButton.setText("获取验证码");
                    }
                    break;
                case -500:
                    Bundle errorData = msg.getData();

                    if (errorData != null) {
                        String str = errorData.getString("msg");

                        if (StringUtils.isNotEmpty(str)) {
                            if (activity.countdownTimer != null && activity.actionType == 1) {
                                activity.countdownTimer.cancel();
                                activity.countdownTimer = null;
                                activity.sendCodeButton.setBackgroundResource(R.drawable.exittext_white_not_selector);
                                activity.sendCodeButton.setTextColor(activity.getResources().getColor(R.color.color9));
                                activity.sendCodeButton.setClickable(true);
                                activity.sendCodeButton.setText("获取验证码");

                                ToastUtils.showToast(activity.context, errorData.getString("msg"));
                                break;
                            } else {
                                ToastUtils.showToast(activity.context, errorData.getString("msg"));
                            }
                        }
                    }

                    // Unlike registration, an error here does not clear the code field or change
                    // the next button.
                    break;
                case 403:
                    Bundle sendCodeData = msg.getData();

                    if (sendCodeData != null && StringUtils.isNotEmpty(sendCodeData.getString("msg"))) {
                        // There is no default text, so a 403 without a message shows nothing.
                        ToastUtils.showToast(activity.context, sendCodeData.getString("msg"));
                    }
                    break;
                case 404:
                    try {
                        Bundle checkCodeData = msg.getData();

                        if (checkCodeData != null && StringUtils.isNotEmpty(checkCodeData.getString("msg"))) {
                            ToastUtils.showToast(activity.context, checkCodeData.getString("msg"));
                            Intent intent = new Intent(activity, RetrievePassSetActivity.class);

                            // An empty invite code is sent under "yaoqing", with the trimmed phone
                            // number under "phoneStr".
                            intent.putExtra("yaoqing", "");                               //邀请码
                            intent.putExtra("phoneStr", activity.phoneInput.getText().toString().trim());
                            activity.startActivityForResult(intent, 500);
                            activity.finish();
                        }
                    } catch (Exception e) {
                        // Failures here are only logged, and the user stays on this screen.
                        LogUtil.logInfoAlt("异常", e.toString());
                    }

                    break;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Runs for countdown ticks as well, so each tick also dismisses the loading dialog.
        LoadingDialog.dismissLoading();
    }
}
