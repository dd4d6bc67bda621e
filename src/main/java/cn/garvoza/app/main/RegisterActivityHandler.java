/*
 * Applies timer ticks and server replies to RegisterActivity's verification-code form. Code 1
 * comes from RegisterCountdownTask and counts the send-code button down; a non-null countdownTimer
 * marks a countdown in progress, which the -500 branch and RegisterPhoneCodeWatcher also test.
 * Code 403 confirms a code was sent, 404 reports it was accepted and moves on to
 * PasswordInputActivity, and -500 reports an error and resets the code input. Every message ends
 * by dismissing the loading dialog.
 */
package cn.garvoza.app.main;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import cn.garvoza.app.main.util.StringUtils;
import cn.garvoza.app.main.util.ToastUtils;
import cn.garvoza.app.main.view.LoadingDialog;

class RegisterActivityHandler extends Handler {
    final RegisterActivity activity;

    RegisterActivityHandler(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        try {
            switch (msg.what) {
                case 1:
                    // The decrement comes before the text is set, so starting from 3 the button
                    // shows 2s, then 1s, and at 0 the text is replaced by 获取验证码.
                    activity.countdown--;
                    activity.sendCodeButton.setText(activity.countdown + "s");

                    if (activity.countdown == 0) {
                        // Cancelling stops further ticks, and nulling the field tells the other
                        // checks that no countdown is running.
                        activity.countdownTimer.cancel();
                        activity.countdownTimer = null;
                        activity.sendCodeButton.setBackgroundResource(R.drawable.exittext_white_not_selector);
                        activity.sendCodeButton.setTextColor(activity.getResources().getColor(R.color.color9));
                        activity.sendCodeButton.setEnabled(true);
                        activity.sendCodeButton.setText("获取验证码");
                    }
                    break;
                case -500:
                    Bundle errorData = msg.getData();

                    if (errorData != null) {
                        String str = errorData.getString("msg");

                        if (StringUtils.isNotEmpty(str)) {
                            // The send-code button is reset only when a countdown is running and
                            // actionType is 1; otherwise the message is just shown.
                            if (activity.countdownTimer != null && activity.actionType == 1) {
                                activity.countdownTimer.cancel();
                                activity.countdownTimer = null;
                                activity.sendCodeButton.setBackgroundResource(R.drawable.exittext_white_not_selector);
                                activity.sendCodeButton.setTextColor(activity.getResources().getColor(R.color.color9));
                                activity.sendCodeButton.setEnabled(true);
                                activity.sendCodeButton.setText("获取验证码");

                                ToastUtils.showToast(activity.context, errorData.getString("msg"));
                            } else {
                                ToastUtils.showToast(activity.context, errorData.getString("msg"));
                            }
                        }
                    }
                    // These resets run for every -500 message, even with no bundle or message, so
                    // the user must enter the code again.
                    activity.phoneCodeInput.setText("");
                    activity.nextButton.setEnabled(false);
                    activity.nextButton.setBackgroundResource(R.drawable.btn_notclick_selector);


                    break;
                case 403:
                    Bundle sendCodeData = msg.getData();

                    if (sendCodeData != null) {
                        if (StringUtils.isNotEmpty(sendCodeData.getString("msg"))) {
                            ToastUtils.showToast(activity.context, sendCodeData.getString("msg"));
                        } else {
                            // Falls back to a default success text when the server sends no
                            // message or no bundle.
                            ToastUtils.showToast(activity.context, "验证码发送成功");
                        }
                    } else {
                        ToastUtils.showToast(activity.context, "验证码发送成功");
                    }
                    break;
                case 404:
                    try {
                        Bundle checkCodeData = msg.getData();

                        // Moving on depends on a non-empty message; a 404 without one changes
                        // nothing.
                        if (checkCodeData != null && StringUtils.isNotEmpty(checkCodeData.getString("msg"))) {
                            ToastUtils.showToast(activity.context, checkCodeData.getString("msg"));
                            activity.phoneCodeInput.setText("");
                            activity.nextButton.setEnabled(false);
                            activity.nextButton.setBackgroundResource(R.drawable.btn_notclick_selector);

                            Intent intent = new Intent(activity, PasswordInputActivity.class);
                            // The invite code and the trimmed phone number are passed under the
                            // keys "yaoqing" and "phoneStr".
                            intent.putExtra("yaoqing", activity.inviteCode);        //邀请码
                            intent.putExtra("phoneStr", activity.phoneInput.getText().toString().trim());
                            activity.startActivityForResult(intent, 500);
                            activity.finish();
                        }
                    } catch (Exception e) {
                        // If anything above throws, the form is left with an empty code and a
                        // disabled next button.
                        activity.phoneCodeInput.setText("");
                        activity.nextButton.setEnabled(false);
                        activity.nextButton.setBackgroundResource(R.drawable.btn_notclick_selector);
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
