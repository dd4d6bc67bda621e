/*
 * Holds the views of one sell-item row and forwards taps on its item layout to the adapter's
 * listener. The adapter writes position on each bind. Both handlers pass that position, together
 * with itemLayout, to the listener and do nothing when no listener is set.
 */
package cn.garvoza.app.account.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.garvoza.app.main.R;
import cn.garvoza.app.main.view.MyTextView;

class SellItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
	final SellItemAdapter adapter;
	public LinearLayout itemLayout;
	public MyTextView moneyView;
	public MyTextView titleView;
	public MyTextView dateView;
	public MyTextView deadlineView;
	public MyTextView zuicDeadlineView;
    public ImageView stateView;
	/**
	 * Position from the last bind; SellItemAdapter.onBindViewHolder sets it, not the holder.
	 */
	public int position;

    public SellItemViewHolder(SellItemAdapter adapter, View view) {
    	super(view);
    	this.adapter = adapter;
    	titleView = (MyTextView) view
				.findViewById(R.id.mtv_title);
    	dateView= (MyTextView) view
				.findViewById(R.id.mtv_date);
    	moneyView=(MyTextView) view
				.findViewById(R.id.money);
    	deadlineView=(MyTextView) view
				.findViewById(R.id.mtv_deadLine);
    	zuicDeadlineView=(MyTextView) view
    			.findViewById(R.id.mtv_zuic_deadLine);
    	stateView=(ImageView) view
				.findViewById(R.id.iv_state);
		itemLayout = (LinearLayout) view.findViewById(R.id.mm_itemlayout);
		// Only itemLayout gets listeners, so taps on views outside it reach neither handler.
		itemLayout.setOnClickListener(this);
		itemLayout.setOnLongClickListener(this);
	}
    
    @Override
	public void onClick(View v) {
		// The id check matches only itemLayout, the single view this holder registers.
		switch (v.getId()) {
		case R.id.mm_itemlayout:
			if (adapter.listener != null) {
				adapter.listener.onItemClick(itemLayout, position);
			}
			break;
		}
	}

	@Override
	public boolean onLongClick(View v) {
		if (adapter.listener != null) {
			// The listener's answer becomes the consumed flag; without a listener the long click
			// is not consumed.
			return adapter.listener.onItemLongClick(itemLayout, position);
		} else {
			return false;
		}
	}
}
