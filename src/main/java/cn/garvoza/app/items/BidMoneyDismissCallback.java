/*
 * Callback tied to one ExitAffirmDialog: a result equal to "true" dismisses that dialog, and any
 * other string leaves it showing.
 */
package cn.garvoza.app.items;

import cn.garvoza.app.more.bean.Callback;
import cn.garvoza.app.more.view.ExitAffirmDialog;

class BidMoneyDismissCallback implements Callback {
    final BidMoneyActivity activity;
    final ExitAffirmDialog dialog;

    BidMoneyDismissCallback(BidMoneyActivity activity, ExitAffirmDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onResult(Object result) {
        // The result must be a String, or the cast throws before the comparison.
        if (((String) result).equals("true")) {
            dialog.dismiss();
        }
    }
}
