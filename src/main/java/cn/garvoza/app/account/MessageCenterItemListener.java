package cn.garvoza.app.account;

import android.content.Intent;
import android.view.View;

import cn.garvoza.app.main.adapter.StationItemClickListener;

/**
 * Item监听
 */
class MessageCenterItemListener implements StationItemClickListener {
    final MessageCenterActivity activity;

    MessageCenterItemListener(MessageCenterActivity activity) {
        this.activity = activity;
    }

    /**
     * position indexes items directly, so the adapter must show that list in the same order.
     */
    @Override
    public void onItemClick(View v, int position) {
        Intent intent = new Intent(activity, MessageCenterDetailActivity.class);
        // The same item is read three times. An index outside items throws, and nothing here
        // catches it.
        intent.putExtra("context", activity.items.get(position).getCONTEXT());
        intent.putExtra("remarks", activity.items.get(position).getREMARKS());
        intent.putExtra("time", activity.items.get(position).getSEND_TIME_two());
        activity.startActivity(intent);
    }

    @Override
    public boolean onItemLongClick(View v, int position) {
        // Returns false, so long clicks are not handled here.
        return false;
    }
}
