/*
 * Sends any tap on a home top item to main category 0, whatever position was tapped; long presses
 * are reported as not consumed.
 */
package cn.garvoza.app.main;

import android.view.View;

import cn.garvoza.app.items.adapter.ItemClickListener;

class HomeTopClickListener implements ItemClickListener {
    final FragmentHome home;

    HomeTopClickListener(FragmentHome fragmentHome) {
        this.home = fragmentHome;
    }

    @Override
    public boolean onItemLongClick(View view, int position) {
        return false;
    }

    @Override
    public void onItemClick(View view, int position) {
        this.home.mainActivity.switchCategory(0);
    }
}
