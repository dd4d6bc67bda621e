/*
 * Consumes Back key events whose repeat count is zero, so a dialog using it is not closed by a
 * plain Back press; all other keys pass through.
 */
package cn.garvoza.app.main.view;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * 后退监听
 */
final class BackKeyListener implements DialogInterface.OnKeyListener {
    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        return keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0;
    }
}
