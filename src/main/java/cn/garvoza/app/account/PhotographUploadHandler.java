/*
 * Handles upload replies for PhotographActivity. Code -500 toasts any server message. Code 86
 * treats any non-empty reply other than "false" as success. Code 117 parses an image address from
 * the reply and stores it in pageTitle and under "headImage" in preferences. Both success paths
 * toast, set result 501 and finish the activity. Every message ends by dismissing the shared
 * loading dialog.
 */
package cn.garvoza.app.account;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import cn.garvoza.app.account.parser.AccountParser;
import cn.garvoza.app.main.util.PrefsHelper;
import cn.garvoza.app.main.util.StringUtils;
import cn.garvoza.app.main.util.ToastUtils;
import cn.garvoza.app.main.view.LoadingDialog;

class PhotographUploadHandler extends Handler {
    final PhotographActivity activity;

    PhotographUploadHandler(PhotographActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case -500:
                try {
                    Bundle b = msg.getData();
                    if (b != null && StringUtils.isNotEmpty(b.getString("msg"))) {
                        ToastUtils.show(this.activity.context, b.getString("msg"));
                        break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    break;
                }
                break;
            case 86:
                String uploadResult = (String) msg.obj;
                // An empty or "false" reply is ignored without feedback, and the activity stays
                // open.
                if (StringUtils.isNotEmpty(uploadResult) && !uploadResult.equals("false")) {
                    ToastUtils.show(this.activity, "上传成功");
                    this.activity.setResult(501);
                    this.activity.finish();
                }
                break;
            case 117:
                String portraitResult = (String) msg.obj;
                if (StringUtils.isNotEmpty(portraitResult)) {
                    // Unlike code 86, any non-empty reply is accepted here. The parsed value goes
                    // into pageTitle first and is then saved, so both hold the same string.
                    this.activity.pageTitle = (String) AccountParser.parseUrl(portraitResult);
                    PrefsHelper.putString(this.activity.context, "headImage", this.activity.pageTitle);
                    ToastUtils.show(this.activity, "上传成功");
                    this.activity.setResult(501);
                    this.activity.finish();
                }
                break;
            default:
                break;
        }
        LoadingDialog.dismissLoading();
    }
}
