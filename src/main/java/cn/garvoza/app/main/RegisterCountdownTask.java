/*
 * Timer task that posts a what=1 message to RegisterActivity's handler on each run, so the
 * countdown is updated on the handler's thread rather than the timer thread.
 */
package cn.garvoza.app.main;

import android.os.Message;

import java.util.TimerTask;

class RegisterCountdownTask extends TimerTask {
    final RegisterActivity activity;

    RegisterCountdownTask(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Message msg = new Message();
        msg.what = 1;
        activity.handler.sendMessage(msg);
    }
}
