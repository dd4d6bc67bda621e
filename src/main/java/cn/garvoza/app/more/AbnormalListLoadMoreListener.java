/*
 * Forwards the list's load-more event to activity.loadList and leaves pageNo where the result
 * handler last advanced it.
 */
package cn.garvoza.app.more;

import cn.garvoza.app.main.view.OnLoadListener;

class AbnormalListLoadMoreListener implements OnLoadListener {
    final AbnormalListActivity activity;

    AbnormalListLoadMoreListener(final AbnormalListActivity activity) {
        this.activity = activity;
    }

    // 加载更多
    @Override
    public void onLoad() {
        activity.loadList();
    }
}
