/*
 * A one-shot layout listener that copies the header content's height into the list's refreshHeight
 * after layout.
 */
package cn.garvoza.app.account.view;

import android.view.ViewTreeObserver;

class MsgListViewLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	final
	MsgListView listView;

	MsgListViewLayoutListener(MsgListView listView) {
		this.listView = listView;
	}

	@Override
	public void onGlobalLayout() {
		listView.refreshHeight = listView.headerContent.getHeight();
		// Unregistering after the first call stops later layout passes from overwriting the
		// measured height.
		listView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
	}
}
