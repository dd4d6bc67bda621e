package cn.garvoza.app.account;

import android.os.Message;

import java.util.TimerTask;

/**
 * 验证码的倒计时
 */
class FindDealPwdCountdownTask extends TimerTask {
    final FindDealPwdActivity activity;

    FindDealPwdCountdownTask(FindDealPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // This runs on the timer thread. The tick is posted as what 1 so the handler updates the
        // button on its own thread.
        Message msg = new Message();
        msg.what = 1;
        activity.handler.sendMessage(msg);
    }
}
