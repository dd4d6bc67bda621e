/*
 * Acts on a Callback result and starts FragmentMore's update flow, but only when the result is the
 * string "true". On API 23 and later it needs a network: it sets hasNewVersion, then either
 * requests FragmentMore.PERMISSIONS or calls onUpdateConfirmed. Below API 23 it calls downloadApk
 * directly.
 */
package cn.garvoza.app.main;

import android.os.Build;

import cn.garvoza.app.main.net.AppConfig;
import cn.garvoza.app.main.net.NetworkErrorDialog;
import cn.garvoza.app.main.util.NetworkUtils;
import cn.garvoza.app.main.util.ToastUtils;
import cn.garvoza.app.more.bean.Callback;

class FragmentMoreCallback implements Callback {
    final FragmentMore fragment;

    FragmentMoreCallback(FragmentMore fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(Object result) {
        // Any other string does nothing. A non-String result throws ClassCastException.
        if (((String) result).equals("true")) {
            if (Build.VERSION.SDK_INT >= 23) {
                // 判断网络连接是否可用
                if (NetworkUtils.isNetworkAvailable(fragment.getActivity())) {
                    fragment.hasNewVersion = true;
                    if (NetworkUtils.isNetworkAvailable(fragment.getActivity())) {
                        if (fragment.hasNewVersion) {
                            // If any listed permission is missing, they are requested. Otherwise
                            // the update proceeds at once.
                            if (fragment.preferences.lacksAnyPermission(FragmentMore.PERMISSIONS)) {
                                fragment.requestPermissions(FragmentMore.PERMISSIONS);
                            } else {
                                fragment.onUpdateConfirmed();
                            }
                        } else {
                            fragment.hasNewVersion = true;
                        }
                    } else {
                        // AppConfig.pendingUrl is set to a fixed text before the network error
                        // dialog is shown.
                        AppConfig.pendingUrl = "\u672a\u83b7\u53d6";
                        new NetworkErrorDialog(fragment.getActivity()).showDialog();
                    }
                } else {
                    // Without a network only a fixed toast appears, and hasNewVersion is left
                    // unchanged.
                    ToastUtils.show(fragment.getActivity(), "\u7f51\u7edc\u5f02\u5e38");
                }
            } else {
                // Below API 23 no runtime permission request is made, so the download starts
                // directly.
                fragment.downloadApk();
            }
        }
    }
}
