/*
 * A one-shot layout listener that stores the header content's height as refreshThreshold after
 * layout.
 */
package cn.garvoza.app.account.view;

import android.view.ViewTreeObserver;

class XExpandableLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	final XExpandableListView view;

	XExpandableLayoutListener(XExpandableListView view) {
		this.view = view;
	}

	@Override
	public void onGlobalLayout() {
		view.refreshThreshold = view.headerContent.getHeight();
		// Unregistering keeps later layout passes from changing refreshThreshold.
		view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
	}
}
