/*
 * Callback that, on a "true" result, first closes its ExitConfirmDialog and then opens
 * LoginActivity from the bid activity. Any other result leaves the dialog showing and starts
 * nothing.
 */
package cn.garvoza.app.items;

import android.content.Intent;

import cn.garvoza.app.main.LoginActivity;
import cn.garvoza.app.more.bean.Callback;
import cn.garvoza.app.more.view.ExitConfirmDialog;

class BidMoneyLoginDialogCallback implements Callback {
    final BidMoneyActivity activity;
    final ExitConfirmDialog dialog;

    BidMoneyLoginDialogCallback(BidMoneyActivity activity, ExitConfirmDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onResult(Object result) {
        if (((String) result).equals("true")) {
            dialog.dismiss();
            Intent intent = new Intent(activity, LoginActivity.class);
            activity.startActivity(intent);
        }
    }
}
