/*
 * Callback for a header refresh on a PullToRefreshView, given the view that triggered it.
 */
package cn.garvoza.app.main.view;

public interface HeaderRefreshListener {
    /**
     * 重写重新加载逻辑
     */
    public void onHeaderRefresh(PullToRefreshView view);
}
