/*
 * RecyclerView adapter that shows SupportManagerBean items as rows with a title, an amount and
 * earnings in 元, a creation date, a day count and a status icon. Binding stores each row's
 * position in its SupportManagerViewHolder, which passes taps on the row layout to the listener
 * set through setListener. The public items list is shared by reference with the caller, who must
 * notify the adapter after changing it.
 */
package cn.garvoza.app.account.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.garvoza.app.account.bean.SupportManagerBean;
import cn.garvoza.app.main.R;

import java.util.List;

public class SupportManagerAdapter extends
		RecyclerView.Adapter {
	/**
	 * SupportManagerViewHolder reads this when a row is tapped; while it is null, taps are
	 * ignored.
	 */
	SupportItemClickListener listener;
	private LayoutInflater inflater;
	private Context context;
	public List items;

	public SupportManagerAdapter(Context context, List items) {
		this.context = context;
		inflater = LayoutInflater.from(this.context);
		this.items = items;

	}

	@Override
	public int getItemCount() {
		return items.size();
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
		SupportManagerViewHolder holder = (SupportManagerViewHolder) viewHolder;
		// Reset on every bind because holders are reused; this is the value the listener receives.
		holder.position = position;
		SupportManagerBean item = (SupportManagerBean) items.get(position);
		// A null element leaves the reused row with its previous text and icon.
		if (item != null) {
			holder.titleView.setText(item.getBORROW_TITLE());
			holder.moneyView.setText(item.getSupportMoney() + "元");
			holder.dateView.setText(item.getCreateDate());
			// Uses getSellDay, where the sell-item adapter uses RETRIAL_DATE; a value of 7 shows
			// as "7天".
			holder.deadlineView.setText(item.getSellDay() + "天");
			holder.earningsView.setText(item.getIncomeMoney() + "元");
			// Codes "1" to "5" each pick an icon; any other or missing code falls back to the "1"
			// icon.
			if ("1".equals(item.getBORROW_STATUS())) {
				holder.stateView
						.setBackgroundResource(R.drawable.ic_zhongchou);
			} else if ("2".equals(item.getBORROW_STATUS())) {
				holder.stateView.setBackgroundResource(R.drawable.ic_chushou);
			} else if ("3".equals(item.getBORROW_STATUS())) {
				holder.stateView.setBackgroundResource(R.drawable.ic_toupiao);
			} else if ("4".equals(item.getBORROW_STATUS())) {
				holder.stateView.setBackgroundResource(R.drawable.ic_jiaoyi);
			} else if ("5".equals(item.getBORROW_STATUS())) {
				holder.stateView.setBackgroundResource(R.drawable.ic_yiwancheng);
			} else {
				holder.stateView
				.setBackgroundResource(R.drawable.ic_zhongchou);
			}
		}
	}

	public void setListener(SupportItemClickListener listener) {
		this.listener = listener;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// attachToRoot is false, leaving the RecyclerView to attach the row.
		View rootView = LayoutInflater.from(parent.getContext()).inflate(
				R.layout.garvoza_account_yiwancheng, parent, false);// 自己的布局和一些参数
		return new SupportManagerViewHolder(this, rootView);
	}

}
