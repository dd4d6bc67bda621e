/*
 * Timer task that, on each run, posts a message with what = 1 to the phone-exchange activity's
 * handler, passing the tick from the timer thread to the handler's thread.
 */
package cn.garvoza.app.account;

import android.os.Message;

import java.util.TimerTask;

class ExchangeCountdownTask extends TimerTask {

    final AffirmExchangePhoneActivity activity;

    ExchangeCountdownTask(AffirmExchangePhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Message message=new Message();
        message.what=1;
        activity.handler.sendMessage(message);;
    }
}
