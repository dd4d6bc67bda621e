/*
 * Dialog button listener for GuideActivity that calls onLocationFailed on any click, without
 * reading the dialog or button index.
 */
package cn.garvoza.app.main;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

class GuideDialogConfirmListener implements OnClickListener {
    final GuideActivity activity;

    GuideDialogConfirmListener(GuideActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        this.activity.onLocationFailed();
    }
}
