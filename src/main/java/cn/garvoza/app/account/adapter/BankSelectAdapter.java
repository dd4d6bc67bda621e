/*
 * ListView adapter that shows each BankSelectBean's bank name in a recycled row. A row is inflated
 * once and its views are cached in a BankSelectViewHolder stored as the row's tag; recycled rows
 * reuse that holder. The list is held by reference, so the owning screen can add to it and then
 * call notifyDataSetChanged.
 */
package cn.garvoza.app.account.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.garvoza.app.account.bean.BankSelectBean;
import cn.garvoza.app.main.R;
import cn.garvoza.app.main.view.MyTextView;

import java.util.List;

public class BankSelectAdapter extends BaseAdapter {
	private Context context;
	private List items;
	/**
	 * Holds the holder of whichever row was bound last; getView reassigns it on every call.
	 */
	private BankSelectViewHolder holder;
	private LayoutInflater inflater;

	public BankSelectAdapter(Context context, List items) {
		this.context = context;
		inflater = LayoutInflater.from(context);
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		if (convertView == null) {
			holder=new BankSelectViewHolder(this);
			convertView = inflater.inflate(R.layout.garvoza_account_bankselect_item, null);
			// Only numView is filled in below; logoView and rootLayout are cached but not set.
			holder.logoView = (ImageView) convertView.findViewById(R.id.iv_banklogo);
			holder.rootLayout = (RelativeLayout) convertView.findViewById(R.id.rl_view);
			holder.numView = (MyTextView) convertView.findViewById(R.id.mtv_num);
			convertView.setTag(holder);
		} else {
			holder = (BankSelectViewHolder) convertView.getTag();
		}
		// A failed bind, such as an element that is not a BankSelectBean, is printed, and the row
		// keeps its previous text.
		try {
			BankSelectBean item = (BankSelectBean) items.get(position);
			holder.numView.setText(item.getBANK_NAME());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return convertView;
	}
}
