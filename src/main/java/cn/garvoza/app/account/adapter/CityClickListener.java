/*
 * Receives taps and long presses on a city row with its index.
 */
package cn.garvoza.app.account.adapter;

import android.view.View;

public interface CityClickListener {
    public void onItemClick(View view, int position);
    public boolean onItemLongClick(View v, int position);
}
