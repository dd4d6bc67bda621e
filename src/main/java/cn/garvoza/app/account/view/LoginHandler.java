/*
 * Handles login replies for a LoginDialog. Code 406 dismisses the loading dialog and passes "true"
 * to the dialog's callback. Code -500 shows the reply bundle's "msg" text as a toast when that
 * text is non-empty. Every other code is ignored.
 */
package cn.garvoza.app.account.view;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import cn.garvoza.app.main.util.LogUtil;
import cn.garvoza.app.main.util.StringUtils;
import cn.garvoza.app.main.util.ToastUtils;
import cn.garvoza.app.main.view.LoadingDialog;

class LoginHandler extends Handler
{
    final LoginDialog dialog;

    LoginHandler(LoginDialog param)
    {
        dialog = param;
    }
    public void handleMessage(Message msg) {
        switch (msg.what){
            case 406:
                try {
                    LoadingDialog.dismissLoading();
                    // An exception here, such as one from a callback that was never set, is logged
                    // instead of propagating.
                    dialog.callback.onResult("true");
                    break;
                } catch (Exception e) {
                    LogUtil.logInfoAlt("异常", e.toString());
                    break;
                }

            case -500:
                Bundle data = msg.getData();
                if ((data != null) && (StringUtils.isNotEmpty(data.getString("msg")))){

                    ToastUtils.showToast(dialog.context, data.getString("msg"));
                    break;
                }

                break;
        }
    }
}
