/*
 * On a "true" result, shows a MessageCodeDialog that congratulates a successful booking and
 * displays the amount given to the constructor. The dialog's callback is a TrueResultCallback that
 * holds this instance.
 */
package cn.garvoza.app.account;

import cn.garvoza.app.more.bean.Callback;
import cn.garvoza.app.more.view.MessageCodeDialog;

class SubscribeSuccessCallback implements Callback {
    final AddSubscribeActivity activity;
    final String amount;

    SubscribeSuccessCallback(AddSubscribeActivity activity, String amount) {
        this.activity = activity;
        this.amount = amount;
    }

    @Override
    public void onResult(Object result) {
        if (((String) result).equals("true")) {
            MessageCodeDialog messageCodeDialog = new MessageCodeDialog(this.activity.context, "恭喜您预约成功", "预约金额为", this.amount, "元", "确定");
            messageCodeDialog.setCallback(new TrueResultCallback(this));
            messageCodeDialog.show();
        }
    }
}
