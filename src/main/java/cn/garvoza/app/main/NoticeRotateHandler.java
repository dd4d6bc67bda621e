/*
 * Advances FragmentHome's scrolling notice by one title per message, wrapping at the end of
 * noticeList.
 */
package cn.garvoza.app.main;

import android.os.Handler;
import android.os.Message;

import cn.garvoza.app.home.bean.NoticeBean;

/**
 * Rotates the notice text on message 1. noticeList must hold at least one item.
 */
class NoticeRotateHandler extends Handler {
    final FragmentHome fragment;

    NoticeRotateHandler(FragmentHome f) {
        this.fragment = f;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1:
                // Animations are reset before the new title is set.
                this.fragment.scrollNoticeView.resetAnimations();
                // currentPage wraps to 0 once it reaches the size: with three notices it runs 0,
                // 1, 2, 0.
                this.fragment.currentPage++;
                if (this.fragment.currentPage == this.fragment.noticeList.size()) {
                    this.fragment.currentPage = 0;
                }
                this.fragment.scrollNoticeView.setText(((NoticeBean) this.fragment.noticeList.get(this.fragment.currentPage)).getNEWS_TITLE());
                return;
            default:
                return;
        }
    }
}
