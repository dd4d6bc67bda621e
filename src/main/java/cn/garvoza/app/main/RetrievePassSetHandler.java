/*
 * Reacts to messages for RetrievePassSetActivity by showing any text under "msg" in the data
 * bundle and closing the shared LoadingDialog.
 */
package cn.garvoza.app.main;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import cn.garvoza.app.main.util.StringUtils;
import cn.garvoza.app.main.util.ToastUtils;
import cn.garvoza.app.main.view.LoadingDialog;

class RetrievePassSetHandler extends Handler {
    final RetrievePassSetActivity activity;

    RetrievePassSetHandler(RetrievePassSetActivity a) {
        this.activity = a;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        try {
            Bundle bundle;
            switch (msg.what) {
                // -500 shows the text if present and keeps the screen open.
                case -500:
                    bundle = msg.getData();
                    if (bundle != null && StringUtils.isNotEmpty(bundle.getString("msg"))) {
                        ToastUtils.show(this.activity.context, bundle.getString("msg"));
                    }
                    LoadingDialog.dismissLoading();
                    return;
                // 408 finishes the activity only when a non-empty message came with it; the
                // loading dialog is dismissed either way.
                case 408:
                    bundle = msg.getData();
                    if (bundle != null && StringUtils.isNotEmpty(bundle.getString("msg"))) {
                        ToastUtils.show(this.activity.context, bundle.getString("msg"));
                        this.activity.finish();
                    }
                    LoadingDialog.dismissLoading();
                    return;
                // Any other code returns without dismissing the loading dialog.
                default:
                    return;
            }
        } catch (Exception e) {
            // Failures while toasting, finishing or dismissing are only logged.
            e.printStackTrace();
        }
    }
}
