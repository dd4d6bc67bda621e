/*
 * Opens AutoymActivity from the held PersonSetActivity when the callback result is the string
 * "true"; any other String result does nothing.
 */
package cn.garvoza.app.account;

import android.content.Intent;

import cn.garvoza.app.more.bean.Callback;

class AutoymStartCallback implements Callback {
    final PersonSetActivity activity;

    AutoymStartCallback(PersonSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Object result) {
        // The result must be a non-null String, or the cast or the equals call throws.
        if (((String) result).equals("true")) {
            Intent intent = new Intent(this.activity, AutoymActivity.class);
            this.activity.startActivity(intent);
        }
    }
}
