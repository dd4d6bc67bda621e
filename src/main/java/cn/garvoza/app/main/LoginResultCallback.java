/*
 * Handles a successful login from the LoginVerifyDialog that GestureRedirectTask shows. The typed
 * account is compared with the userName and userPhone saved earlier; a match goes straight to
 * MainActivity, while any other account is sent to GestureEditActivity. Both paths save the new
 * user's name and phone, dismiss the dialog and finish the hosting activity.
 */
package cn.garvoza.app.main;

import android.content.Intent;

import cn.garvoza.app.account.view.LoginVerifyDialog;
import cn.garvoza.app.main.bean.UserInfoBean;
import cn.garvoza.app.main.util.Printer;
import cn.garvoza.app.main.util.PrefsHelper;
import cn.garvoza.app.main.util.ToastUtils;
import cn.garvoza.app.more.GestureEditActivity;
import cn.garvoza.app.more.bean.PairCallback;

class LoginResultCallback implements PairCallback {
    final GestureRedirectTask parent;
    final LoginVerifyDialog dialog;

    LoginResultCallback(GestureRedirectTask task, LoginVerifyDialog dialog) {
        this.parent = task;
        this.dialog = dialog;
    }

    @Override
    public void onResult(Object obj1, Object obj2) {
        // obj1 is the typed account text and obj2 the returned user; a null obj2 would throw on
        // getUserName.
        String inputMobile = (String) obj1;
        UserInfoBean userInfo = (UserInfoBean) obj2;
        String userName = userInfo.getUserName();
        String userPhone = userInfo.getPhoneNo();
        Printer.print("-----d-" + inputMobile + "--d----d---" + PrefsHelper.getString(this.parent.activity.context, "userName", "0") + "-d----" + PrefsHelper.getString(this.parent.activity.context, "userPhone", "0"));
        Intent intent2;
        // Stored values default to "0" and are read before being overwritten: if userName "u1" was
        // saved and "u1" is typed, the first branch runs; any other input takes the gesture setup
        // path.
        if (inputMobile.equals(PrefsHelper.getString(this.parent.activity.context, "userName", "0")) || inputMobile.equals(PrefsHelper.getString(this.parent.activity.context, "userPhone", "0"))) {
            ToastUtils.show(this.parent.activity.context, "\u767b\u5f55\u6210\u529f");
            PrefsHelper.putString(this.parent.activity.context, "userName", userName);
            PrefsHelper.putString(this.parent.activity.context, "userPhone", userPhone);
            Intent mainActivity = new Intent(this.parent.activity, MainActivity.class);
            this.parent.activity.startActivityForResult(mainActivity, 502);
            Intent broadCast = new Intent();
            broadCast.setAction(MainActivity.viewPagerAction);
            // Announces the login to receivers of MainActivity.viewPagerAction.
            this.parent.activity.sendOrderedBroadcast(broadCast, null);
            this.dialog.dismiss();
            this.parent.activity.finish();
            return;
        }
        PrefsHelper.putString(this.parent.activity.context, "userName", userName);
        PrefsHelper.putString(this.parent.activity.context, "userPhone", userPhone);
        intent2 = new Intent(this.parent.activity.context, GestureEditActivity.class);
        // The "laiyuan" extra is "login" here, while GestureRedirectTask passes "guodu".
        intent2.putExtra("laiyuan", "login");
        this.parent.activity.startActivityForResult(intent2, 500);
        this.dialog.dismiss();
        this.parent.activity.finish();
    }
}
