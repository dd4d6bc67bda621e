package cn.garvoza.app.account;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import cn.garvoza.app.account.bean.AccountInfoBean;
import cn.garvoza.app.account.parser.AccountParser;
import cn.garvoza.app.main.MainActivity;
import cn.garvoza.app.main.R;
import cn.garvoza.app.main.net.AppConfig;
import cn.garvoza.app.main.util.BitmapUtils;
import cn.garvoza.app.main.util.PrefsHelper;
import cn.garvoza.app.main.util.StringUtils;
import cn.garvoza.app.main.util.ToastUtils;

/**
 * 个人设置页面的handler
 */
class PersonSetHandler extends Handler {
    final PersonSetActivity activity;

    PersonSetHandler(PersonSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 102://头像
                try {
                    // Null bytes show the default head image. If decoding or rounding throws, the
                    // exception is printed and the image is left as it was.
                    byte[] str = (byte[]) msg.obj;
                    if (str != null) {
                        Bitmap bitmap = BitmapUtils.decodeBitmap(str);
                        // The decoded bitmap is rounded with 40.0F before it is shown.
                        bitmap = BitmapUtils.roundedBitmap(bitmap, 40.0F);
                        activity.headImage.setImageBitmap(bitmap);
                    } else {
                        activity.headImage.setImageResource(R.drawable.ic_garvoza_head);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 25://用户数据
                try {
                    String string = (String) msg.obj;
                    if (StringUtils.isNotEmpty(string)) {
                        // The literal text "false" marks the session as ended: loginState is
                        // stored as "0" and the default head image is shown. An empty reply
                        // changes nothing.
                        if (!string.equals("false")) {
                            activity.accountInfo = (AccountInfoBean) AccountParser.parseAccountInfo(string);
                            // refreshUserInfo runs only when parsing returned a bean.
                            if (activity.accountInfo != null) {
                                activity.refreshUserInfo();
                            }
                        } else {
                            PrefsHelper.putString(activity.context, "loginState", "0");
                            activity.headImage.setImageResource(R.drawable.ic_garvoza_head);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // On any failure the default head image is shown, so a broken reply never
                    // leaves a stale avatar in place.
                    activity.headImage.setImageResource(R.drawable.ic_garvoza_head);
                }
                break;
            case 411://退出登录
                Bundle logoutData = msg.getData();
                if (logoutData != null) {
                    // Logout happens only when the reply carries a non-empty message. Otherwise
                    // the stored session is left untouched.
                    if (StringUtils.isNotEmpty(logoutData.getString("msg"))) {
                        ToastUtils.show(activity.context, logoutData.getString("msg"));
                        // All session values in preferences and AppConfig.userId are cleared
                        // before the two broadcasts go out and before the screen closes.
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
                        Intent intent = new Intent();
                        intent.setAction(MainActivity.viewPagerAction);
                        // Two ordered broadcasts with no required permission, one for each
                        // MainActivity action.
                        activity.sendOrderedBroadcast(intent, null);
                        Intent intent2 = new Intent();
                        intent2.setAction(MainActivity.infoAction);
                        activity.sendOrderedBroadcast(intent2, null);
                        activity.finish();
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
        }
        activity.hideLoading();
    }
}
