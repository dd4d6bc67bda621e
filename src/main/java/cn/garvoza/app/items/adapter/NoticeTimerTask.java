/*
 * Runs on the Timer's background thread and only posts message 1, leaving the view update to
 * noticeHandler.
 */
package cn.garvoza.app.items.adapter;

import java.util.TimerTask;

/**
 * 公告定时任务
 */
class NoticeTimerTask extends TimerTask {
    final ItemsAdapter adapter;
    NoticeTimerTask(ItemsAdapter adapter){
        this.adapter=adapter;
    }
    @Override
    public void run() {
        adapter.noticeHandler.sendEmptyMessage(1);
    }
}
