/*
 * Keeps the four tabs in step with swipes: when the pager settles on a page, the matching tab is
 * checked. Scroll progress and state events are ignored.
 */
package cn.garvoza.app.items;

import android.support.v4.view.ViewPager;

/**
 * ViewPager加载界面变化时的监听事件
 */
public class CarInfoPageListener implements ViewPager.OnPageChangeListener {
    final CarInfoActivity activity;

    public CarInfoPageListener(CarInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Pages 0 to 3 map to the info, parameter, size and synopsis tabs. Any other index checks
        // nothing, so the previous tab stays checked.
        switch (position) {
            case 0:
                activity.infoTab.setChecked(true);
                break;

            case 1:
                activity.parameterTab.setChecked(true);
                break;
            case 2:
                activity.sizeTab.setChecked(true);
                break;
            case 3:
                activity.synopsisTab.setChecked(true);
                break;
            default:
                break;
        }
    }
}
