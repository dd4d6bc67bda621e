/*
 * Opens the detail screen for a tapped money list item. The item's BORROW_ID is stored globally in
 * AppConfig.currentBidId and also passed as the "bidId" extra. The screen is started for a result,
 * so its result returns to FragmentMoney under request code 500.
 */
package cn.garvoza.app.main;

import android.content.Intent;
import android.view.View;

import cn.garvoza.app.items.CrowdDetailsActivity;
import cn.garvoza.app.items.adapter.ItemClickListener;
import cn.garvoza.app.items.bean.ItemListBean;
import cn.garvoza.app.main.net.AppConfig;

class MoneyItemClickListener implements ItemClickListener {
    final FragmentMoney fragment;

    MoneyItemClickListener(FragmentMoney fragmentMoney) {
        this.fragment = fragmentMoney;
    }

    @Override
    public void onItemClick(View view, int position) {
        AppConfig.currentBidId = ((ItemListBean) this.fragment.investList.get(position)).getBORROW_ID();
        Intent intent = new Intent(this.fragment.getActivity(), CrowdDetailsActivity.class);
        intent.putExtra("bidId", AppConfig.currentBidId);
        this.fragment.startActivityForResult(intent, 500);
    }

    @Override
    public boolean onItemLongClick(View view, int position) {
        return false;
    }
}
