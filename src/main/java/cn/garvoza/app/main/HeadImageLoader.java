/*
 * Downloads the avatar named in the fragment's accountInfo and posts the bytes as message 102,
 * which AccountFragmentHandler turns into the rounded avatar.
 */
package cn.garvoza.app.main;

import android.os.Message;

import cn.garvoza.app.main.util.FileUtils;

class HeadImageLoader implements Runnable {
    final FragmentAccount fragment;

    HeadImageLoader(FragmentAccount f) {
        this.fragment = f;
    }

    @Override
    public void run() {
        Message msg = Message.obtain();
        msg.what = 102;
        // accountInfo must already be set, as case 104 of AccountFragmentHandler does.
        msg.obj = FileUtils.download(this.fragment.accountInfo.getHeadImg());
        this.fragment.handler.sendMessage(msg);
    }
}
