/*
 * Handles every asynchronous reply for RechargeActivity, switching on the message code. Payment
 * SDK results (code 1) either finish the activity with result 506 or show a dialog. Codes 21, 25
 * and 27 fill the activity's bank card, account and auth fields from parsed replies, and 27 also
 * requests bank and account info. Code 36 starts payment once the order reply is "success", and 37
 * toasts a recharge success. After the switch, every message goes through the base handler,
 * dismisses the shared loading dialog and hides the activity's loader.
 */
package cn.garvoza.app.account;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import cn.garvoza.app.account.bean.AccountInfoBean;
import cn.garvoza.app.account.bean.AuthnfoBean;
import cn.garvoza.app.account.bean.BankCardInfo;
import cn.garvoza.app.account.parser.AccountParser;
import cn.garvoza.app.account.pay.PayParams;
import cn.garvoza.app.main.util.LogUtil;
import cn.garvoza.app.main.util.StringUtils;
import cn.garvoza.app.main.util.ToastUtils;
import cn.garvoza.app.main.view.LoadingDialog;

import org.json.JSONObject;

class RechargeResultHandler extends Handler {
    final RechargeActivity activity;

    RechargeResultHandler(RechargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // Only case 1 uses this value; the other cases read msg.obj again themselves.
        String result = (String) msg.obj;
        switch (msg.what) {
            case -500:
                try {
                    Bundle b = msg.getData();
                    if (b != null && StringUtils.isNotEmpty(b.getString("msg"))) {
                        ToastUtils.show(this.activity.context, b.getString("msg"));
                        break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    break;
                }
                break;
            case 1:
                // Payment result returned by the pay SDK
                JSONObject jsonResult = PayParams.parseJson(result);
                // optString returns an empty string for a missing key, so a reply without ret_code
                // falls through to the generic dialog at the end.
                String ret_code = jsonResult.optString("ret_code");
                String ret_msg = jsonResult.optString("ret_msg");
                if ("0000".equals(ret_code)) {
                    // "0000" alone does not finish the activity: result_pay must also equal
                    // SUCCESS in any letter case. For example, ret_code "0000" with result_pay
                    // "FAILURE" shows the dialog below instead.
                    if ("SUCCESS".equalsIgnoreCase(jsonResult.optString("result_pay"))) {
                        Intent intent = new Intent();
                        intent.putExtra("resultCode", ret_code);
                        // The returned intent carries ret_code, which on this path is always
                        // "0000".
                        this.activity.setResult(506, intent);
                        this.activity.finish();
                        break;
                    }
                    PayParams.showDialog(this.activity, "提示", ret_msg + "，交易状态码:" + ret_code, android.R.drawable.ic_dialog_alert);
                    break;
                }
                if ("2008".equals(ret_code)) {
                    // For "2008", a dialog appears only while result_pay is PROCESSING. Any other
                    // result_pay with that code produces no feedback.
                    if ("PROCESSING".equalsIgnoreCase(jsonResult.optString("result_pay"))) {
                        PayParams.showDialog(this.activity, "提示", jsonResult.optString("ret_msg") + "交易状态码：" + ret_code, android.R.drawable.ic_dialog_alert);
                    }
                    break;
                }
                PayParams.showDialog(this.activity, "提示", ret_msg + "，交易状态码:" + ret_code, android.R.drawable.ic_dialog_alert);
                break;
            case 21:
                try {
                    String bankCardResult = (String) msg.obj;
                    if (StringUtils.isNotEmpty(bankCardResult)) {
                        // A literal "false" reply toasts a data error. An empty reply does
                        // nothing, and a null parse result leaves bankCardInfo null without
                        // showing anything.
                        if (!bankCardResult.equals("false")) {
                            this.activity.bankCardInfo = (BankCardInfo) AccountParser.parseBankCardInfo(bankCardResult);
                            if (this.activity.bankCardInfo != null) {
                                this.activity.showBankCardInfo(this.activity.bankCardInfo);
                                break;
                            }
                        } else {
                            ToastUtils.show(this.activity.context, "数据异常");
                            break;
                        }
                    }
                } catch (Exception e) {
                    LogUtil.logInfoAlt("异常", e.toString());
                    break;
                }
                break;
            case 25:
                try {
                    String accountResult = (String) msg.obj;
                    // Account info is stored without any view update, and an empty or "false"
                    // reply keeps the previous value.
                    if (StringUtils.isNotEmpty(accountResult) && !accountResult.equals("false")) {
                        this.activity.accountInfo = (AccountInfoBean) AccountParser.parseAccountInfo(accountResult);
                        break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    break;
                }
                break;
            case 27:
                String authResult = (String) msg.obj;
                if (StringUtils.isNotEmpty(authResult)) {
                    if (!authResult.equals("false")) {
                        // Only a non-null parsed auth record is shown and then followed by the
                        // bank and account requests; a null parse result does nothing further.
                        this.activity.authInfo = (AuthnfoBean) AccountParser.parseAuthnfoBean(authResult);
                        if (this.activity.authInfo != null) {
                            this.activity.showAuthInfo(this.activity.authInfo);
                            this.activity.requestBankInfo();
                            this.activity.requestAccountInfo();
                            break;
                        }
                    } else {
                        ToastUtils.show(this.activity.context, "数据异常");
                        break;
                    }
                }
                break;
            case 36:
                try {
                    String orderResult = (String) msg.obj;
                    if (StringUtils.isNotEmpty(orderResult)) {
                        // Any non-empty reply other than exactly "success" counts as a failed
                        // order, and only "success" calls startPay.
                        if (!orderResult.equals("success")) {
                            ToastUtils.show(this.activity.context, "生成订单失败");
                            break;
                        } else {
                            this.activity.startPay();
                            break;
                        }
                    }
                } catch (Exception e) {
                    LogUtil.logInfoAlt("异常", e.toString());
                    break;
                }
                break;
            case 37:
                try {
                    // Shows the toast without looking at msg.obj.
                    ToastUtils.show(this.activity.context, "充值成功");
                    break;
                } catch (Exception e) {
                    LogUtil.logInfoAlt("异常", e.toString());
                    break;
                }
            default:
                break;
        }
        // Every case breaks out of the switch, so this runs for all codes, unknown ones included.
        super.handleMessage(msg);
        // Clears the shared LoadingDialog as well as the activity's own loader.
        LoadingDialog.dismissLoading();
        this.activity.hideLoading();
    }
}
