package cn.garvoza.app.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import cn.garvoza.app.main.net.AppConfig;
import cn.garvoza.app.main.net.NetworkErrorDialog;
import cn.garvoza.app.main.util.LogUtil;
import cn.garvoza.app.main.util.MiuiUtil;
import cn.garvoza.app.main.util.PrefsHelper;
import cn.garvoza.app.main.util.ToastUtils;
import cn.garvoza.app.more.view.ExitAffirmDialog;

/**
 * 广播接收者，接收用户重复登陆广播
 */
public class MainActivity$LoginDialogReceiver extends BroadcastReceiver {
    final MainActivity activity;

    public MainActivity$LoginDialogReceiver(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * Acts only while the login state is "1". Stored user data is cleared before anything else.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            String strs = intent.getStringExtra("strs");
            NetworkErrorDialog checker = new NetworkErrorDialog(context);
            if (checker.getLoginState().equals("1")) {
                AppConfig.userId = "";
                PrefsHelper.putString(this.activity.context, "loginState", "0");
                PrefsHelper.putString(this.activity.context, "userId", "0");
                PrefsHelper.putString(this.activity.context, "userName", "0");
                PrefsHelper.putString(this.activity.context, "token", "");
                // MainActivity is started again. The two broadcasts below reach this activity's
                // own receivers to reload all pages and return to page 0.
                context.startActivity(new Intent(context, MainActivity.class));
                Intent intent2 = new Intent();
                intent2.putExtra("loginstate", "0");
                intent2.setAction(MainActivity.loadDataAction);
                this.activity.sendOrderedBroadcast(intent2, null);
                Intent intent3 = new Intent();
                intent3.putExtra("loginstate", "0");
                intent3.setAction(MainActivity.viewPagerAction);
                this.activity.sendOrderedBroadcast(intent3, null);
                // Extra "strs" equal to "ding" shows the re-login dialog. Any other value gets a
                // toast and the login screen.
                if (strs.equals("ding")) {
                    ExitAffirmDialog dialog = new ExitAffirmDialog(this.activity.context, "账号在一台设备上登录,非本人操作建议修改密码", "重新登录");
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.setOnKeyListener(MainActivity.dialogKeyListener);
                    dialog.setCallback(new LoginDialogDismissCallback(this, dialog));
                    // The window type must be set before show(). It depends on MiuiUtil.isMiui();
                    // on other systems it is set only above API 20.
                    if (MiuiUtil.isMiui()) {
                        dialog.getWindow().setType(2005);
                    } else if (Build.VERSION.SDK_INT > 20) {
                        dialog.getWindow().setType(2003);
                    }

                    dialog.show();
                } else {
                    ToastUtils.showToast(this.activity.context, "账号已过期,请重新登录");
                    Intent intent11 = new Intent(this.activity, LoginActivity.class);
                    this.activity.startActivity(intent11);
                }
            }

        } catch (Exception e) {
            LogUtil.logInfoAlt("异常", e.toString());
        }
    }
}
