/*
 * Callback that opens LoginActivity from the vote details activity when the result is the string
 * "true". Any other string starts nothing.
 */
package cn.garvoza.app.items;

import android.content.Intent;

import cn.garvoza.app.main.LoginActivity;
import cn.garvoza.app.more.bean.Callback;

class VoteDetailsLoginCallback implements Callback {
    final VoteDetailsActivity activity;

    VoteDetailsLoginCallback(VoteDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Object result) {
        if (((String) result).equals("true")) {
            Intent intent = new Intent(activity, LoginActivity.class);
            activity.startActivity(intent);
        }
    }
}
