/*
 * TimerTask that, on each run on the timer thread, sends an empty message to the handler. The real
 * work then happens on the handler's thread.
 */
package cn.garvoza.app.main.view;

import android.os.Handler;

import java.util.TimerTask;

/**
 * 回滚任务
 */
class RefreshTimerTask extends TimerTask {
    final RefreshTimer outer;
    private Handler handler;

    public RefreshTimerTask(RefreshTimer refreshTimer, Handler handler) {
        super();
        outer = refreshTimer;
        this.handler = handler;
    }

    @Override
    public void run() {
        handler.obtainMessage().sendToTarget();
    }
}
