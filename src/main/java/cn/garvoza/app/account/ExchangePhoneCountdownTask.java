package cn.garvoza.app.account;

import android.os.Message;

import java.util.TimerTask;

/**
 * 验证码的倒计时
 */
class ExchangePhoneCountdownTask extends TimerTask {
    final ExchangePhoneActivity activity;

    ExchangePhoneCountdownTask(ExchangePhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // This runs on the timer thread. Posting what 1 hands the tick to the handler, which owns
        // the views.
        Message msg = new Message();
        msg.what = 1;
        activity.handler.sendMessage(msg);
    }
}
