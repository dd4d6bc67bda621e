/*
 * Receives taps and long presses on a crowd row with its index.
 */
package cn.garvoza.app.account.adapter;

import android.view.View;

public interface CrowdClickListener {
    public void onItemClick(View view, int position);
    public boolean onItemLongClick(View v, int position);
}
