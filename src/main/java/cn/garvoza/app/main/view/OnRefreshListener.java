/*
 * Callback interface with one onRefresh method that takes no arguments.
 */
package cn.garvoza.app.main.view;

public interface OnRefreshListener
{
	public abstract void onRefresh();
}
