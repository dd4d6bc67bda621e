/*
 * Calls the held PersonSetActivity's logout only when the callback result is the string "true".
 */
package cn.garvoza.app.account;

import cn.garvoza.app.more.bean.Callback;

class PersonSetRefreshCallback implements Callback {
    final PersonSetActivity activity;

    PersonSetRefreshCallback(PersonSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Object result) {
        if (((String) result).equals("true")) {
            this.activity.logout();
        }
    }
}
