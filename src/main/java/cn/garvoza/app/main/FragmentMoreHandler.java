/*
 * Dispatches FragmentMore's version-check results. Code 0 shows a fixed toast, code 1 opens the
 * update dialog and code 4 shows another fixed toast. Every other code, including 2, is ignored
 * after the base Handler processing.
 */
package cn.garvoza.app.main;

import android.os.Handler;
import android.os.Message;

import cn.garvoza.app.main.util.ToastUtils;

class FragmentMoreHandler extends Handler {
    final FragmentMore fragment;

    FragmentMoreHandler(FragmentMore fragment) {
        this.fragment = fragment;
    }

    public void handleMessage(Message message) {
        super.handleMessage(message);
        switch (message.what) {
            case 0:
                ToastUtils.show(this.fragment.getActivity(), "\u5f53\u524d\u5df2\u662f\u6700\u65b0\u7248\u672c");
                return;
            case 1:
                this.fragment.showUpdateDialog();
                return;
            case 4:
                ToastUtils.show(this.fragment.getActivity(), "\u4e0b\u8f7d\u65b0\u7248\u672c\u5931\u8d25");
                return;
            default:
                return;
        }
    }
}
