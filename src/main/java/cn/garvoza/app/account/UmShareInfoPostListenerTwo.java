/*
 * A share listener for UmShareInfoActivity whose start and completion callbacks both do nothing,
 * so the share outcome is not reported to the user in any way.
 */
package cn.garvoza.app.account;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;

class UmShareInfoPostListenerTwo implements SocializeListeners.SnsPostListener {
    final UmShareInfoActivity activity;

    UmShareInfoPostListenerTwo(UmShareInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(SHARE_MEDIA media, int status, SocializeEntity entity) {
    }

    @Override
    public void onStart() {
    }
}
