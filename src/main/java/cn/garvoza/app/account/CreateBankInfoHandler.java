/*
 * Handles server and timer messages for the bank-card binding screen by code, writing straight
 * into CreateBankInfoActivity's fields and widgets. Code 21 carries card info, 77 a bank lookup
 * that must match the chosen bank before submitBankCard runs, 65 a branch code, 403 and -500
 * failure tips that may stop the verification-code countdown, 111 a closing notice, and 1 a
 * countdown tick from CodeCountdownTask. Every code except the tick ends by dismissing the loading
 * dialog and hiding the activity's loading view.
 */
package cn.garvoza.app.account;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import cn.garvoza.app.account.bean.BankCardInfo;
import cn.garvoza.app.account.bean.LianLianBankBean;
import cn.garvoza.app.account.bean.UpUname;
import cn.garvoza.app.account.parser.AccountParser;
import cn.garvoza.app.main.MainActivity;
import cn.garvoza.app.main.R;
import cn.garvoza.app.main.util.LogUtil;
import cn.garvoza.app.main.util.StringUtils;
import cn.garvoza.app.main.util.ToastUtils;
import cn.garvoza.app.main.view.LoadingDialog;

class CreateBankInfoHandler extends Handler {
  final CreateBankInfoActivity activity;

  CreateBankInfoHandler(
    CreateBankInfoActivity activity
  ) {
    this.activity = activity;
  }

  @Override
  public void handleMessage(
    Message msg
  ) {
      // For codes 21, 77, 65 and 403, msg.obj is cast to the raw response string; the other codes
      // read only the Bundle, or nothing.
      switch (msg.what) {
          case 21:
              try {
                  String v = (String) msg.obj;

                  if (StringUtils.isNotEmpty(v)) {
                      // A payload of the literal "false" skips parsing and calls onSubmitFinished
                      // instead.
                      if (v.equals("false")) {
                          activity.onSubmitFinished();
                      } else {
                          BankCardInfo info = (BankCardInfo) AccountParser.parseBankCardInfo(v);

                          // A null parse result changes nothing on screen apart from the loading
                          // teardown after the switch.
                          if (info != null) {
                              activity.onCodeFinished();
                              activity.showBankInfo(info);
                          }
                      }
                  }
              } catch (Exception e) {
                  // Cast and parse failures are logged and swallowed, so a malformed payload still
                  // reaches the loading teardown.
                  LogUtil.logInfoAlt("异常", e.toString());
              }
              break;
          case 77:
              {
                  String v = (String) msg.obj;
                  if (StringUtils.isNotEmpty(v)) {
                      LianLianBankBean bankBean = (LianLianBankBean) AccountParser.parseLianLianBankBean(v);
                      if (bankBean != null) {
                          // Mapping as written: bankProvince takes the bean's bank code and
                          // bankCity its card type, and bankCity is what the submit check below
                          // tests.
                          activity.bankProvince = bankBean.getBankCode();
                          activity.bankCity = bankBean.getCardType();

                          // A bank name of "false" means the card was rejected, so selectedIndex
                          // is reset to 1 and submit is re-enabled for a retry.
                          if(bankBean.getBankName().equals("false")){
                              ToastUtils.show(
                                      activity.context,
                                      "账号输入错误或所在银行暂不支持绑定，请更换银行卡重新绑定");
                              activity.selectedIndex = 1;
                              activity.submitButton.setEnabled(true);
                              activity.submitButton
                                      .setBackgroundResource(R.drawable.btn_professional_selector);
                          }else if(StringUtils.isNotEmpty(activity.bankCode)){
                              if(activity.bankCode.equals(bankBean.getBankCode())){
                                  // Example: the chosen code equals the looked-up code and a card
                                  // type came back, so submitBankCard runs; with an empty card
                                  // type, the button is only re-enabled.
                                  if(StringUtils.isNotEmpty(activity.bankCity)){
                                      activity.submitBankCard();
                                  }else{
                                      activity.submitButton.setEnabled(true);
                                      activity.submitButton
                                              .setBackgroundResource(R.drawable.btn_professional_selector);
                                  }

                              }else{
                                  ToastUtils.show(
                                          activity.context, "银行名称和银行卡号不一致");
                                  activity.submitButton.setEnabled(true);
                                  activity.submitButton
                                          .setBackgroundResource(R.drawable.btn_professional_selector);
                              }
                          }else{
                              ToastUtils.show(
                                      activity.context, "请选择银行");
                              activity.submitButton.setEnabled(true);
                              activity.submitButton
                                      .setBackgroundResource(R.drawable.btn_professional_selector);
                          }
                      }else{
                          // A null parse or an empty payload also re-enables submit, so the user
                          // can tap again.
                          activity.submitButton.setEnabled(true);
                          activity.submitButton
                                  .setBackgroundResource(R.drawable.btn_professional_selector);
                      }
                  } else {
                      activity.submitButton.setEnabled(true);
                      activity.submitButton
                              .setBackgroundResource(R.drawable.btn_professional_selector);
                  }
              }

              break;
          case 65:
              try {
                  String v = (String) msg.obj;
                  // Empty and "false" payloads are ignored, and any parse failure is swallowed,
                  // leaving bankBranchCode unchanged.
                  if (StringUtils.isNotEmpty(v)&&!v.equals("false")) {
                      UpUname upUname = (UpUname) AccountParser.parseUpUname(v);
                      if(upUname!=null){
                          // bankBranchCode is filled from the parsed object's user name field.
                          activity.bankBranchCode = upUname.getUserName();
                      }
                  }
              } catch (Exception e) {
              }
              break;
          // 获取验证码
          case 403:
              // Declared without braces, so v is scoped to the rest of the switch block; the cases
              // after it do not reuse the name.
              String v = (String) msg.obj;

              if (StringUtils.isNotEmpty(v)) {
                  // 由于无法获取验证码 停止倒计时
                  Bundle bundle = msg.getData();
                  // The reset needs a non-empty payload, a "msg" tip, a running timer and
                  // codeRequested equal to 1; otherwise no toast is shown.
                  if (bundle != null) {
                      String tip = bundle.getString("msg");

                      if (StringUtils.isNotEmpty(tip)) {
                          if ((activity.countdownTimer != null)
                                  && (activity.codeRequested == 1)) {
                              ToastUtils.show(activity.context, tip);
                              // Cancelling stops further code-1 ticks, and the null is what the
                              // timer checks in this handler test.
                              activity.countdownTimer.cancel();
                              activity.countdownTimer = null;

                              // Restores the code button to its clickable starting look and label.
                              activity.codeButton
                                      .setBackgroundResource(R.drawable.exittext_white_not_selector);
                              activity.codeButton.setTextColor(activity.getResources()
                                      .getColor(R.color.color9));
                              activity.codeButton.setEnabled(true);
                              activity.codeButton.setText("获取验证码");
                          }
                      }
                  }
              }
              break;
          case 111:

              // 提示
              {
                  // The tip is optional; the broadcast and finish below run either way.
                  Bundle bundle = msg.getData();

                  if (bundle != null) {
                      String tip = bundle.getString("msg");

                      if (StringUtils.isNotEmpty(tip)) {
                          ToastUtils.show(activity.context, tip);
                      }
                  }
              }

              // 发送广播通知 MainActivity
              Intent intent = new Intent();
              // Ordered broadcast to receivers of MainActivity.infoAction; the null permission
              // argument means receivers need no permission.
              intent.setAction(MainActivity.infoAction);
              activity.sendOrderedBroadcast(intent, null);

              // Result code 502 goes back to the caller before the screen closes.
              activity.setResult(502);
              activity.finish();
              break;
          // 倒计时
          case 1:
              // Pre-decrement: if countdownSeconds is 60, the button shows "59s"; on the tick that
              // reaches 0, the timer is cancelled and the button restored.
              activity.codeButton.setText(--activity.countdownSeconds + "s");

              if (activity.countdownSeconds == 0) {
                  activity.countdownTimer.cancel();
                  activity.countdownTimer = null;

                  activity.codeButton
                          .setBackgroundResource(R.drawable.exittext_white_not_selector);
                  activity.codeButton.setTextColor(activity.getResources().getColor(
                          R.color.color9));
                  activity.codeButton.setEnabled(true);
                  activity.codeButton.setText("获取验证码");
              }
              // return rather than break, so ticks skip the loading teardown below and a loading
              // view is not dismissed every second.
              return;
          // 异常
          case -500:
              try {
                  Bundle bundle = msg.getData();
                  if (bundle != null) {
                      String tip = bundle.getString("msg");

                      if (StringUtils.isNotEmpty(tip)) {
                          // Same timer and codeRequested condition as code 403, but here the tip
                          // is shown in both branches.
                          if ((activity.countdownTimer != null)
                                  && (activity.codeRequested == 1)) {
                              activity.countdownTimer.cancel();
                              activity.countdownTimer = null;

                              activity.codeButton
                                      .setBackgroundResource(R.drawable.exittext_white_not_selector);
                              activity.codeButton.setTextColor(activity.getResources()
                                      .getColor(R.color.color9));
                              activity.codeButton.setEnabled(true);
                              activity.codeButton.setText("获取验证码");
                              ToastUtils.show(activity.context, tip);
                          } else {
                              ToastUtils.show(activity.context, tip);
                          }
                      }
                  }
              } catch (Exception e) {
                  e.printStackTrace();
              }
              // Whatever the tip, the entered code is cleared and submit re-enabled.
              activity.authCodeEdit.setText("");
              activity.submitButton.setEnabled(true);
              activity.submitButton
                      .setBackgroundResource(R.drawable.btn_professional_selector);
              break;
          default:
              break;
      }

      // Runs after every case except countdown ticks, including unknown codes.
      LoadingDialog.dismissLoading();
      activity.hideLoading();
  }
}
