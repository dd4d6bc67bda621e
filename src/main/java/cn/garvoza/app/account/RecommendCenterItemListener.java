/*
 * A listener for the invite list that does nothing on taps and returns false from long presses, so
 * a long press is never reported as consumed.
 */
package cn.garvoza.app.account;

import android.view.View;

import cn.garvoza.app.account.adapter.InviteClickListener;

class RecommendCenterItemListener implements InviteClickListener {
    final RecommendCenterActivity activity;

    RecommendCenterItemListener(RecommendCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position) {

    }

    @Override
    public boolean onItemLongClick(View view, int position) {
        return false;
    }

}
