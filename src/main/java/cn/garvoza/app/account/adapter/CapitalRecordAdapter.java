/*
 * RecyclerView adapter that binds each CapitalRecordBean to a row showing its type, date,
 * available balance and money change. onCreateViewHolder wraps each inflated row in a
 * CapitalRecordViewHolder, which looks up the four text views once. The item list is shared by
 * reference with the caller.
 */
package cn.garvoza.app.account.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.garvoza.app.account.bean.CapitalRecordBean;
import cn.garvoza.app.main.R;

import java.util.List;

public class CapitalRecordAdapter extends
		RecyclerView.Adapter {

	private LayoutInflater inflater;
	private Context context;
	private List items;

	public CapitalRecordAdapter(Context context, List items) {
		this.context = context;
		inflater = LayoutInflater.from(context);
		this.items = items;

	}

	@Override
	public int getItemCount() {
		return items.size();
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
		// Any bind failure is printed, and the row keeps whatever the reused holder last showed.
		try {
			CapitalRecordViewHolder holder = (CapitalRecordViewHolder) viewHolder;
			CapitalRecordBean item = (CapitalRecordBean) items.get(position);
			holder.typeView.setText(item.getLINK_TYPE());
			holder.timeView.setText(item.getCREATE_DATE());
			// KY_MONEYS is joined with "" so that a value of any type becomes text before setText.
			holder.balanceView.setText(item.getKY_MONEYS() + "");
			holder.moneyChangeView.setText(item.getMONEY());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// attachToRoot is false so that the RecyclerView attaches the row itself.
		View rootView = LayoutInflater.from(parent.getContext()).inflate(
				R.layout.garvoza_account_capitalrecorditem, parent, false);// 自己的布局和一些参数
		return new CapitalRecordViewHolder(this, rootView);
	}

}
