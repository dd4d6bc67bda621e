/*
 * Turns result messages for the phone-change screen into UI changes: 411 wipes the stored login
 * data and opens the login screen, -500 and 410 show the server message, 87 saves the new phone
 * number and logs out, and 1 ticks the verification-code countdown. It reads and writes the
 * activity's timer, countdown, checkStep and btnCode fields directly, so the activity must have
 * set them up before such messages arrive. Every message, whether or not it has a case, ends with
 * hideLoading.
 */
package cn.garvoza.app.account;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import cn.garvoza.app.main.LoginActivity;
import cn.garvoza.app.main.MainActivity;
import cn.garvoza.app.main.R;
import cn.garvoza.app.main.net.AppConfig;
import cn.garvoza.app.main.util.PrefsHelper;
import cn.garvoza.app.main.util.StringUtils;
import cn.garvoza.app.main.util.ToastUtils;

/**
 * Bound to one activity; all state it changes lives on that activity.
 */
class AffirmExchangePhoneHandler extends Handler {
    final AffirmExchangePhoneActivity activity;

    AffirmExchangePhoneHandler(AffirmExchangePhoneActivity activity) {
        this.activity = activity;
    }

    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 411: // 登陆失效
                Bundle expiredData = msg.getData();
                // Acts only when the bundle carries a non-empty msg; a 411 without one leaves the
                // session untouched and only hides loading.
                if (expiredData != null && StringUtils.isNotEmpty(expiredData.getString("msg"))) {
                    ToastUtils.showToast(activity.context, expiredData.getString("msg"));
                    // Sets loginState to 0 and empties each saved account key, so later reads see
                    // a logged-out user; the in-memory AppConfig.userId is cleared as well.
                    PrefsHelper.putString(activity.context, "loginState", "0");
                    PrefsHelper.putString(activity.context, "userId", "");
                    PrefsHelper.putString(activity.context, "userName", "");
                    PrefsHelper.putString(activity.context, "userPhone", "");
                    PrefsHelper.putString(activity.context, "token", "");
                    PrefsHelper.putString(activity.context, "headImage", "");
                    PrefsHelper.putString(activity.context, "realName", "");
                    PrefsHelper.putString(activity.context, "regsDate", "");
                    PrefsHelper.putString(activity.context, "bankCardNo", "");
                    PrefsHelper.putString(activity.context, "IdCardNo", "");
                    PrefsHelper.putString(activity.context, "gestureState", "");
                    AppConfig.userId = "";
                    Intent intent1 = new Intent();
                    intent1.setAction(MainActivity.viewPagerAction);
                    // Ordered broadcasts with the two MainActivity actions let receivers
                    // registered for them react to the logout; the null permission means receivers
                    // need no permission.
                    activity.sendOrderedBroadcast(intent1, null);
                    Intent intent2 = new Intent();
                    intent2.setAction(MainActivity.loadDataAction);
                    activity.sendOrderedBroadcast(intent2, null);
                    Intent intent = new Intent(activity.context, LoginActivity.class);
                    intent.putExtra("type", "updatePwd");
                    // Opens login with type updatePwd and request code 500, so the login result
                    // returns to this activity under code 500.
                    activity.startActivityForResult(intent, 500);
                }

                break;
            case -500: // 普通错误
                try {
                    Bundle bundle = msg.getData();
                    if (bundle != null && StringUtils.isNotEmpty(bundle.getString("msg"))) {
                        // When a countdown is running on step 1, the timer is cancelled and nulled
                        // and the code button gets back its enabled look, colour and fixed label
                        // before the message is shown; otherwise only the message is shown.
                        if (activity.timer != null && activity.checkStep == 1) {
                            activity.timer.cancel();
                            activity.timer = null;
                            activity.btnCode.setBackgroundResource(R.drawable.exittext_white_not_selector);
                            activity.btnCode.setTextColor(activity.getResources().getColor(R.color.color9));
                            activity.btnCode.setEnabled(true);
                            activity.btnCode.setText("\u83b7\u53d6\u9a8c\u8bc1\u7801");

                            ToastUtils.showToast(activity.context, bundle.getString("msg"));
                        } else {
                            ToastUtils.showToast(activity.context, bundle.getString("msg"));
                        }
                    }
                } catch (Exception e) {
                    // Any exception while reading the bundle or updating the button is printed and
                    // swallowed, so hideLoading below still runs.
                    e.printStackTrace();
                }

                break;
            case 410:// 普通错误
                try {

                    Bundle bundle = msg.getData();
                    if (bundle != null && StringUtils.isNotEmpty(bundle.getString("msg"))) {
                        ToastUtils.showToast(activity.context, bundle.getString("msg"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            case 87:
                // putStringNow stores the trimmed text of newPhoneEdit under userPhone before
                // logout is called.
                PrefsHelper.putStringNow(activity.context, "userPhone", activity.newPhoneEdit.getText().toString().trim());
                activity.logout();

                break;

            case 1:
                // Pre-decrements countdown and then shows it, e.g. 60 becomes 59 and the button
                // reads 59s; each tick message lowers it by one.
                activity.btnCode.setText((--activity.countdown) + "s");
                // At 0 the timer is cancelled and nulled and the button reset; timer must still be
                // set at this point or cancel throws.
                if (activity.countdown == 0) {
                    activity.timer.cancel();
                    activity.timer = null;
                    activity.btnCode.setBackgroundResource(R.drawable.exittext_white_not_selector);
                    activity.btnCode.setTextColor(activity.getResources().getColor(R.color.color9));
                    activity.btnCode.setEnabled(true);
                    activity.btnCode.setText("\u83b7\u53d6\u9a8c\u8bc1\u7801");
                }

                break;
            default:
                break;
        }
        // Runs after every case, unknown codes included, so the loading view is hidden for any
        // message.
        activity.hideLoading();
    }
}
