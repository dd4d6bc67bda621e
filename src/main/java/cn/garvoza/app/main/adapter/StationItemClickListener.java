/*
 * Row callback for station messages; the long-press return value tells whether the press was
 * consumed.
 */
package cn.garvoza.app.main.adapter;

import android.view.View;

public interface StationItemClickListener {
    void onItemClick(View view, int i);

    boolean onItemLongClick(View view, int i);
}
