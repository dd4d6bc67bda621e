package cn.garvoza.app.items.adapter;

import android.view.View;

/**
 * Click callbacks for ItemAdapter rows. The position is the one stored at bind time.
 */
public interface ItemClickListener {
    public void onItemClick(View view, int postion);

    public boolean onItemLongClick(View view, int position);
}
