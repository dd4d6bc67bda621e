/*
 * Shows a success toast only when a share completes with status 200, and prints a start message
 * when sharing begins.
 */
package cn.garvoza.app.account;

import android.content.Context;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;

import cn.garvoza.app.main.util.ToastUtils;

final class ShareToastStartListener implements SocializeListeners.SnsPostListener {
    final Context context;

    ShareToastStartListener(Context context) {
        this.context = context;
    }

    @Override
    public void onComplete(SHARE_MEDIA media, int status, SocializeEntity entity) {
        if (status == 200) {
            ToastUtils.show(this.context, "分享成功");
        }
    }

    @Override
    public void onStart() {
        // On Android, System.out writes to the system log, not to the screen, so the user never
        // sees this.
        System.out.println("开始分享");
    }
}
