/*
 * Handles messages for the photograph activity on the handler's thread, reacting to two codes.
 * Code 117 carries the upload reply and, on success, shows a toast and closes the activity with
 * result 501 and an intent for MainActivity. Code -500 shows the error text carried in the
 * message's data bundle. Any other code does nothing but close the loading dialog, which the
 * handler dismisses after every message.
 */
package cn.garvoza.app.account;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import cn.garvoza.app.main.MainActivity;
import cn.garvoza.app.main.util.StringUtils;
import cn.garvoza.app.main.util.ToastUtils;
import cn.garvoza.app.main.view.LoadingDialog;

/**
 *<p>描述 ：处理传回的消息</p>
 */
class AutonymPhotographHandler extends Handler {

    final AutonymPhotographActivity activity;

    AutonymPhotographHandler(AutonymPhotographActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 117: /* 上传返回 */
                String imgUrl = (String) msg.obj;
                // The upload counts as successful only when the reply is non-empty and not the
                // literal "false"; any other reply leaves the activity open.
                if (StringUtils.isNotEmpty(imgUrl) && !imgUrl.equals("false")) {
                    ToastUtils.show(activity, "上传成功");
                    Intent intent = new Intent(activity, MainActivity.class);
                    activity.setResult(501, intent);
                    activity.finish();
                }
                break;
            case -500: /* 异常处理 */
                try {
                    Bundle bundle = msg.getData();
                    // A missing bundle or empty "msg" shows nothing, and any exception while
                    // reading it is only printed.
                    if (bundle != null && StringUtils.isNotEmpty(bundle.getString("msg"))) {
                        ToastUtils.show(activity.context, bundle.getString("msg"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }

        // Runs after every case, including unknown codes, so the shared loading dialog always
        // closes.
        LoadingDialog.dismissLoading();
    }
}
