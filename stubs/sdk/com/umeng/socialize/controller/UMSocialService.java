// Stand-in for the Umeng share SDK: the share service. There is no share service here, so each
// share is reported to its listener as not sent: onStart, then onComplete with STATUS_NOT_SENT
// (never 200), posted on the main looper.
package com.umeng.socialize.controller;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;

public class UMSocialService {
    /** Status of a share that was not sent (200 would be sent). */
    public static final int STATUS_NOT_SENT = 40000;

    private final String descriptor;
    private String shareContent;

    UMSocialService(String descriptor) {
        this.descriptor = descriptor;
    }

    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }

    public void postShare(Context context, final SHARE_MEDIA media, final SocializeListeners.SnsPostListener listener) {
        final SocializeEntity entity = new SocializeEntity(descriptor, shareContent);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onStart();
                    listener.onComplete(media, STATUS_NOT_SENT, entity);
                }
            }
        });
    }
}
