/*
 * Dismiss listener that restores the bid button's clickable background and re-enables it whenever
 * the watched dialog closes, whatever closed it.
 */
package cn.garvoza.app.items;

import android.content.DialogInterface;

import cn.garvoza.app.main.R;

class BidMoneyDismissListener implements DialogInterface.OnDismissListener {
    final BidMoneyActivity activity;

    BidMoneyDismissListener(BidMoneyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        //恢复可点击
        activity.bidButton.setBackgroundResource(R.drawable.btn_professional_selector);
        activity.bidButton.setEnabled(true);
    }
}
