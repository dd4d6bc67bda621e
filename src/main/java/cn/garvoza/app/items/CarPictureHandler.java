/*
 * Main-thread handler for the picture screen. A -500 message shows any server message as a toast,
 * hides the picture list and shows the "服务器异常" empty view.
 */
package cn.garvoza.app.items;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import cn.garvoza.app.main.util.StringUtils;
import cn.garvoza.app.main.util.ToastUtils;

/**
 * 线程显示信息的Handler对象.
 */
class CarPictureHandler extends Handler {
    final CarPictureActivity activity;

    CarPictureHandler(CarPictureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case -500:
                Bundle mBundle = msg.getData();
                if (null != mBundle && StringUtils.isNotEmpty(mBundle.getString("msg"))) {
                    ToastUtils.show(activity.context, mBundle.getString("msg"));
                }
                activity.lvCarpictureList.setVisibility(View.GONE);
                activity.showNotView("服务器异常");
                break;
        }
        // This runs for every message, not only -500, so the loading indicator is hidden whatever
        // code arrives.
        activity.hideLoading();
    }
}
