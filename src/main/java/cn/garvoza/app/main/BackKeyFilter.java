/*
 * Dialog key listener that consumes only the first Back press (repeat count 0). All other key
 * events, including held-key repeats, fall through.
 */
package cn.garvoza.app.main;

import android.content.DialogInterface;
import android.content.DialogInterface.OnKeyListener;
import android.view.KeyEvent;

final class BackKeyFilter implements OnKeyListener {
    BackKeyFilter() {
    }

    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        return keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0;
    }
}
