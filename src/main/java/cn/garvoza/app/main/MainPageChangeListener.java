/*
 * Keeps MainActivity's title bar, bottom tabs and stored page index in step with the ViewPager's
 * selected page. Only onPageSelected acts; the two scroll callbacks are empty. Pages 0, 1 and 3
 * always record their index in MainActivity.pendingState, check their tab and set the title icons
 * and visibility. Page 2 is gated on login: when logged out, the pager is sent back to the last
 * recorded page and LoginActivity is opened.
 */
package cn.garvoza.app.main;

import android.content.Intent;
import android.support.v4.view.ViewPager.OnPageChangeListener;

import cn.garvoza.app.main.net.NetworkErrorDialog;
import cn.garvoza.app.main.util.ToastUtils;

/**
 * ViewPager 页面切换
 */
public class MainPageChangeListener implements OnPageChangeListener {
    final MainActivity activity;

    public MainPageChangeListener(MainActivity activity) {
        this.activity = activity;
    }

    // 手机页面滑动的过程中调用此方法
    @Override
    public void onPageScrollStateChanged(int pPosition) {

    }

    // 当页面滑动时，调用此方法
    @Override
    public void onPageScrolled(int pPosition, float pPositionOffset, int pPositionOffsetPixels) {

    }

    // 页面选择后
    @Override
    public void onPageSelected(int pPosition) {

        switch (pPosition) {            //需要执行的操作
            case 0:

                // pendingState is the static MainActivity field that case 2 reads back, so each
                // accepted page must write it here.
                activity.pendingState = 0;

                activity.showTitleLayout();                          //设置标题隐藏或显示

                activity.setRightThreeIconWithTag(R.drawable.garvoza_contact, "phone");
                activity.setCenterTwoIcon(R.drawable.ic_home_title);

                // Checking the tab keeps the bottom bar in step when the page was changed by
                // swiping rather than by tapping the tab.
                activity.homeTab.setChecked(true);                      //导航栏点击效果

                activity.setRightThreeVisible(1);

                activity.setCenterOneIcon(0);

                break;

            case 1:

                activity.pendingState = 1;

                activity.showTitleLayout();                          //设置标题隐藏或显示

                activity.showCenterTitle(activity.selectedCategory);

                activity.moneyTab.setChecked(true);                      //导航栏点击效果

                activity.setRightThreeVisible(0);

                activity.setRightThreeIcon(0);

                activity.setCenterOneIcon(R.drawable.ic_shrink);

                break;
            case 2:
                NetworkErrorDialog nd = new NetworkErrorDialog(activity.context);

                //如果登录
                if (nd.getLoginState().equals("1")) {

                    activity.pendingState = 2;

                    activity.hideTitleLayout();                           //设置标题隐藏或显示

                    activity.showCenterTitle("账户");

                    activity.accountTab.setChecked(true);                       //导航栏点击效果

                    activity.viewPager.setCurrentItem(2);                  //切换到账户页

                    activity.setRightThreeVisible(1);

                    activity.setCenterOneIcon(0);
                } else {
                    // pendingState was not updated for page 2, so it still holds the previous
                    // page; for example, swiping from page 1 to 2 while logged out returns the
                    // pager to page 1, which runs case 1 again for it.
                    activity.viewPager.setCurrentItem(MainActivity.pendingState);
                    ToastUtils.showToast(activity.context, "您还未登录,请登录");
                    Intent intent = new Intent(activity.context,
                        LoginActivity.class);
                    activity.startActivity(intent);
                }

                // Runs in both branches, whether the account page was shown or the pager was sent
                // back.
                activity.setRightThreeIcon(0);
                break;
            case 3:
                activity.pendingState = 3;

                activity.showTitleLayout();                          //设置标题隐藏或显示

                activity.showCenterTitle("更多");

                activity.setRightThreeIcon(0);

                activity.moreTab.setChecked(true);                      //导航栏点击效果

                activity.setRightThreeVisible(0);

                activity.setCenterOneIcon(0);

                // Only this case makes the center title unclickable; no other case here makes it
                // clickable again.
                activity.centerTitleLayout.setClickable(false);

                break;
        }
    }
}
