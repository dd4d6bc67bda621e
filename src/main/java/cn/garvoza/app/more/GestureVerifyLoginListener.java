/*
 * Mirrors GestureVerifyLoginCallback, but reaches the activity through the GestureVerifyListener
 * that opened the dialog. The typed account is checked against both stored identity preferences. A
 * new account is stored and sent to gesture setup with request code 500. A known account is
 * re-stored, MainActivity opens with request code 502 and a viewPagerAction broadcast follows.
 * Both paths dismiss the dialog and finish.
 */
package cn.garvoza.app.more;

import android.content.Intent;

import cn.garvoza.app.account.view.LoginVerifyDialog;
import cn.garvoza.app.main.MainActivity;
import cn.garvoza.app.main.bean.UserInfoBean;
import cn.garvoza.app.main.util.PrefsHelper;
import cn.garvoza.app.main.util.Printer;
import cn.garvoza.app.main.util.ToastUtils;
import cn.garvoza.app.more.bean.PairCallback;

class GestureVerifyLoginListener implements PairCallback {
    final GestureVerifyListener outer;
    final LoginVerifyDialog dialog2;

    GestureVerifyLoginListener(final GestureVerifyListener outer, final LoginVerifyDialog dialog2) {
        this.outer = outer;
        this.dialog2 = dialog2;
    }

    @Override
    public void onResult(Object params1, Object params2) {
        // params1 holds the account the user entered, and params2 holds the UserInfoBean whose
        // name and phone get stored.
        String userPhone = (String) params1;
        UserInfoBean bean = (UserInfoBean) params2;
        String userName = bean.getUserName();
        String phoneNo = bean.getPhoneNo();

        // 如果更换账户
        Printer.print("-----d-" + userPhone + "--d----d---" + PrefsHelper.getString(outer.activity.context, "userName", "0")
                + "-d----" + PrefsHelper.getString(outer.activity.context, "userPhone", "0"));
        // The typed account must differ from both stored values to count as a switch; a stored
        // value that was never written reads as "0".
        if (!userPhone.equals(PrefsHelper.getString(outer.activity.context, "userName", "0"))
                && !userPhone.equals(PrefsHelper.getString(outer.activity.context, "userPhone", "0"))) {
            PrefsHelper.putString(outer.activity.context, "userName", userName);
            PrefsHelper.putString(outer.activity.context, "userPhone", phoneNo);

            Intent intent = new Intent(outer.activity.context, GestureEditActivity.class);
            intent.putExtra("laiyuan", "login");
            outer.activity.startActivityForResult(intent, 500);
            dialog2.dismiss();
            outer.activity.finish();
        } else {
            ToastUtils.show(outer.activity.context, "登录成功");

            // Known accounts are still re-stored from the bean, so name and phone reflect the
            // latest login.
            PrefsHelper.putString(outer.activity.context, "userName", userName);
            PrefsHelper.putString(outer.activity.context, "userPhone", phoneNo);
            Intent intent = new Intent(outer.activity, MainActivity.class);
            outer.activity.startActivityForResult(intent, 502);

            Intent it = new Intent();
            it.setAction(MainActivity.viewPagerAction);
            outer.activity.sendOrderedBroadcast(it, null);

            // Dismissed before finish so that the dialog does not outlive its activity window.
            dialog2.dismiss();
            outer.activity.finish();
        }
    }
}
