/*
 * RecyclerView adapter for sell items. Each SupportManagerBean shows its title, amount in 元,
 * creation date, a day count, an end-of-sale date and a status icon. Each bind stores the position
 * in the SellItemViewHolder, which forwards taps on the row layout to the listener set through
 * setListener. The item list is public and held by reference, so callers can change it and then
 * notify the adapter.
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

public class SellItemAdapter extends RecyclerView.Adapter {
	/**
	 * Package-private so that SellItemViewHolder can read it at tap time; while it is null, taps
	 * are ignored.
	 */
	SellItemClickListener listener;
	private LayoutInflater inflater;
	private Context context;
	public List items;

	public SellItemAdapter(Context context, List items) {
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
		SellItemViewHolder holder = (SellItemViewHolder) viewHolder;
		// The listener receives this stored position, so it is refreshed on every bind as holders
		// move between rows.
		holder.position = position;
		SupportManagerBean item = (SupportManagerBean) items.get(position);
		// A null element leaves the reused row showing its previous content.
		if (item != null) {
			holder.titleView.setText(item.getBORROW_TITLE());
			holder.moneyView.setText(item.getSupportMoney() + "元");
			holder.dateView.setText(item.getCreateDate());
			// The day count gets a 天 suffix, so 30 becomes "30天".
			holder.deadlineView.setText(item.getRETRIAL_DATE() + "天");
			holder.zuicDeadlineView.setText(item.getEndSellDate());
			// Unknown or missing codes fall back to the "1" icon.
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

	public void setListener(SellItemClickListener listener) {
		this.listener = listener;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View rootView = LayoutInflater.from(parent.getContext()).inflate(
				R.layout.garvoza_account_sell_item, parent, false);// 自己的布局和一些参数
		return new SellItemViewHolder(this, rootView);
	}

}
