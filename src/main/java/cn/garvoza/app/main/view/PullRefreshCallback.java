/*
 * Callback for PullToRefreshLayout, with one hook for a pull-down refresh and one for a pull-up
 * load-more.
 */
package cn.garvoza.app.main.view;

public interface PullRefreshCallback {
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout);

    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout);
}
