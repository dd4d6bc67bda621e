/*
 * Timer task that, when run on its timer thread, closes the real-name activity with result code
 * 503.
 */
package cn.garvoza.app.account;

import java.util.TimerTask;

/**
 * 定时结束
 */
class AutoymTimeoutTask extends TimerTask {

    final AutoymActivity activity;

    AutoymTimeoutTask(AutoymActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.setResult(503);
        activity.finish();
    }
}
