/*
 * Opens the detail screen for a tapped row of VoteFragment's list and leaves long presses
 * unhandled.
 */
package cn.garvoza.app.account.fragment;

import android.content.Intent;
import android.view.View;

import cn.garvoza.app.account.adapter.SellItemClickListener;
import cn.garvoza.app.account.bean.SupportManagerBean;
import cn.garvoza.app.items.CrowdDetailsActivity;
import cn.garvoza.app.main.net.AppConfig;

class VoteItemListener implements SellItemClickListener {
    final VoteFragment fragment;

    VoteItemListener(VoteFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View v, int position) {
        // The position indexes dataList directly, so it must follow the adapter's order. The id
        // reaches the detail screen through the static AppConfig.currentBidId, since the intent
        // carries no extras.
        AppConfig.currentBidId = ((SupportManagerBean) fragment.dataList.get(position)).getBORROW_ID();
        Intent intent = new Intent(fragment.getActivity(), CrowdDetailsActivity.class);
        fragment.startActivityForResult(intent, 500);
    }

    @Override
    public boolean onItemLongClick(View v, int position) {
        // Returning false leaves the long press unconsumed.
        return false;
    }
}
