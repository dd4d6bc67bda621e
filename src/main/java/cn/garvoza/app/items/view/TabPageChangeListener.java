/*
 * Keeps the tab strip in step with its pager and forwards each page event to the strip's optional
 * page listener. While a page scrolls the strip stores position and fraction, scrolls and redraws;
 * when scrolling stops it snaps to the current tab.
 */
package cn.garvoza.app.items.view;

import android.support.v4.view.ViewPager;

/**
 * 选项卡的页面滚动监听器。
 */
class TabPageChangeListener implements ViewPager.OnPageChangeListener {
	final PagerSlidingTabStrip tabStrip;

	TabPageChangeListener(PagerSlidingTabStrip tabStrip) {
		this.tabStrip = tabStrip;
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		// 0 表示滚动已停止
		if (state == 0) {
			tabStrip.scrollToChild(tabStrip.pager.getCurrentItem(), 0);
		}
		if (tabStrip.pageListener != null) {
			tabStrip.pageListener.onPageScrollStateChanged(state);
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {
		tabStrip.currentPosition = position;
		tabStrip.positionOffset = positionOffset;
		// Fraction of the current tab's width, e.g. 0.5 of a 200-pixel tab gives 100 pixels.
		int offset = (int) (positionOffset * tabStrip.tabsContainer
				.getChildAt(position).getWidth());
		tabStrip.scrollToChild(position, offset);
		tabStrip.invalidate();
		if (tabStrip.pageListener != null) {
			tabStrip.pageListener.onPageScrolled(position, positionOffset,
					positionOffsetPixels);
		}
	}

	@Override
	public void onPageSelected(int position) {
		tabStrip.scrollState = position;
		tabStrip.updateTabs();
		if (tabStrip.pageListener != null) {
			tabStrip.pageListener.onPageSelected(position);
		}
	}
}
