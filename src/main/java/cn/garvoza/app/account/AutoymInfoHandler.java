/*
 * Routes replies for AutoymInfoActivity by msg.what into the activity's fields and views. Most
 * cases read a String from msg.obj. In those cases an empty string or the literal "false" counts
 * as failure and re-enables the submit button with its blue background. Successful replies move
 * the flow on: case 10 leads to buildCertificationParams, case 26 stores an upload path and calls
 * submitUpdateCertification, and cases 47 and 102 close the screen. After the switch the shared
 * loading dialog and the activity's own loading indicator are dismissed.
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

class AutoymInfoHandler extends Handler {
	final AutoymInfoActivity activity;
	
	AutoymInfoHandler(AutoymInfoActivity activity) {
		this.activity = activity;
	}

	/**
	 * A code with no matching case skips the switch but still reaches the loading teardown at the
	 * end.
	 */
	public void handleMessage(Message msg) {
		switch (msg.what) {
		//异常信息
		case -500:
			try {
				Bundle bundle = msg.getData();
				// Shows the server text only when the Bundle carries a non-empty "msg". Any
				// exception is printed, so the button below is still re-enabled.
				if (bundle!=null && StringUtils.isNotEmpty(bundle.getString("msg"))) {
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
			// arg1 carries the certification type. Type 3 builds the params without parsing; other
			// types first need a non-null parsed YueYuandata, and a null parse builds nothing.
			activity.certificationType = msg.arg1;
			if (StringUtils.isNotEmpty(result)) {
				if (activity.certificationType==3) {
					activity.buildCertificationParams();
				} else {
					activity.personInfo = (YueYuandata) AccountParser.parseYueYuanData(result);
					if (activity.personInfo != null) {
						activity.buildCertificationParams();
					}
				}
			} else {
				activity.submitButton.setEnabled(true);
				activity.submitButton.setBackgroundResource(R.drawable.btn_blue_angle_selector);
			}
			break;
		case 26:
			result = (String) msg.obj;
			if (StringUtils.isNotEmpty(result)) {
				// The literal "false" marks a failed upload; any other non-empty text is kept as
				// the upload path.
				if (!result.equals("false")) {
					activity.uploadPath = result;
					//参数上传数据
					if (StringUtils.isNotEmpty(activity.uploadPath)) {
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
			//实名认证失败次数，达到3次时提示
		case 46:
			result = (String) msg.obj;
			if (StringUtils.isNotEmpty(result)) {
				if (!result.equals("false")) {
					// The reply must be decimal text here, since Integer.parseInt throws on
					// anything else and this case has no catch.
					activity.status = Integer.parseInt(result);
					activity.uploadIdCardView.setVisibility(View.GONE);
					// The upload view is shown only at three or more failures: a count of 3 shows
					// it with the toast, while a count of 2 keeps it hidden.
					if (activity.status >= 3) {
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
			//是否已经认证了，认证过的话把信息显示出来
		case 27:
			result = (String) msg.obj;
			if (StringUtils.isNotEmpty(result)) {
				// Three outcomes. "false" opens the form with inputs enabled and queries the
				// failure count; "审核中" hides the form and shows that text; any other text is
				// parsed as AuthnfoBean and, if parsing yields an object, shown masked with inputs
				// disabled.
				if (result.equals("false")) {
					activity.autonymLayout.setVisibility(View.VISIBLE);
					activity.uploadIdCardView.setVisibility(View.GONE);
					activity.queryCertificationCount();
					activity.enableInputs();
				} else if (result.equals("审核中")) {
					activity.autonymLayout.setVisibility(View.GONE);
					activity.loadText.setVisibility(View.GONE);
					activity.showNotView("审核中");
				} else {
					activity.autonymLayout.setVisibility(View.VISIBLE);
					activity.authInfo = (AuthnfoBean) AccountParser.parseAuthnfoBean(result);
					if (activity.authInfo != null) {
						activity.disableInputs();
						activity.showMaskedInfo(activity.authInfo);
					}
				}
			} else {
				activity.showNotView("服务器异常");
			}
			break;
			//提交图片路径
		case 47:
			result = (String) msg.obj;
			if (StringUtils.isNotEmpty(result)) {
				// Any non-empty reply other than "false" counts as success: a toast, result code
				// 501, then the screen closes.
				if (!result.equals("false")) {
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
		case 102:
			try {
				Bundle bundle = msg.getData();
				if (bundle!=null && StringUtils.isNotEmpty(bundle.getString("msg"))) {
					ToastUtils.show(activity.context, bundle.getString("msg"));
					// Name and ID number go to prefs only when the bundle has a message; the
					// broadcast and finish run either way.
					PrefsHelper.putString(activity.context, "realName", activity.nameView.getText().toString().trim());
					PrefsHelper.putString(activity.context, "IdCardNo", activity.idCardView.getText().toString().trim());
				}
				Intent intent = new Intent();
				intent.setAction(MainActivity.loadDataAction);
				// The ordered broadcast carries MainActivity.loadDataAction with no receiver
				// permission and is sent before the activity finishes.
				activity.sendOrderedBroadcast(intent, null);
				activity.finish();
			} catch (Exception e) {
				activity.submitButton.setEnabled(true);
				activity.submitButton.setBackgroundResource(R.drawable.btn_blue_angle_selector);
			}
			break;
		}
		
		// Runs after every message, whether or not its code matched a case.
		LoadingDialog.dismissLoading();
		activity.hideLoading();
	}
};
