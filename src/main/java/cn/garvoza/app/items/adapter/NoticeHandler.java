/*
 * Advances the header's rotating notice, on the handler's thread, each time NoticeTimerTask sends
 * message 1.
 */
package cn.garvoza.app.items.adapter;

import android.os.Handler;
import android.os.Message;

class NoticeHandler extends Handler {
    final ItemsAdapter adapter;
    NoticeHandler(ItemsAdapter adapter){
        this.adapter=adapter;
    }
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1:
                // With no notices nothing changes. Otherwise the index moves on and wraps: with 3
                // notices it goes 0→1→2→0, and with one notice it stays 0.
                if (adapter.notices.size() > 0) {
                    adapter.headerHolder.noticeView.resetAnimations();
                    adapter.noticeIndex++;
                    if (adapter.noticeIndex == adapter.notices.size()) {
                        adapter.noticeIndex = 0;
                    }
                    adapter.headerHolder.noticeView.setText(adapter.notices.get(adapter.noticeIndex).getNEWS_TITLE());
                }
                break;
            default:
                break;
        }
    }
}
