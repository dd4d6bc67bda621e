/*
 * Handles replies for BankSelectActivity. An error message shows a toast and the "服务器异常"
 * placeholder. Code 108 parses a bank list into the activity's bankList and refreshes its adapter.
 * The loading indicator is hidden after either case.
 */
package cn.garvoza.app.account;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import cn.garvoza.app.account.parser.AccountParser;
import cn.garvoza.app.main.util.StringUtils;
import cn.garvoza.app.main.util.ToastUtils;

import java.util.List;

class BankSelectHandler extends Handler {
	final BankSelectActivity activity;
	
	BankSelectHandler(BankSelectActivity activity) {
		this.activity = activity;
	}

	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		//异常信息
		case -500:
			try {
				Bundle bundle = msg.getData();
				if (bundle!=null && StringUtils.isNotEmpty(bundle.getString("msg"))) {
					ToastUtils.show(activity.context, bundle.getString("msg"));
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			activity.showNotView("服务器异常");
			break;
		case 108:
			String result = (String) msg.obj;
			List items = null;
			// An empty reply or a null parse result leaves the list as it was and shows no
			// message.
			if (StringUtils.isNotEmpty(result)) {
				items = (List) AccountParser.parseBankSelectList(result);
				if (items != null) {
					// Appends without clearing, so a repeated 108 message duplicates banks.
					activity.bankList.addAll(items);
					activity.bankAdapter.notifyDataSetChanged();
				}
			}
			break;
		}
		
		activity.hideLoading();
	}
};
