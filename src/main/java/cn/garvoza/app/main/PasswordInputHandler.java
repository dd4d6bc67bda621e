/*
 * Handles server replies posted to PasswordInputActivity. The no-argument Handler constructor
 * binds it to the Looper of the thread that creates it. Code 405 carries a response string that is
 * parsed into a UserInfoBean, saved field by field to preferences with loginState set to "1",
 * after which any server message is toasted and GestureEditActivity is opened before this activity
 * finishes. Code -500 only toasts the server's message. The loading dialog is dismissed after
 * every message, whatever its code.
 */
package cn.garvoza.app.main;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import cn.garvoza.app.main.bean.UserInfoBean;
import cn.garvoza.app.main.net.AppConfig;
import cn.garvoza.app.main.parser.HomeDataParser;
import cn.garvoza.app.main.util.PrefsHelper;
import cn.garvoza.app.main.util.StringUtils;
import cn.garvoza.app.main.util.ToastUtils;
import cn.garvoza.app.main.view.LoadingDialog;
import cn.garvoza.app.more.GestureEditActivity;

class PasswordInputHandler extends Handler {
    final PasswordInputActivity activity;

    PasswordInputHandler(PasswordInputActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 405:
                // Any exception from parsing or saving is caught and printed, so a malformed
                // response leaves the user on this screen, with the loading dialog still dismissed
                // below.
                try {
                    String res = (String) msg.obj;

                    if (StringUtils.isNotEmpty(res)) {
                        UserInfoBean userInfo = (UserInfoBean) HomeDataParser.parseUserInfo(res);

                        // A null parse result skips the save and navigation entirely, with no
                        // message shown.
                        if (userInfo != null) {
                            // The user id goes both into the static AppConfig field and into
                            // preferences, so the in-memory and stored values agree.
                            AppConfig.userId = userInfo.getUserId();

                            PrefsHelper.putString(activity.context, "userId", userInfo.getUserId());
                            PrefsHelper.putString(activity.context, "userName", userInfo.getUserName());
                            PrefsHelper.putString(activity.context, "userPhone", userInfo.getPhoneNo());
                            PrefsHelper.putString(activity.context, "token", userInfo.getToken());
                            PrefsHelper.putString(activity.context, "headImage", userInfo.getHeadImg());
                            PrefsHelper.putString(activity.context, "realName", userInfo.getRealName());
                            // Concatenating with "" turns the value into a string; if getRegsDate
                            // returns a null reference, the text "null" is stored.
                            PrefsHelper.putString(activity.context, "regsDate", "" + userInfo.getRegsDate());
                            PrefsHelper.putString(activity.context, "bankCardNo", userInfo.getBankCardNo());
                            PrefsHelper.putString(activity.context, "IdCardNo", userInfo.getIdCardNo());
                            PrefsHelper.putString(activity.context, "loginState", "1");

                            Bundle bd = msg.getData();

                            if (bd != null) {
                                String str = bd.getString("msg");

                                if (StringUtils.isNotEmpty(str)) {
                                    ToastUtils.showToast(activity.context, bd.getString("msg"));
                                }
                            }

                            // The "laiyuan" extra with value "zhuce" is what the gesture screen
                            // receives from this path.
                            Intent intent = new Intent(activity.context, GestureEditActivity.class);
                            intent.putExtra("laiyuan", "zhuce");
                            activity.startActivityForResult(intent, 500);
                            activity.finish();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case -500:
                Bundle bd = msg.getData();

                if (bd != null) {
                    String str = bd.getString("msg");

                    if (StringUtils.isNotEmpty(str))
                        ToastUtils.showToast(activity.context, bd.getString("msg"));
                }

                break;
        }

        // Placed outside the switch, so unknown codes also close the loading dialog.
        LoadingDialog.dismissLoading();
    }
}
