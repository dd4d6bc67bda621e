package cn.garvoza.app.items.adapter;

import android.view.View;

/**
 * Callbacks from the adapter's rows. position is the data index chosen at bind time.
 * onItemLongClick returns true to consume the long click.
 * Also the click callbacks for ItemAdapter rows (the money list).
 */
public interface ItemClickListener {

    void onItemClick(View v, int position);

    boolean onItemLongClick(View v, int position);

}
