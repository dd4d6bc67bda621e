/*
 * Clears the shared network error dialog reference when the dialog is dismissed, so that
 * showDialog builds a new one next time.
 */
package cn.garvoza.app.main.net;

import android.content.DialogInterface;

class NetworkDialogDismissListener implements DialogInterface.OnDismissListener {
    final NetworkErrorDialog owner;

    NetworkDialogDismissListener(NetworkErrorDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        NetworkErrorDialog.dialog = null;
    }
}
