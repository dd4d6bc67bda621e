/*
 * Timer task that posts a what=1 message to RetrievePassActivity's handler on each run, moving the
 * countdown update onto the handler's thread.
 */
package cn.garvoza.app.main;

import android.os.Message;

import java.util.TimerTask;

class RetrievePassCountdownTask extends TimerTask {
    final RetrievePassActivity activity;

    RetrievePassCountdownTask(RetrievePassActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Message msg = new Message();
        msg.what = 1;
        activity.handler.sendMessage(msg);
    }
}
