/*
 * Holds one station message row and turns taps on its container into adapter listener callbacks
 * carrying the position last bound by the adapter. Click and long click both prefer the adapter's
 * StationItemClickListener and fall back to its OnItemClickListener. Only the first non-null
 * listener is called.
 */
package cn.garvoza.app.main.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import cn.garvoza.app.main.R;
import cn.garvoza.app.main.view.MyTextView;

class StationInfoViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
    final StationInfoAdapter adapter;
    public LinearLayout container;
    public MyTextView contentView;
    public MyTextView dateView;
    /**
     * Set by onBindViewHolder on each bind, so it holds the position as bound until the next bind.
     */
    public int position;

    public StationInfoViewHolder(StationInfoAdapter stationInfoAdapter, View view) {
        super(view);
        this.adapter = stationInfoAdapter;
        this.contentView = (MyTextView) view.findViewById(R.id.tv_content);
        this.dateView = (MyTextView) view.findViewById(R.id.tv_date);
        this.container = (LinearLayout) view.findViewById(R.id.rl_station_information);
        this.container.setOnClickListener(this);
        this.container.setOnLongClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the container has this holder as its listener, so other ids fall through.
        switch (v.getId()) {
            case R.id.rl_station_information:
                if (this.adapter.listener != null) {
                    this.adapter.listener.onItemClick(this.container, this.position);
                    return;
                }
                if (this.adapter.itemClickListener != null) {
                    this.adapter.itemClickListener.onItemClick(this.container, this.position);
                }
                return;
            default:
                return;
        }
    }

    @Override
    public boolean onLongClick(View v) {
        if (this.adapter.listener != null) {
            // The StationItemClickListener decides whether the long press is consumed.
            return this.adapter.listener.onItemLongClick(this.container, this.position);
        }
        // OnItemClickListener returns nothing, so the press is reported as consumed. With no
        // listener set, false is returned and the system treats the press as unhandled.
        if (this.adapter.itemClickListener != null) {
            this.adapter.itemClickListener.onItemLongClick(this.container, this.position);
            return true;
        }
        return false;
    }
}
