/*
 * Applies the results of withdraw-screen requests to WithdrawdepositActivity. Code 29 loads the
 * initial account info and bank card list, 107 loads account info through a different parser, -500
 * clears the amount and reports an error, and 113 shows a result dialog that can close the screen.
 * It writes the activity's holderName, bankCardId, cardNo, withdrawInfo and bankCardList fields as
 * well as the labels. After every message it dismisses both the shared LoadingDialog and the
 * activity's loader.
 */
package cn.garvoza.app.account;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import cn.garvoza.app.account.bean.DepositBankBean;
import cn.garvoza.app.account.bean.WithdrawInfo;
import cn.garvoza.app.account.parser.AccountParser;
import cn.garvoza.app.main.R;
import cn.garvoza.app.main.util.LogUtil;
import cn.garvoza.app.main.util.StringUtils;
import cn.garvoza.app.main.util.ToastUtils;
import cn.garvoza.app.main.view.LoadingDialog;
import cn.garvoza.app.more.view.ExitAffirmDialog;
import cn.garvoza.app.more.view.TwoCodeDialog;

import com.bumptech.glide.Glide;

import java.util.List;
import java.util.Map;

class WithdrawHandler extends Handler {
    final WithdrawdepositActivity activity;

    WithdrawHandler(WithdrawdepositActivity activity) {
        this.activity = activity;
    }

    public void handleMessage(Message msg) {
        switch (msg.what) {
            case -500:
                // Any -500 clears the amount and disables the deposit button, so the user must
                // re-enter the amount.
                activity.etsum.setText("");
                activity.btnDeposit.setEnabled(false);
                activity.btnDeposit.setBackgroundResource(R.drawable.btn_notclick_selector);
                Bundle bundle = msg.getData();
                if (bundle != null && StringUtils.isNotEmpty(bundle.getString("msg"))) {
                    // A msg equal to one fixed text opens a confirm dialog whose callback can send
                    // the user to set the trade password; any other msg is only toasted.
                    if (bundle.getString("msg").equals("\u672a\u8bbe\u7f6e\u4ea4\u6613\u5bc6\u7801")) {
                        ExitAffirmDialog applicationFailedDialog = new ExitAffirmDialog(activity.context,
                                bundle.getString("msg"));
                        applicationFailedDialog.setCallback(new StartDealPwdUpdateCallback(this));
                        applicationFailedDialog.show();
                    } else {
                        ToastUtils.showToast(activity.context, bundle.getString("msg"));
                    }
                }
                break;

            case 107:// 提现账户信息
                try {
                    // msg.obj must be a String; another type throws ClassCastException, which the
                    // catch below logs.
                    String result = (String) msg.obj;
                    if (StringUtils.isNotEmpty(result)) {
                        WithdrawInfo withdrawInfo = (WithdrawInfo) AccountParser.parseWithdrawInfo(result);
                        if (withdrawInfo != null) {
                            activity.holderName = withdrawInfo.getRealName();
                            activity.mtvbalance.setText(withdrawInfo.getMoney_canUsed());
                            if (StringUtils.isNotEmpty(activity.holderName)) {
                                // Masks the name by replacing its first character with *, e.g.
                                // "ABC" becomes "*BC"; a one-character name becomes just "*". An
                                // empty name instead clears the label and shows a fixed toast.
                                String realname = "*" + activity.holderName.substring(1, activity.holderName.length());
                                activity.mtvname.setText(realname);
                            } else {
                                activity.mtvname.setText("");
                                ToastUtils.showToast(activity.context, "\u7f51\u7edc\u5f02\u5e38");
                            }

                            // Glide loads the bank logo from the URL in the reply into ivBanklogo.
                            Glide.with(activity.context).load(withdrawInfo.getBankImg()).into(activity.ivBanklogo);
                            activity.mtvbankname.setText("\u501f\u8bb0\u5361");
                            activity.bankCardId = withdrawInfo.getBankCardNo();
                            if (StringUtils.isNotEmpty(activity.bankCardId)) {
                                // Keeps the first four and last four characters, e.g.
                                // 6222021234567890 becomes "6222 **** **** 7890"; a number shorter
                                // than four throws StringIndexOutOfBoundsException, which is
                                // caught below.
                                activity.bankCardId = activity.bankCardId.substring(0, 4) + " **** **** "
                                        + activity.bankCardId.substring(activity.bankCardId.length() - 4, activity.bankCardId.length());
                                activity.mtvnum.setText(activity.bankCardId);
                            } else {
                                activity.mtvnum.setText(activity.bankCardId);
                            }
                        }
                    }
                } catch (Exception e) {
                    // Parse or view errors are only logged, so labels set before the failure stay
                    // as they are.
                    LogUtil.logInfoAlt("\u5f02\u5e38", e.toString());
                }
                break;
            case 29:   //获取初始化信息
                try {
                    String initResult = (String) msg.obj;
                    // The literal reply "false" is treated like an empty one and ignored.
                    if (StringUtils.isNotEmpty(initResult) && !initResult.equals("false")) {
                        // Clears the list before parsing so cards from an earlier load do not pile
                        // up.
                        activity.bankCardList.clear();
                        Map<String, Object> activityInitInfo = (Map<String, Object>) AccountParser.parseWithdrawMap(initResult);
                        // The parser returns a map whose "WithdrawInfo" entry holds the account
                        // info and whose "dList" entry holds the card list; a null map throws and
                        // is logged.
                        activity.withdrawInfo = (WithdrawInfo) activityInitInfo.get("WithdrawInfo");
                        if (activity.withdrawInfo != null) {
                            activity.holderName = activity.withdrawInfo.getReallyName();
                            activity.mtvbalance.setText(activity.withdrawInfo.getBalance());
                            if (StringUtils.isNotEmpty(activity.withdrawInfo.getReallyName())) {
                                String realname = "*" + activity.withdrawInfo.getReallyName().substring(1, activity.withdrawInfo.getReallyName().length());
                                activity.mtvname.setText(realname);
                            } else {
                                activity.mtvname.setText("");
                                ToastUtils.showToast(activity.context, "\u7f51\u7edc\u5f02\u5e38");
                            }
                        }

                        activity.bankCardList.addAll((List<DepositBankBean>) activityInitInfo.get("dList"));
                        if (activity.bankCardList.size() > 0) {
                            // Only the first card is shown: its logo, card type and masked number;
                            // cardNo takes that card's getBank value.
                            Glide.with(activity.context).load(((DepositBankBean) activity.bankCardList.get(0)).getBankPath()).into(activity.ivBanklogo);
                            activity.bankCardId = ((DepositBankBean) activity.bankCardList.get(0)).getCardNo();
                            activity.cardNo = ((DepositBankBean) activity.bankCardList.get(0)).getBank();
                            activity.mtvbankname.setText(((DepositBankBean) activity.bankCardList.get(0)).getCardType());
                            if (StringUtils.isNotEmpty(activity.bankCardId)) {
                                // Same masking as above: first four characters, " **** **** ",
                                // then the last four.
                                activity.bankCardId = activity.bankCardId.substring(0, 4) + " **** **** "
                                        + activity.bankCardId.substring(activity.bankCardId.length() - 4, activity.bankCardId.length());
                                activity.mtvnum.setText(activity.bankCardId);
                            } else {
                                activity.mtvnum.setText(activity.bankCardId);
                            }
                        }
                    }
                } catch (Exception e) {
                    LogUtil.logInfoAlt("\u5f02\u5e38", e.toString());
                }

                break;
            case 113:
                Bundle withdrawData = msg.getData();
                if (withdrawData != null && StringUtils.isNotEmpty(withdrawData.getString("msg"))) {
                    // The server msg becomes the dialog text along with fixed extra text and a
                    // fixed button; FinishOnConfirmCallback closes the screen with result 501 when
                    // the dialog returns "true".
                    TwoCodeDialog withdrawFailedDialog = new TwoCodeDialog(activity.context,
                            withdrawData.getString("msg"), "", "\u8bf7\u7b49\u5f85\u5ba1\u6838", "", "\u786e\u5b9a");
                    withdrawFailedDialog.setCallback(new FinishOnConfirmCallback(this));
                    withdrawFailedDialog.show();
                }

                break;
        }

        // Runs for every code, including ones with no case, so neither loading view stays up after
        // a reply.
        LoadingDialog.dismissLoading();
        activity.hideLoading();
    }

}
