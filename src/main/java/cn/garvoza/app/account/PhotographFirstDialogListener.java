/*
 * A dialog click listener that tells PhotographActivity to show its camera-permission error,
 * whichever button was pressed.
 */
package cn.garvoza.app.account;

import android.content.DialogInterface;

class PhotographFirstDialogListener implements DialogInterface.OnClickListener {
    final PhotographActivity activity;

    PhotographFirstDialogListener(PhotographActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.activity.showCameraPermissionError();
    }
}
