/*
 * Forwards every click on the view it is attached to into MsgListView.startLoadMore.
 */
package cn.garvoza.app.account.view;

import android.view.View;

class MsgListViewClickListener implements android.view.View.OnClickListener {
	final MsgListView listView;

	MsgListViewClickListener(MsgListView listView) {
		this.listView = listView;
	}

	@Override
	public void onClick(View v) {
		listView.startLoadMore();
	}
}
