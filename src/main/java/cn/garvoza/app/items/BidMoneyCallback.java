/*
 * Callback that starts the bid submission on its activity only when the result is the string
 * "true"; any other string is ignored.
 */
package cn.garvoza.app.items;

import cn.garvoza.app.more.bean.Callback;

class BidMoneyCallback implements Callback {
    final BidMoneyActivity activity;

    BidMoneyCallback(BidMoneyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Object result) {
        if (((String) result).equals("true")) {
            activity.submitBid();
        }
    }
}
