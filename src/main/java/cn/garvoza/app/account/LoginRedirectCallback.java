/*
 * Opens LoginActivity from the held RecommendCenterActivity when the callback result is the string
 * "true"; any other String result leaves the screen as it is.
 */
package cn.garvoza.app.account;

import android.content.Intent;

import cn.garvoza.app.main.LoginActivity;
import cn.garvoza.app.more.bean.Callback;

class LoginRedirectCallback implements Callback {
    final RecommendCenterActivity activity;

    LoginRedirectCallback(RecommendCenterActivity recommendCenterActivity) {
        this.activity = recommendCenterActivity;
    }

    @Override
    public void onResult(Object result) {
        // The cast requires a String result, and a null result throws here.
        if (((String) result).equals("true")) {
            Intent intent = new Intent(this.activity, LoginActivity.class);
            this.activity.startActivity(intent);
        }
    }
}
