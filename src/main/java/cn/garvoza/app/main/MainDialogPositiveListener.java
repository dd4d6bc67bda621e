/*
 * Sends a dialog button press to MainActivity.onFilePermissionFailed, ignoring the dialog and
 * which button was pressed.
 */
package cn.garvoza.app.main;

import android.content.DialogInterface;

class MainDialogPositiveListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    MainDialogPositiveListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface pDialog, int pWhich) {
        activity.onFilePermissionFailed();
    }
}
