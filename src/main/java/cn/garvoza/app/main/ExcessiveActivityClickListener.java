/*
 * Forwards a dialog button press to the activity's location-permission-denied handling, ignoring
 * the dialog and which button was pressed.
 */
package cn.garvoza.app.main;

import android.content.DialogInterface;

class ExcessiveActivityClickListener implements DialogInterface.OnClickListener {
    final ExcessiveActivity activity;

    ExcessiveActivityClickListener(ExcessiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface pDialog, int pWhich) {
        activity.onLocationPermissionDenied();
    }
}
