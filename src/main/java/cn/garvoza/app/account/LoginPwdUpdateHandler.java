/*
 * Handles result messages for the login-password change screen: 411 clears the stored session and
 * opens the login screen, -500 shows the server message, and 114 shows a confirm dialog whose
 * callback logs the user out. After every message it hides both the activity's loading view and
 * the shared LoadingDialog, whether the code matched a case or not.
 */
package cn.garvoza.app.account;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import cn.garvoza.app.main.LoginActivity;
import cn.garvoza.app.main.MainActivity;
import cn.garvoza.app.main.net.AppConfig;
import cn.garvoza.app.main.util.LogUtil;
import cn.garvoza.app.main.util.PrefsHelper;
import cn.garvoza.app.main.util.StringUtils;
import cn.garvoza.app.main.util.ToastUtils;
import cn.garvoza.app.main.view.LoadingDialog;
import cn.garvoza.app.more.view.ExitAffirmDialog;

class LoginPwdUpdateHandler extends Handler {
    final UpdateLoginPwdActivity activity;

    LoginPwdUpdateHandler(UpdateLoginPwdActivity activity) {
        this.activity = activity;
    }

    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 411: // 登陆失效
                Bundle bundle411 = msg.getData();
                // Needs a non-empty msg; without one nothing is cleared and no login screen opens.
                if (bundle411 != null && StringUtils.isNotEmpty(bundle411.getString("msg"))) {
                    ToastUtils.showToast(activity.context, bundle411.getString("msg"));
                    // Sets loginState to 0, empties each saved account key and clears the
                    // in-memory userId.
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
                    Intent viewPagerIntent = new Intent();
                    viewPagerIntent.setAction(MainActivity.viewPagerAction);
                    // Sends ordered broadcasts with viewPagerAction and then infoAction to
                    // receivers registered for MainActivity's actions.
                    activity.sendOrderedBroadcast(viewPagerIntent, null);
                    Intent infoIntent = new Intent();
                    infoIntent.setAction(MainActivity.infoAction);
                    activity.sendOrderedBroadcast(infoIntent, null);
                    Intent intent = new Intent(activity.context, LoginActivity.class);
                    intent.putExtra("type", "updatePwd");
                    // Request code 500 routes the login result back to this activity.
                    activity.startActivityForResult(intent, 500);
                }

                break;
            case -500: // 普通错误
                try {
                    Bundle bundle = msg.getData();
                    if (bundle != null && StringUtils.isNotEmpty(bundle.getString("msg"))) {
                        ToastUtils.showToast(activity.context, bundle.getString("msg"));
                    }
                } catch (Exception e) {
                    // Errors are printed and swallowed so the loading views are still hidden.
                    e.printStackTrace();
                }

                break;

            case 114:// 修改登录密码成功
                try {
                    Bundle bundle = msg.getData();
                    // The dialog appears only when the reply has a non-empty msg, but its text is
                    // fixed rather than taken from that msg.
                    if (bundle != null && StringUtils.isNotEmpty(bundle.getString("msg"))) {
                        ExitAffirmDialog applicationFailedDialog = new ExitAffirmDialog(activity.context,
                                "\u767b\u5f55\u5bc6\u7801\u4fee\u6539\u6210\u529f\uff0c\u8bf7\u91cd\u65b0\u767b\u5f55", "\u786e\u5b9a");
                        // RelogonCallback ignores the result value and calls logout whenever the
                        // dialog invokes it.
                        applicationFailedDialog.setCallback(new RelogonCallback(this));
                        applicationFailedDialog.show();
                    }
                } catch (Exception e1) {
                    // Failures here are logged through LogUtil instead of printed.
                    LogUtil.logInfoAlt("\u5f02\u5e38", e1.toString());
                }
                break;
            default:
                break;
        }
        activity.hideLoading();
        // The static LoadingDialog is dismissed in addition to the activity's own loader.
        LoadingDialog.dismissLoading();
    }
}
