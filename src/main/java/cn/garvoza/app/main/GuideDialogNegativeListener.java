/*
 * Dialog button listener for GuideActivity that calls openAppSettings on any click; neither the
 * dialog nor the button index is read.
 */
package cn.garvoza.app.main;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

class GuideDialogNegativeListener implements OnClickListener {
    final GuideActivity activity;

    GuideDialogNegativeListener(GuideActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        this.activity.openAppSettings();
    }
}
