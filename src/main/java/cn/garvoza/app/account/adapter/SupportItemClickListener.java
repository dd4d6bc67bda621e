/*
 * Callback that the support-manager view holder calls with the row layout and its bound position.
 */
package cn.garvoza.app.account.adapter;

import android.view.View;

public interface SupportItemClickListener {
	void onItemClick(View view, int position);

	boolean onItemLongClick(View view, int position);
}
