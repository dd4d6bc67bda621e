/*
 * Applies network replies for the real-name activity by message code, storing results on the
 * activity and starting its next step. Code 10 records the certificate type and builds request
 * parameters, 26 stores the uploaded image name and submits the update, 27 chooses the screen from
 * the existing auth record, 46 checks the failure count, and 47 and 102 close the activity. Code
 * -500 shows an error. Most failures re-enable the submit button, and every message finishes by
 * dismissing both loading indicators.
 */
package cn.garvoza.app.account;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import cn.garvoza.app.account.bean.AuthnfoBean;
import cn.garvoza.app.account.bean.YueYuandata;
import cn.garvoza.app.account.parser.AccountParser;
import cn.garvoza.app.main.MainActivity;
import cn.garvoza.app.main.R;
import cn.garvoza.app.main.util.PrefsHelper;
import cn.garvoza.app.main.util.StringUtils;
import cn.garvoza.app.main.util.ToastUtils;
import cn.garvoza.app.main.view.LoadingDialog;

/**
 * 网络请求返回的消息处理
 */

class AutoymHandler extends Handler {

    final AutoymActivity activity;

    AutoymHandler(AutoymActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {

        switch (msg.what) {
            // The bundle text is toasted only if present, read errors are printed, and the submit
            // button is re-enabled regardless.
            case -500: /* 异常 */
                try {
                    Bundle bundle = msg.getData();
                    if (bundle != null && StringUtils.isNotEmpty(bundle.getString("msg"))) {
                        ToastUtils.show(activity.context, bundle.getString("msg"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                activity.submitButton.setEnabled(true);
                activity.submitButton.setBackgroundResource(R.drawable.btn_blue_angle_selector);
                break;

            case 10:
                String result = (String) msg.obj;
                // The certificate type from arg1 is saved before the reply is examined, so an
                // empty reply still updates it.
                activity.certType = msg.arg1;
                if (StringUtils.isNotEmpty(result)) {
                    // Type 3 needs no parsed data; other types continue only if the reply parses
                    // into YueYuandata, and a null result ends the case with the button untouched.
                    if (activity.certType == 3) {
                        activity.buildCertificationParams();
                    } else {
                        activity.yueYuanData = (YueYuandata) AccountParser.parseYueYuanData(result);
                        if (activity.yueYuanData != null) {
                            activity.buildCertificationParams();
                        }
                    }
                } else {
                    activity.submitButton.setEnabled(true);
                    activity.submitButton.setBackgroundResource(R.drawable.btn_blue_angle_selector);
                }
                break;
            case 26:
                String imageName = (String) msg.obj;
                if (StringUtils.isNotEmpty(imageName)) {
                    // "false" is the failure marker for the upload and, like an empty reply, just
                    // re-enables the button.
                    if (!imageName.equals("false")) {
                        activity.imagePath = imageName;
                        if (StringUtils.isNotEmpty(activity.imagePath)) {
                            activity.submitUpdateCertification();
                        } else {
                            activity.submitButton.setEnabled(true);
                            activity.submitButton.setBackgroundResource(R.drawable.btn_blue_angle_selector);
                            ToastUtils.show(activity.context, "路径错误");
                        }
                    } else {
                        activity.submitButton.setEnabled(true);
                        activity.submitButton.setBackgroundResource(R.drawable.btn_blue_angle_selector);
                    }
                } else {
                    activity.submitButton.setEnabled(true);
                    activity.submitButton.setBackgroundResource(R.drawable.btn_blue_angle_selector);
                }

                break;
            case 27:
                String str = (String) msg.obj;
                if (StringUtils.isNotEmpty(str)) {
                    // "false" means no record, so the editable form is shown and the failure count
                    // requested; "审核中" shows only the pending-review view; anything else is parsed
                    // as a record and displayed read-only.
                    if (str.equals("false")) {
                        activity.autonymLayout.setVisibility(View.VISIBLE);
                        activity.uploadIdCardView.setVisibility(View.GONE);
                        activity.queryCertificationCount(); /* 查看认证次数 */
                        activity.enableInput();
                    } else if (str.equals("审核中")){/* 审核中,直接显示审核中页面 */
                        activity.autonymLayout.setVisibility(View.GONE);
                        activity.loadText.setVisibility(View.GONE);
                        activity.showNotView("审核中");
                    } else {
                        activity.autonymLayout.setVisibility(View.VISIBLE);
                        activity.authInfo = (AuthnfoBean) AccountParser.parseAuthnfoBean(str);
                        // A parse failure leaves the form visible with inputs neither locked nor
                        // filled.
                        if (activity.authInfo != null) {
                            activity.disableInput();
                            activity.fillAuthInfo(activity.authInfo);
                        }
                    }
                } else {
                    // No reply at all swaps the form for the server-error view.
                    activity.showNotView("服务器异常");
                }
                break;
            case 46: /* 认证次数 */
                String codee = (String) msg.obj;
                if (StringUtils.isNotEmpty(codee)) {
                    if (!codee.equals("false")) {
                        // Integer.parseInt throws NumberFormatException on non-numeric text, and
                        // this case has no catch around it.
                        activity.pendingCode = Integer.parseInt(codee);
                        activity.uploadIdCardView.setVisibility(View.GONE);
                        // From three failures up the upload view reappears with a toast: "1" keeps
                        // it hidden, "4" shows it.
                        if (activity.pendingCode >= 3) {
                            ToastUtils.show(activity.context, "超过3次实名认证失败");
                            activity.uploadIdCardView.setVisibility(View.VISIBLE);
                        }
                    } else {
                        activity.submitButton.setEnabled(true);
                        activity.submitButton.setBackgroundResource(R.drawable.btn_blue_angle_selector);
                    }
                } else {
                    activity.submitButton.setEnabled(true);
                    activity.submitButton.setBackgroundResource(R.drawable.btn_blue_angle_selector);
                }
                break;
            case 47:
                String codeRreg = (String) msg.obj;
                if (StringUtils.isNotEmpty(codeRreg)) {
                    // Any non-empty reply except "false" means the submission was accepted; the
                    // activity closes with result 501.
                    if (!codeRreg.equals("false")) {
                        ToastUtils.show(activity.context, "提交成功,正在审核");
                        activity.setResult(501);
                        activity.finish();
                    } else {
                        activity.submitButton.setEnabled(true);
                        activity.submitButton.setBackgroundResource(R.drawable.btn_blue_angle_selector);
                    }
                } else {
                    activity.submitButton.setEnabled(true);
                    activity.submitButton.setBackgroundResource(R.drawable.btn_blue_angle_selector);
                }

                break;
            case 102: /* 返回认证接口 */
                try {
                    Bundle bundle = msg.getData();
                    // Preferences get the trimmed name and ID number only when the server included
                    // a message; the broadcast and finish below happen regardless.
                    if (bundle != null && StringUtils.isNotEmpty(bundle.getString("msg"))) {
                        ToastUtils.show(activity.context, bundle.getString("msg"));

                        //存入sp
                        PrefsHelper.putString(activity.context, "realName", activity.nameInput.getText().toString().trim());
                        PrefsHelper.putString(activity.context, "IdCardNo", activity.idCardInput.getText().toString().trim());
                    }
                    Intent intent = new Intent();
                    intent.setAction(MainActivity.loadDataAction);
                    // Asks receivers of loadDataAction to reload, then closes this activity with
                    // no result set and no navigation; an exception here only re-enables the
                    // button.
                    activity.sendOrderedBroadcast(intent, null);

                    activity.finish();
                } catch (Exception e) {
                    activity.submitButton.setEnabled(true);
                    activity.submitButton.setBackgroundResource(R.drawable.btn_blue_angle_selector);
                }
                break;
            default:
                break;
        }
        // Placed after the switch so every code, known or not, closes both the shared loading
        // dialog and the activity's loading view.
        LoadingDialog.dismissLoading();
        activity.hideLoading();
    }
}
