/*
 * Reacts to bottom tab changes in MainActivity. Each of the four tabs records itself in the static
 * MainActivity.selectedTab, configures the title bar icons and visibility, and moves the view
 * pager to its page, 0 to 3. The third, account tab needs a login state of "1". Without it, the
 * previous tab is re-checked, a toast is shown and LoginActivity is opened. selectedTab therefore
 * keeps naming the last tab that was allowed.
 */
package cn.garvoza.app.main;

import android.content.Intent;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;

import cn.garvoza.app.main.net.NetworkErrorDialog;
import cn.garvoza.app.main.util.ToastUtils;

class MainTabCheckListener implements OnCheckedChangeListener {
    final MainActivity activity;

    MainTabCheckListener(MainActivity activity) {
        this.activity = activity;
    }

    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.id_tab1:
                // homeTab is reached statically, while the money, account and more tabs are read
                // from the activity instance.
                MainActivity.selectedTab = MainActivity.homeTab;
                this.activity.showTitleLayout();
                this.activity.setCenterTwoIcon(R.drawable.ic_home_title);
                this.activity.viewPager.setCurrentItem(0);
                this.activity.setRightThreeVisible(0);
                // Only the home tab sets a right icon, tagged "phone"; the other tabs pass 0 to
                // setRightThreeIcon.
                this.activity.setRightThreeIconWithTag(R.drawable.garvoza_contact, "phone");
                this.activity.setCenterOneIcon(0);
                return;
            case R.id.id_tab2:
                MainActivity.selectedTab = this.activity.moneyTab;
                this.activity.showTitleLayout();
                // The title is the current selectedCategory, which MainItemClickListener updates
                // on each category pick.
                this.activity.showCenterTitle(this.activity.selectedCategory);
                this.activity.viewPager.setCurrentItem(1);
                this.activity.setRightThreeVisible(0);
                this.activity.setRightThreeIcon(0);
                // The money tab alone puts an icon in the first centre slot; every other tab
                // passes 0.
                this.activity.setCenterOneIcon(R.drawable.ic_shrink);
                return;
            case R.id.id_tab3:
                // This runs before the login check, so it takes effect even when the switch to the
                // account tab is refused.
                this.activity.setRightThreeIcon(0);
                // 账户页需要登录
                if (new NetworkErrorDialog(this.activity.context).getLoginState().equals("1")) {
                    MainActivity.selectedTab = this.activity.accountTab;
                    this.activity.hideTitleLayout();
                    this.activity.showCenterTitle("\u8d26\u6237");
                    this.activity.viewPager.setCurrentItem(2);
                    this.activity.setRightThreeVisible(1);
                    this.activity.setCenterOneIcon(0);
                    return;
                }
                // The account tab is unchecked and the previously selected tab is checked again,
                // so the bar shows a tab that was actually allowed.
                this.activity.accountTab.setChecked(false);
                MainActivity.selectedTab.setChecked(true);
                ToastUtils.show(this.activity.context, "\u60a8\u8fd8\u672a\u767b\u5f55,\u8bf7\u767b\u5f55");
                Intent intent = new Intent(this.activity.context, LoginActivity.class);
                // The login screen opens on top; the tab bar stays on the earlier tab.
                this.activity.startActivity(intent);
                return;
            case R.id.id_tab4:
                MainActivity.selectedTab = this.activity.moreTab;
                this.activity.showTitleLayout();
                this.activity.showCenterTitle("\u66f4\u591a");
                this.activity.setRightThreeIcon(0);
                this.activity.viewPager.setCurrentItem(3);
                this.activity.setRightThreeVisible(0);
                this.activity.setCenterOneIcon(0);
                // The more tab alone turns off clicks on the centre title area.
                this.activity.centerTitleLayout.setClickable(false);
                return;
            default:
                return;
        }
    }
}
