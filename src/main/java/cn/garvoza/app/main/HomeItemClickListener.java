/*
 * Opens CrowdDetailsActivity for a tapped home row, passing the bid id both in the "bidId" extra
 * and in the static AppConfig.currentBidId. With three hot items, positions 0 to 2 open their own
 * bids, while every position from 3 on opens the first success item.
 */
package cn.garvoza.app.main;

import android.content.Intent;
import android.view.View;

import cn.garvoza.app.items.CrowdDetailsActivity;
import cn.garvoza.app.items.adapter.ItemClickListener;
import cn.garvoza.app.items.bean.HotItemBean;
import cn.garvoza.app.items.bean.SuccessItemBean;
import cn.garvoza.app.main.net.AppConfig;

class HomeItemClickListener implements ItemClickListener {
    final FragmentHome fragment;

    HomeItemClickListener(FragmentHome f) {
        this.fragment = f;
    }

    @Override
    public void onItemClick(View view, int position) {
        Intent intent;
        // Positions below the hot item count map one to one onto hotItemList.
        if (position < this.fragment.hotItemList.size()) {
            // The static field is set first, and the extra is then copied from it.
            AppConfig.currentBidId = ((HotItemBean) this.fragment.hotItemList.get(position)).getBORROW_ID();
            intent = new Intent(this.fragment.getActivity(), CrowdDetailsActivity.class);
            intent.putExtra("bidId", AppConfig.currentBidId);
            // Request code 500, the same code used by HomeSuccessItemClickListener.
            this.fragment.startActivityForResult(intent, 500);
            return;
        }
        // Any other position takes the id from the first entry of successList, which must then
        // be non-empty.
        AppConfig.currentBidId = ((SuccessItemBean) this.fragment.successList.get(0)).getBORROW_ID();
        intent = new Intent(this.fragment.getActivity(), CrowdDetailsActivity.class);
        intent.putExtra("bidId", AppConfig.currentBidId);
        this.fragment.startActivityForResult(intent, 500);
    }

    @Override
    public boolean onItemLongClick(View view, int position) {
        return false;
    }
}
