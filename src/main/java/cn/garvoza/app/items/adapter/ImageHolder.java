/*
 * Holds one ImageAdapter row and wires both click types on its text view to the adapter's
 * listener. It passes that view and the position from the last bind.
 */
package cn.garvoza.app.items.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.garvoza.app.main.R;
import cn.garvoza.app.main.view.MyTextView;

class ImageHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

    public MyTextView contentText;
    public int position;
    final ImageAdapter adapter;

    public ImageHolder(final ImageAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        contentText = (MyTextView) itemView.findViewById(R.id.mtv_cont);
        // Only the text view, not the whole row, responds to taps and long presses.
        contentText.setOnClickListener(this);
        contentText.setOnLongClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            adapter.listener.onItemClick(contentText, position);
        }
    }

    @Override
    public boolean onLongClick(View v) {
        if (adapter.listener != null) {
            return adapter.listener.onItemLongClick(contentText, position);
        }
        // Without a listener the long press is not consumed.
        return false;
    }
}
