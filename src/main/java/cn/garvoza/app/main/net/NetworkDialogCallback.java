/*
 * Handles the network error dialog's button result: the text "true" opens the device network
 * settings, and any other value clears the shared dialog reference so a later error can show a new
 * dialog.
 */
package cn.garvoza.app.main.net;

import cn.garvoza.app.main.util.NetworkUtils;
import cn.garvoza.app.more.bean.Callback;

class NetworkDialogCallback implements Callback {
    final NetworkErrorDialog owner;

    NetworkDialogCallback(NetworkErrorDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(Object params) {
        String flag = (String) params;
        if (flag.equals("true")) {
            NetworkUtils.openNetworkSettings(this.owner.context);
        } else {
            NetworkErrorDialog.dialog = null;
        }

    }
}
