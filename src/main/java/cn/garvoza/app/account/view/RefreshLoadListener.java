/*
 * Two callbacks: one to refresh the content and one to load more.
 */
package cn.garvoza.app.account.view;

/**
 * 下拉刷新监听器
 *
 */
public interface RefreshLoadListener {

	void onRefresh();

	void onLoadMore();

}
