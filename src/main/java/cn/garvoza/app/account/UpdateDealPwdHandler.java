/*
 * Handles replies for UpdateDealPwdActivity. Code -500 toasts any server message and re-enables
 * the register button with its normal background. Code 116 with a non-empty message sets result
 * 501, sends an ordered broadcast with MainActivity.loadDataAction, toasts the message and
 * finishes. Every message ends by dismissing the shared loading dialog.
 */
package cn.garvoza.app.account;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import cn.garvoza.app.main.MainActivity;
import cn.garvoza.app.main.R;
import cn.garvoza.app.main.util.LogUtil;
import cn.garvoza.app.main.util.StringUtils;
import cn.garvoza.app.main.util.ToastUtils;
import cn.garvoza.app.main.view.LoadingDialog;

class UpdateDealPwdHandler extends Handler {
    final UpdateDealPwdActivity activity;

    UpdateDealPwdHandler(UpdateDealPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case -500:
                try {
                    Bundle bundle = msg.getData();
                    if (bundle != null && StringUtils.isNotEmpty(bundle.getString("msg"))) {
                        ToastUtils.show(this.activity.context, bundle.getString("msg"));
                    }
                } catch (Exception e) {
                    LogUtil.logInfoAlt("异常", e.toString());
                }
                // This runs even when showing the toast threw, so the button can be pressed again
                // after a -500 reply.
                this.activity.btnRegister.setEnabled(true);
                this.activity.btnRegister.setBackgroundResource(R.drawable.btn_professional_selector);
                break;
            case 116:
                try {
                    Bundle bundle = msg.getData();
                    // Success is signalled by a non-empty msg in the bundle, not by msg.obj. A 116
                    // without one only dismisses the loader.
                    if (bundle != null && StringUtils.isNotEmpty(bundle.getString("msg"))) {
                        this.activity.setResult(501);
                        Intent broadcast = new Intent();
                        broadcast.setAction(MainActivity.loadDataAction);
                        // A null permission lets any registered receiver get the broadcast, and
                        // ordered delivery passes it to receivers one at a time.
                        this.activity.sendOrderedBroadcast(broadcast, null);
                        ToastUtils.show(this.activity.context, bundle.getString("msg"));
                        this.activity.finish();
                        break;
                    }
                } catch (Exception e) {
                    LogUtil.logInfoAlt("异常", e.toString());
                    break;
                }
                break;
            default:
                break;
        }
        LoadingDialog.dismissLoading();
    }
}
