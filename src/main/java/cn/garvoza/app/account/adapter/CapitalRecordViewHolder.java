package cn.garvoza.app.account.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.garvoza.app.main.R;
import cn.garvoza.app.main.view.MyTextView;

/**
 * Declares click handlers but registers no listeners itself. onLongClick returns false, leaving
 * long presses unconsumed.
 */
class CapitalRecordViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
	final CapitalRecordAdapter adapter;
    MyTextView typeView;
    MyTextView timeView;
    MyTextView balanceView;
    MyTextView moneyChangeView;

	public CapitalRecordViewHolder(CapitalRecordAdapter adapter, View arg0) {
		super(arg0);
		this.adapter = adapter;
		typeView = (MyTextView) arg0.findViewById(R.id.mtv_type);
		timeView = (MyTextView) arg0.findViewById(R.id.mtv_time);
		balanceView = (MyTextView) arg0.findViewById(R.id.mtv_balance);
		moneyChangeView = (MyTextView) arg0
				.findViewById(R.id.mtv_moneychange);
	}

	@Override
	public void onClick(View arg0) {

	}

	@Override
	public boolean onLongClick(View arg0) {
		return false;
	}
}
