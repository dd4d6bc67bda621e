/*
 * Holds the four text views of one capital-record row, looked up once when the holder is built. It
 * implements the click and long-click interfaces but registers no listeners, and both handlers do
 * nothing.
 */
package cn.garvoza.app.account.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.garvoza.app.main.R;
import cn.garvoza.app.main.view.MyTextView;

class CapitalRecordViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
	final CapitalRecordAdapter adapter;
    MyTextView typeView;
    MyTextView timeView;
    MyTextView balanceView;
    MyTextView moneyChangeView;

	public CapitalRecordViewHolder(CapitalRecordAdapter adapter, View itemView) {
		super(itemView);
		this.adapter = adapter;
		typeView = (MyTextView) itemView.findViewById(R.id.mtv_type);
		timeView = (MyTextView) itemView.findViewById(R.id.mtv_time);
		balanceView = (MyTextView) itemView.findViewById(R.id.mtv_balance);
		moneyChangeView = (MyTextView) itemView
				.findViewById(R.id.mtv_moneychange);
	}

	@Override
	public void onClick(View v) {

	}

	@Override
	public boolean onLongClick(View v) {
		// Returning false reports the long click as not consumed.
		return false;
	}
}
