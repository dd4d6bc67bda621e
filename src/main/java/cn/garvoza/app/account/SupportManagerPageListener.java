/*
 * A page-change listener for SupportManagerNewActivity whose scroll, scroll-state and selection
 * callbacks all return without acting, so paging proceeds with no side effects from it.
 */
package cn.garvoza.app.account;

import android.support.v4.view.ViewPager;

class SupportManagerPageListener implements ViewPager.OnPageChangeListener {
    final SupportManagerNewActivity activity;

    SupportManagerPageListener(SupportManagerNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int index, float offset, int offsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int page) {
    }

    @Override
    public void onPageSelected(int page) {
    }
}
