/*
 * Submits the withdrawal through the activity only when the confirm dialog returns the string
 * "true"; any other String does nothing, and a non-String throws.
 */
package cn.garvoza.app.account;

import cn.garvoza.app.more.bean.Callback;

class WithdrawConfirmCallback implements Callback {
    final WithdrawdepositActivity activity;

    WithdrawConfirmCallback(WithdrawdepositActivity activity) {
        this.activity = activity;
    }

    public void onResult(Object obj) {
        if (((String) obj).equals("true")) {
            activity.submitWithdraw();
        }
    }
}
