/*
 * Applies server replies for the real-name registration activity by message code, storing results
 * on the activity and starting its next step. Code 10 records the certificate type and builds the
 * certification parameters. Code 26 stores the uploaded image name and submits the certification
 * update. Code 27 picks the screen to show from the existing auth record, 46 checks the failure
 * count, 47 and 102 end the flow, and -500 shows an error. Most failure paths re-enable the submit
 * button for a retry, and every message ends by closing both loading indicators.
 */
package cn.garvoza.app.account;

import android.content.Intent;
import android.os.Build;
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

class AutoyRegHandler extends Handler {

    final AutoyRegActivity activity;

    AutoyRegHandler(AutoyRegActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {

        switch (msg.what) {
            // Error reply: the server text in the data bundle is toasted if present, read errors
            // are only printed, and the submit button is re-enabled in every case.
            case -500:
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
                // arg1 is stored as the certificate type before the reply is checked, so it is
                // kept even when the reply is empty.
                activity.certType = msg.arg1;
                if (StringUtils.isNotEmpty(result)) {
                    // Type 3 builds the parameters at once; any other type must first parse into
                    // YueYuandata, and a null parse result stops here without changing the button.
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
                    // The literal "false" marks a failed upload and is handled like an empty
                    // reply: the button is re-enabled so the user can retry.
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
                String authInfo = (String) msg.obj;
                if (StringUtils.isNotEmpty(authInfo)) {
                    // Three outcomes: "false" means no record exists, so the editable form is
                    // shown and the failure count is fetched. "审核中" means a review is pending, so
                    // only that status view is shown. Any other text is parsed as an existing
                    // record and shown read-only.
                    if (authInfo.equals("false")) {
                        activity.autonymLayout.setVisibility(View.VISIBLE);
                        activity.uploadIdCardView.setVisibility(View.GONE);
                        activity.queryCertificationCount();
                        activity.enableInput();
                    } else if (authInfo.equals("审核中")){/* 审核中,直接显示审核中页面 */
                        activity.autonymLayout.setVisibility(View.GONE);
                        activity.loadText.setVisibility(View.GONE);
                        activity.showNotView("审核中");
                    } else {
                        activity.autonymLayout.setVisibility(View.VISIBLE);
                        activity.authInfo = (AuthnfoBean) AccountParser.parseAuthnfoBean(authInfo);
                        // If the record fails to parse, the layout is still visible but the inputs
                        // keep their current state and are left unfilled.
                        if (activity.authInfo != null) {
                            activity.disableInput();
                            activity.fillAuthInfo(activity.authInfo);
                        }
                    }
                } else {
                    // An empty reply replaces the form with the server-error view.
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
                        // The ID-card upload view is hidden first and shown again only from three
                        // failures up, with a toast: "2" keeps it hidden, "3" shows it.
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
                    // Any non-empty reply other than "false" counts as accepted, so the activity
                    // closes with result 501.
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
            case 102: /* 验证实名认证成功 */
                try {
                    Bundle bundle = msg.getData();
                    // The trimmed name and ID number are saved to preferences only when the server
                    // sent a message; the broadcast and navigation below run either way.
                    if (bundle != null && StringUtils.isNotEmpty(bundle.getString("msg"))) {
                        ToastUtils.show(activity.context, bundle.getString("msg"));

                        //存入sp
                        PrefsHelper.putString(activity.context, "realName", activity.nameInput.getText().toString().trim());
                        PrefsHelper.putString(activity.context, "IdCardNo", activity.idCardInput.getText().toString().trim());
                    }
                    Intent intent = new Intent();
                    intent.setAction(MainActivity.loadDataAction);
                    // Sends loadDataAction as an ordered broadcast with no receiver permission;
                    // below Lollipop a second broadcast follows with the extra loginstate set to
                    // "0".
                    activity.sendOrderedBroadcast(intent, null);

                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                        Intent intent1 = new Intent();
                        intent1.putExtra("loginstate", "0");
                        intent1.setAction(MainActivity.loadDataAction);
                        activity.sendOrderedBroadcast(intent1, null);
                    }

                    Intent mainIntent = new Intent(activity, MainActivity.class);

                    // Opens MainActivity with request code 502, then closes this activity; an
                    // exception anywhere in this block only re-enables the submit button.
                    activity.startActivityForResult(mainIntent, 502);
                    activity.finish();
                } catch (Exception e) {
                    activity.submitButton.setEnabled(true);
                    activity.submitButton.setBackgroundResource(R.drawable.btn_blue_angle_selector);
                }
                break;
            default:
                break;
        }
        // Runs after every case, including default, so both the shared loading dialog and the
        // activity's own loading view close whatever the reply.
        LoadingDialog.dismissLoading();
        activity.hideLoading();
    }
}
