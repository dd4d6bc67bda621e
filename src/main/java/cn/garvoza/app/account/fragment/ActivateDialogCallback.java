/*
 * Handles the answer of the confirm dialog opened by ConvertibleItemListener: a "true" result
 * dismisses the dialog and calls activateRedPacket on the listener's fragment, while anything else
 * leaves the dialog open.
 */
package cn.garvoza.app.account.fragment;

import cn.garvoza.app.more.bean.Callback;
import cn.garvoza.app.more.view.ExitConfirmDialog;

class ActivateDialogCallback implements Callback {
    final ConvertibleItemListener listener;
    final ExitConfirmDialog dialog;

    ActivateDialogCallback(ConvertibleItemListener onItemClickListener, ExitConfirmDialog exitConfirmDialog) {
        this.listener = onItemClickListener;
        this.dialog = exitConfirmDialog;
    }

    @Override
    public void onResult(Object obj) {
        String result = (String) obj;
        if (result.equals("true")) {
            dialog.dismiss();
            listener.fragment.activateRedPacket();
        }
    }
}
