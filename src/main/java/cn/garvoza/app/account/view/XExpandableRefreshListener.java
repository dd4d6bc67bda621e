/*
 * Two callbacks: one to refresh the expandable list and one to load more.
 */
package cn.garvoza.app.account.view;

/**
 * 下拉刷新监听器
 *
 */
public interface XExpandableRefreshListener {

	void onRefresh();

	void onLoadMore();

}
