/*
 * Finds the labels, progress bar, state icon and item layout of one row. Taps and long presses on
 * that layout go to the listener held by CrowdAdapter, together with the index in position.
 */
package cn.garvoza.app.account.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.garvoza.app.items.view.StripProgressBlueBar;
import cn.garvoza.app.main.R;
import cn.garvoza.app.main.view.MyTextView;

/**
 * Row holder for CrowdAdapter. The whole item layout takes taps and long presses, and
 * that layout is the view passed to the listener.
 */
class CrowdViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

    /**
     * The listener is read at click time, so one set on the adapter after this row was created
     * still gets events.
     */
    final CrowdAdapter adapter;

    public MyTextView title;
    public MyTextView date;
    public MyTextView money;
    public MyTextView deadLine;
    public MyTextView zuicDeadLine;
    public MyTextView schedule;
    public StripProgressBlueBar progressBar;
    public ImageView stateIcon;
    public LinearLayout itemLayout;

    /**
     * Index reported to the listener; it stays 0 until something assigns it.
     */
    public int position;

    public CrowdViewHolder(CrowdAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;

        title = (MyTextView)itemView.findViewById(R.id.mtv_title);
        date = (MyTextView)itemView.findViewById(R.id.mtv_date);
        money = (MyTextView)itemView.findViewById(R.id.money);
        deadLine = (MyTextView)itemView.findViewById(R.id.mtv_deadLine);
        zuicDeadLine = (MyTextView)itemView.findViewById(R.id.mtv_zuic_deadLine);
        schedule = (MyTextView)itemView.findViewById(R.id.mtv_schedule);
        progressBar = (StripProgressBlueBar)itemView.findViewById(R.id.spb_progressBar);
        stateIcon = (ImageView)itemView.findViewById(R.id.iv_state);
        itemLayout = (LinearLayout)itemView.findViewById(R.id.mm_itemlayout);

        // Only itemLayout is registered, so its id is the only one onClick can match.
        itemLayout.setOnClickListener(this);
        itemLayout.setOnLongClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // Branches on the clicked view's id; since only the item layout is registered, the default
        // branch is never the one that reports.
        switch (v.getId()) {
            case R.id.mm_itemlayout:
                if (null != adapter.listener) {

                    adapter.listener.onItemClick(itemLayout,position);
                }
                break;
            default:
                break;

        }
    }

    @Override
    public boolean onLongClick(View view) {

        // With no listener the long press is not consumed.
        return adapter.listener != null && adapter.listener.onItemLongClick(itemLayout, position);
    }
}
