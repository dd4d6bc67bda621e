/*
 * Callback interface with one onLoad method that takes no arguments.
 */
package cn.garvoza.app.main.view;

public interface OnLoadListener
{
	public abstract void onLoad();
}
