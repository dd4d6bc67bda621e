/*
 * Opens CrowdDetailsActivity for a tapped success row.
 */
package cn.garvoza.app.main;

import android.content.Intent;
import android.view.View;

import cn.garvoza.app.items.CrowdDetailsActivity;
import cn.garvoza.app.items.adapter.ItemClickListener;
import cn.garvoza.app.items.bean.SuccessItemBean;
import cn.garvoza.app.main.net.AppConfig;

class HomeSuccessItemClickListener implements ItemClickListener {
    final FragmentHome fragment;

    HomeSuccessItemClickListener(FragmentHome f) {
        this.fragment = f;
    }

    @Override
    public void onItemClick(View view, int position) {
        // The bid id goes to AppConfig.currentBidId and to the "bidId" extra. successList must
        // hold at least one item.
        AppConfig.currentBidId = ((SuccessItemBean) this.fragment.successList.get(0)).getBORROW_ID();
        // The position argument is ignored: with two success entries, tapping either row opens
        // entry 0.
        Intent intent = new Intent(this.fragment.getActivity(), CrowdDetailsActivity.class);
        intent.putExtra("bidId", AppConfig.currentBidId);
        // Launched with request code 500 like HomeItemClickListener.
        this.fragment.startActivityForResult(intent, 500);
    }

    @Override
    public boolean onItemLongClick(View view, int position) {
        return false;
    }
}
