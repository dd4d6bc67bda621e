/*
 * A share listener for UmShareInfoActivity whose completion and start callbacks both do nothing,
 * so a share that uses it gives no feedback whatever its status.
 */
package cn.garvoza.app.account;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;

class UmShareInfoPostListener implements SocializeListeners.SnsPostListener {
    final UmShareInfoActivity activity;

    UmShareInfoPostListener(UmShareInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(SHARE_MEDIA media, int status, SocializeEntity entity) {
    }

    @Override
    public void onStart() {
    }
}
