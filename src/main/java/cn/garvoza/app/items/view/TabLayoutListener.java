/*
 * Runs once after the tab strip's first layout, unregistering itself, syncing the strip's position
 * with the pager's current page and scrolling that tab into view.
 */
package cn.garvoza.app.items.view;

import android.view.ViewTreeObserver;

class TabLayoutListener implements
		ViewTreeObserver.OnGlobalLayoutListener {
	final PagerSlidingTabStrip tabStrip;

	TabLayoutListener(PagerSlidingTabStrip tabStrip) {
		this.tabStrip = tabStrip;
	}

	@SuppressWarnings("deprecation")
	@Override
	public void onGlobalLayout() {
		tabStrip.getViewTreeObserver().removeGlobalOnLayoutListener(this);
		tabStrip.currentPosition = tabStrip.pager.getCurrentItem();
		tabStrip.scrollToChild(tabStrip.currentPosition, 0);
	}
}
