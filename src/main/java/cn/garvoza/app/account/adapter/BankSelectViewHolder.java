/*
 * Caches the three views of one bank row, so getView can skip findViewById on recycled rows.
 */
package cn.garvoza.app.account.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.garvoza.app.main.view.MyTextView;

class BankSelectViewHolder {
	final BankSelectAdapter adapter;
	RelativeLayout rootLayout;
	ImageView logoView;
	MyTextView numView;
	
	BankSelectViewHolder(BankSelectAdapter adapter) {
		this.adapter = adapter;
	}
}
