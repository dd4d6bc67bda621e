/*
 * Drives the pager from the tab group, the reverse of CarInfoPageListener's mapping. Each of the
 * four tab ids moves the pager to its page, and an unlisted id changes nothing.
 */
package cn.garvoza.app.items;

import android.widget.RadioGroup;

import cn.garvoza.app.main.R;

/**
 * Tab状态变化的监听事件
 */
class CarInfoTabListener implements RadioGroup.OnCheckedChangeListener {
    final CarInfoActivity activity;
    CarInfoTabListener(CarInfoActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.id_info:
                activity.viewPager.setCurrentItem(0);
                activity.setRightThreeVisible(0);
                break;
            // This is the only tab that does not call setRightThreeVisible(0). The other three
            // call it after switching page.
            case R.id.id_carcanshu:
                activity.viewPager.setCurrentItem(1);
                break;
            case R.id.id_carsize:
                activity.viewPager.setCurrentItem(2);
                activity.setRightThreeVisible(0);
                break;
            case R.id.id_jianjie:
                activity.viewPager.setCurrentItem(3);
                activity.setRightThreeVisible(0);
                break;
        }
    }
}
