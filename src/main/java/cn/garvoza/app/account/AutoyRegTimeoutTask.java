/*
 * Timer task that, when run on its timer thread, ends the registration activity with result code
 * 503.
 */
package cn.garvoza.app.account;

import java.util.TimerTask;

class AutoyRegTimeoutTask extends TimerTask {

    final AutoyRegActivity activity;

    AutoyRegTimeoutTask(AutoyRegActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.setResult(503);
        activity.finish();
    }
}
