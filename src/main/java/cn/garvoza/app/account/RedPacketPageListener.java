/*
 * A page-change listener for RedPacketActivity that checks the login state each time a page is
 * selected. If the stored state is not "1", it toasts a login prompt, opens LoginActivity with
 * request code 500 and finishes the activity.
 */
package cn.garvoza.app.account;

import android.content.Intent;
import android.support.v4.view.ViewPager;

import cn.garvoza.app.main.LoginActivity;
import cn.garvoza.app.main.net.NetworkErrorDialog;
import cn.garvoza.app.main.util.ToastUtils;

class RedPacketPageListener implements ViewPager.OnPageChangeListener {
    final RedPacketActivity activity;

    RedPacketPageListener(RedPacketActivity activity) {
        this.activity = activity;
    }

    /**
     * Only the onPageSelected callback acts; the other two are left empty.
     */
    @Override
    public void onPageScrolled(int index, float offset, int offsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int page) {
    }

    @Override
    public void onPageSelected(int page) {
        // Leaving the first page requires a logged-in user
        if (!new NetworkErrorDialog(this.activity.context).getLoginState().equals("1")) {
            // A new NetworkErrorDialog is built on every selection just to read the login state,
            // so each page change repeats the check.
            ToastUtils.show(this.activity.context, "您还未登录,请登录");
            Intent intent = new Intent(this.activity, LoginActivity.class);
            this.activity.startActivityForResult(intent, 500);
            this.activity.finish();
        }
    }
}
