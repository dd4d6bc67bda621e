/*
 * Dialog key listener that consumes back key events that are not auto-repeats, so back does not
 * close the dialog; every other key passes through.
 */
package cn.garvoza.app.main.base;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class BackKeyListener implements DialogInterface.OnKeyListener {
	// 监听返回键
	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		return keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0 ? true : false;
	}
}
