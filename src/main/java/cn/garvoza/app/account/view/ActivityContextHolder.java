/*
 * Bundles a RechargeWebActivity with a Context so both travel together as one object.
 */
package cn.garvoza.app.account.view;

import android.content.Context;

public class ActivityContextHolder {

	Context context;

	ActivityContextHolder(RechargeWebActivity activity,Context context) {
		this.activity = activity;
		this.context = context;
	}

	final RechargeWebActivity activity;
	
}
