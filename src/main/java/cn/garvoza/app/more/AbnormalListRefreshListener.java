/*
 * Turns a pull-to-refresh into a first-page reload by resetting the shared pageNo before calling
 * loadList.
 */
package cn.garvoza.app.more;

import cn.garvoza.app.main.view.OnRefreshListener;

class AbnormalListRefreshListener implements OnRefreshListener {
    final AbnormalListActivity activity;

    AbnormalListRefreshListener(final AbnormalListActivity activity) {
        this.activity = activity;
    }

    // 刷新
    @Override
    public void onRefresh() {
        // Must come before loadList: with pageNo at 1, the result handler clears dataList instead
        // of appending to it.
        activity.pageNo = 1;
        activity.loadList();
    }
}
