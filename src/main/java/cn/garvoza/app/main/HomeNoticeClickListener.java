/*
 * Opens NoticeActivity when a notice row is tapped, whichever position was hit.
 */
package cn.garvoza.app.main;

import android.content.Intent;
import android.view.View;

import cn.garvoza.app.home.NoticeActivity;
import cn.garvoza.app.items.adapter.ItemClickListener;

class HomeNoticeClickListener implements ItemClickListener {
    final FragmentHome fragment;

    HomeNoticeClickListener(FragmentHome f) {
        this.fragment = f;
    }

    @Override
    public void onItemClick(View v, int position) {
        // Nothing happens while noticeList is null or empty; otherwise request code 503 is used,
        // unlike the 500 of the detail screens.
        if (this.fragment.noticeList != null && this.fragment.noticeList.size() > 0) {
            Intent intent = new Intent(this.fragment.getActivity(), NoticeActivity.class);
            this.fragment.startActivityForResult(intent, 503);
        }
    }

    @Override
    public boolean onItemLongClick(View view, int position) {
        return false;
    }
}
