/*
 * When its popup closes, resets the center title icon to ic_shrink and sets the window alpha back
 * to 1, fully opaque.
 */
package cn.garvoza.app.account;

import android.widget.PopupWindow;

import cn.garvoza.app.main.R;

class CapitalRecordDismissListener implements PopupWindow.OnDismissListener {
	final CapitalRecordActivity activity;
	
	CapitalRecordDismissListener(CapitalRecordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDismiss() {
		activity.setCenterOneIcon(R.drawable.ic_shrink);
		activity.setWindowAlpha(1f);
	}
};
