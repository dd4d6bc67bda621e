/*
 * Callback for a footer refresh on a PullToRefreshView, given the view that triggered it.
 */
package cn.garvoza.app.main.view;

public interface FooterRefreshListener {
    /**
     * 重新加载子view需重写此方法
     */
    public void onFooterRefresh(PullToRefreshView view);
}
