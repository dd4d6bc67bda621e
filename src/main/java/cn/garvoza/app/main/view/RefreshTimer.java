/*
 * Runs a java.util.Timer that repeatedly fires a RefreshTimerTask, which posts a message to the
 * given handler. startTask replaces any current task but reuses the timer. cancelTask stops and
 * drops both, so the next startTask creates a new Timer.
 */
package cn.garvoza.app.main.view;

import android.os.Handler;

import java.util.Timer;

/**
 * 刷新计时器
 */
class RefreshTimer {
    final PullToRefreshLayout layout;
    private Timer timer;
    private RefreshTimerTask timerTask;
    private Handler handler;

    public RefreshTimer(PullToRefreshLayout pullToRefreshLayout, Handler handler) {
        layout = pullToRefreshLayout;
        this.handler = handler;
    }

    public void cancelTask() {
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    public void startTask(long delay) {
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
        if (timer == null) {
            timer = new Timer();
        }
        timerTask = new RefreshTimerTask(this, handler);
        // The first run is immediate, then it repeats every delay ms. A cancelled Timer cannot
        // schedule again, which is why cancelTask nulls it.
        timer.schedule(timerTask, 0, delay);
    }

}
