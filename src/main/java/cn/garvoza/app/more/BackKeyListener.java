/*
 * Dialog key listener that consumes the back key.
 */
package cn.garvoza.app.more;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class BackKeyListener implements DialogInterface.OnKeyListener {
    @Override
    public boolean onKey(final DialogInterface dialog, final int keyCode, final KeyEvent event) {
        // Only the first back event (repeat count 0) is consumed; repeats from a held key return
        // false and reach default handling.
        return keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0;// 不响应返回按键
    }
}
