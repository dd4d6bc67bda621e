/*
 * Handles result messages for ShowBankInfoActivity on this Handler's thread. Code -500 toasts any
 * server message from the bundle and then shows an empty-state view. Code 103 parses the reply
 * string into bank card info and displays it. Every message, including unknown codes, ends by
 * hiding the activity's loader.
 */
package cn.garvoza.app.account;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import cn.garvoza.app.account.bean.BankCardInfo;
import cn.garvoza.app.account.parser.AccountParser;
import cn.garvoza.app.main.util.LogUtil;
import cn.garvoza.app.main.util.StringUtils;
import cn.garvoza.app.main.util.ToastUtils;

class BankInfoHandler extends Handler {
    final ShowBankInfoActivity activity;

    BankInfoHandler(ShowBankInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case -500:
                try {
                    Bundle b = msg.getData();
                    if (b != null && StringUtils.isNotEmpty(b.getString("msg"))) {
                        ToastUtils.show(this.activity.context, b.getString("msg"));
                    }
                } catch (Exception e) {
                    LogUtil.logInfoAlt("异常", e.toString());
                }
                // This runs even when reading the bundle or showing the toast threw, so a -500
                // always reaches the empty-state view.
                this.activity.showNotView("服务器异常");
                break;
            case 103:
                try {
                    String result = (String) msg.obj;
                    if (StringUtils.isNotEmpty(result)) {
                        // An empty reply, a null parse result or a parse exception leaves the
                        // screen unchanged apart from the loader being hidden.
                        BankCardInfo bankCardInfo = (BankCardInfo) AccountParser.parseBankCardInfo(result);
                        if (bankCardInfo != null) {
                            this.activity.showBankInfo(bankCardInfo);
                            break;
                        }
                    }
                } catch (Exception e2) {
                    LogUtil.logInfoAlt("异常", e2.toString());
                    break;
                }
                break;
            default:
                break;
        }
        this.activity.hideLoading();
    }
}
