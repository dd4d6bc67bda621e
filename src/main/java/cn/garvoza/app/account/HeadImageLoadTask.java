/*
 * Downloads the file at the account info's image address and posts whatever FileUtils.download
 * returns to the activity's handler as message 102.
 */
package cn.garvoza.app.account;

import android.os.Message;

import cn.garvoza.app.main.util.FileUtils;

class HeadImageLoadTask implements Runnable {
    final PersonSetActivity activity;

    HeadImageLoadTask(PersonSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Message msg = Message.obtain();
        msg.what = 102;
        msg.obj = FileUtils.download(this.activity.accountInfo.getImg());
        this.activity.handler.sendMessage(msg);
    }
}
