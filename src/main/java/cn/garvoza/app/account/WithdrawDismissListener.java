/*
 * When the dialog it is set on is dismissed, for any reason, the deposit button is enabled again
 * with its active background, so the user can try again.
 */
package cn.garvoza.app.account;

import android.content.DialogInterface;

import cn.garvoza.app.main.R;

class WithdrawDismissListener implements DialogInterface.OnDismissListener {
    final WithdrawdepositActivity activity;

    WithdrawDismissListener(WithdrawdepositActivity activity) {
        this.activity = activity;
    }

    public void onDismiss(DialogInterface dialog) {
        activity.btnDeposit.setBackgroundResource(R.drawable.btn_professional_selector);
        activity.btnDeposit.setEnabled(true);
    }
}
