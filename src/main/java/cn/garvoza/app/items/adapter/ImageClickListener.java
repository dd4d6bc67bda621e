/*
 * Callback for taps and long presses on an ImageAdapter row's text.
 */
package cn.garvoza.app.items.adapter;

import android.view.View;

public interface ImageClickListener {
    public void onItemClick(View view, int postion);

    public boolean onItemLongClick(View view, int position);
}
