/*
 * Holds the title and time views of one notice row. A tap on the row's layout becomes a call to
 * the adapter's listener with the bound position, which NoticeAdapter writes on each bind.
 */
package cn.garvoza.app.home.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import cn.garvoza.app.main.R;
import cn.garvoza.app.main.view.MyTextView;

class NoticeViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener,View.OnLongClickListener{

    public int position;
    LinearLayout layout;
    MyTextView titleView,contentView;
    final NoticeAdapter adapter;
    public NoticeViewHolder(NoticeAdapter adapter,View itemView) {
        super(itemView);
        this.adapter = adapter;
        layout = (LinearLayout) itemView.findViewById(R.id.ll_redbackground);
        titleView = (MyTextView) itemView.findViewById(R.id.mtv_noticetitle);
        contentView = (MyTextView) itemView.findViewById(R.id.mtv_noticecontent);

        // This second lookup replaces the first, so the click listener goes on the ll_layout view.
        layout = (LinearLayout) itemView.findViewById(R.id.ll_layout);
        layout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The listener is read at tap time, so one set after the holder is created still applies.
        // With none set, taps are ignored.
        if (adapter.listener != null) {
            adapter.listener.onItemClick(layout, position);
        }
    }

    @Override
    public boolean onLongClick(View v) {
        // false reports the long press as not consumed.
        return false;
    }
}
