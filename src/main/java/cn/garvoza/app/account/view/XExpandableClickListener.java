/*
 * Forwards every click on the attached view into XExpandableListView.startLoadMore.
 */
package cn.garvoza.app.account.view;

import android.view.View;

class XExpandableClickListener implements android.view.View.OnClickListener {
	final XExpandableListView view;

	XExpandableClickListener(XExpandableListView view) {
		this.view = view;
	}

	@Override
	public void onClick(View v) {
		view.startLoadMore();
	}
}
