package cn.garvoza.app.account;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import cn.garvoza.app.main.bean.InstationDetailBean;
import cn.garvoza.app.main.util.StringUtils;
import cn.garvoza.app.main.util.ToastUtils;
import cn.garvoza.app.more.parser.BeanJsonParser;

/**
 * 详情的handler
 */
class InstationInfoDetailHandler extends Handler {
    final InstationInfoDetailActivity activity;

    InstationInfoDetailHandler(InstationInfoDetailActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case -500:
                try {
                    Bundle bundle = msg.getData();
                    // Nothing is shown unless the bundle has a non-empty "msg".
                    if (bundle != null) {
                        if (StringUtils.isNotEmpty(bundle.getString("msg"))) {
                            ToastUtils.show(activity.context, bundle.getString("msg"));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 44://详情
                try {
                    String str = (String) msg.obj;
                    // A reply that is empty or the literal text "false" is treated as no data and
                    // leaves the current detail as it is.
                    if (StringUtils.isNotEmpty(str) && !str.equals("false")) {
                        // bindDetail runs only when parsing produced a bean. A parse exception is
                        // printed and swallowed.
                        activity.detail = (InstationDetailBean) BeanJsonParser.parseInstationDetail(str);
                        if (activity.detail != null) {
                            activity.bindDetail();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
        // Runs for every code, including unknown ones, so the loading view is hidden on each
        // reply.
        activity.hideLoading();
    }
}
