/*
 * Runs on the Timer's thread, so each run posts message code 1 to the activity's handler, and the
 * handler advances the code-button countdown on its own thread.
 */
package cn.garvoza.app.account;

import android.os.Message;

import java.util.TimerTask;

class CodeCountdownTask extends TimerTask {
  final CreateBankInfoActivity activity;

  CodeCountdownTask(
    CreateBankInfoActivity activity
  ) {
    this.activity = activity;
  }

  @Override
  public void run(
    
  ) {
    Message msg = new Message();
    msg.what = 1;
    activity.handler.sendMessage(msg);
  }
}
