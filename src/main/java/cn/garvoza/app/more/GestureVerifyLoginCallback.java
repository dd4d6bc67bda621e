/*
 * Handles a successful login from the verification dialog. The entered account is compared with
 * the stored "userName" and "userPhone" preferences. If it matches neither, it counts as a new
 * account: the new identity is stored and the user goes to gesture setup with request code 500.
 * Otherwise the identity is rewritten, MainActivity opens with request code 502 and an ordered
 * viewPagerAction broadcast is sent. Both paths dismiss the dialog and finish the activity.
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

class GestureVerifyLoginCallback implements PairCallback {
    final GestureVerifyActivity activity;
    final LoginVerifyDialog dialog;

    GestureVerifyLoginCallback(final GestureVerifyActivity activity, final LoginVerifyDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onResult(Object params1, Object params2) {
        // params1 is the account typed into the dialog, and params2 is the UserInfoBean supplied
        // with it.
        String userPhone = (String) params1;
        UserInfoBean bean = (UserInfoBean) params2;
        String userName = bean.getUserName();
        String phoneNo = bean.getPhoneNo();

        // 如果更换账户
        Printer.print("-----d-" + userPhone + "--d----d---" + PrefsHelper.getString(activity.context, "userName", "0") + "-d----"
                + PrefsHelper.getString(activity.context, "userPhone", "0"));
        // Missing preferences read as "0", so when nothing is stored any real account counts as a
        // change.
        if (!userPhone.equals(PrefsHelper.getString(activity.context, "userName", "0"))
                && !userPhone.equals(PrefsHelper.getString(activity.context, "userPhone", "0"))) {
            PrefsHelper.putString(activity.context, "userName", userName);
            PrefsHelper.putString(activity.context, "userPhone", phoneNo);

            Intent intent = new Intent(activity.context, GestureEditActivity.class);
            intent.putExtra("laiyuan", "login");
            activity.startActivityForResult(intent, 500);
            // Dismissing before finish closes the dialog while its activity window still exists.
            dialog.dismiss();
            activity.finish();
        } else {
            ToastUtils.show(activity.context, "登录成功");

            PrefsHelper.putString(activity.context, "userName", userName);
            PrefsHelper.putString(activity.context, "userPhone", phoneNo);
            Intent intent = new Intent(activity, MainActivity.class);
            activity.startActivityForResult(intent, 502);

            Intent it = new Intent();
            it.setAction(MainActivity.viewPagerAction);
            activity.sendOrderedBroadcast(it, null);

            dialog.dismiss();
            activity.finish();
        }
    }
}
