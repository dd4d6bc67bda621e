/*
 * Callback for a tap on a list row, given the row's view and adapter position.
 */
package cn.garvoza.app.home.adapter;

import android.view.View;

public interface OnItemClickListener {

    void onItemClick(View view, int position);
}
