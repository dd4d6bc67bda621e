/*
 * Switches the tab strip's pager to the stored index when that tab is clicked.
 */
package cn.garvoza.app.items.view;

import android.view.View;

class TabClickListener implements View.OnClickListener {
	final PagerSlidingTabStrip tabStrip;
	final int index;

	TabClickListener(PagerSlidingTabStrip tabStrip, int index) {
		this.tabStrip = tabStrip;
		this.index = index;
	}

	public void onClick(View v) {
		tabStrip.pager.setCurrentItem(index);
	}
}
