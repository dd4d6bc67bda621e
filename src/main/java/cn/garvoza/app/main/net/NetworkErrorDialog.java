/*
 * Reports network and server failures to the user. checkServer shows a toast when a connection
 * exists and otherwise shows a dialog with cancel and settings buttons. The dialog is kept in a
 * static field, so only one is open at a time across all instances. Its callback and dismiss
 * listener reset that field.
 */
package cn.garvoza.app.main.net;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Environment;

import cn.garvoza.app.main.util.NetworkUtils;
import cn.garvoza.app.main.util.PrefsHelper;
import cn.garvoza.app.main.util.ToastUtils;
import cn.garvoza.app.more.view.ExitConfirmDialog;

@SuppressLint({"NewApi"})
public class NetworkErrorDialog {
    Context context;
    // Non-null while a dialog is open; showDialog returns that dialog instead of stacking another.
    public static ExitConfirmDialog dialog = null;
    public static ExitConfirmDialog fallbackDialog = null;

    public NetworkErrorDialog(Context context) {
        this.context = context;
    }

    public String getLoginState() {
        // "1" marks a logged-in user elsewhere in the app; the default is "0".
        return PrefsHelper.getString(this.context, "loginState", "0");
    }

    public boolean isSdCardMounted() {
        // Compares against the "mounted" state string, the same value as
        // Environment.MEDIA_MOUNTED.
        return Environment.getExternalStorageState().equals("mounted");
    }

    public ExitConfirmDialog showDialog() {
        if (dialog == null) {
            dialog = new ExitConfirmDialog(this.context, "网络中断,无网络", "取消", "设置");
            dialog.setCallback(new NetworkDialogCallback(this));
            dialog.setOnDismissListener(new NetworkDialogDismissListener(this));
            dialog.show();
        }

        return dialog;
    }

    // With a connection the server is at fault, otherwise offer the network settings
    public void checkServer() {
        if (NetworkUtils.isConnected(this.context)) {
            ToastUtils.show(this.context, "服务器异常");
        } else {
            this.showDialog();
        }

    }
}
