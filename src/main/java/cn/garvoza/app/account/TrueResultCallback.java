/*
 * Holds the SubscribeSuccessCallback it is given and casts each result to String to compare it
 * with "true".
 */
package cn.garvoza.app.account;

import cn.garvoza.app.more.bean.Callback;

class TrueResultCallback implements Callback {
    final SubscribeSuccessCallback activity;

    TrueResultCallback(SubscribeSuccessCallback activity) {
        this.activity = activity;
    }

    public void onResult(Object obj) {
        // A null or non-String result throws here.
        if (((String) obj).equals("true")) {

        }
    }
}
