/*
 * Returns the tapped bank to the caller: its name, id and image code go into an Intent with result
 * code 501, then the activity closes.
 */
package cn.garvoza.app.account;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.garvoza.app.account.bean.BankSelectBean;

class BankSelectItemClickListener implements AdapterView.OnItemClickListener {
	final BankSelectActivity activity;
	
	BankSelectItemClickListener(BankSelectActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent=new Intent();
		// List positions run one ahead of bankList indices, so tapping position 1 reads bankList
		// element 0.
		intent.putExtra("name", ((BankSelectBean) activity.bankList.get(position-1)).getBANK_NAME());
		intent.putExtra("id", ((BankSelectBean) activity.bankList.get(position-1)).getBANK_ID());
		intent.putExtra("code", ((BankSelectBean) activity.bankList.get(position-1)).getBANK_IMG());
		activity.setResult(501,intent);
		activity.finish();
	}
};
