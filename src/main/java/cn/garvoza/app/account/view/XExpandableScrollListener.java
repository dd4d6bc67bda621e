/*
 * An AbsListView scroll listener with an extra callback that receives a header view.
 */
package cn.garvoza.app.account.view;

import android.view.View;
import android.widget.AbsListView;

public interface XExpandableScrollListener extends AbsListView.OnScrollListener {

	void onHeaderView(View headerView);

}
