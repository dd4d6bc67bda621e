/*
 * Handles LoginActivity's network results. Code -500 toasts the bundled message and re-enables the
 * login button. Code 406 parses a UserInfoBean, stores its fields in preferences and AppConfig,
 * caches the password, then routes to gesture-password setup or MainActivity. Every failure path
 * re-enables the button. The loading dialog is dismissed after each message, whatever its code.
 */
package cn.garvoza.app.main;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import cn.garvoza.app.main.bean.UserInfoBean;
import cn.garvoza.app.main.net.AppConfig;
import cn.garvoza.app.main.parser.HomeDataParser;
import cn.garvoza.app.main.util.CacheManager;
import cn.garvoza.app.main.util.LogUtil;
import cn.garvoza.app.main.util.PrefsHelper;
import cn.garvoza.app.main.util.StringUtils;
import cn.garvoza.app.main.util.ToastUtils;
import cn.garvoza.app.main.view.LoadingDialog;
import cn.garvoza.app.more.GestureEditActivity;

class LoginHandler extends Handler {
	final LoginActivity activity;

	LoginHandler(LoginActivity activitys) {
		activity = activitys;
	}

	@Override
	public void handleMessage(Message msg) {

		switch (msg.what) {
		case -500:
			Bundle bundleData = msg.getData();
			if (bundleData != null) {
				if (StringUtils
						.isNotEmpty(bundleData
								.getString("msg"))) {
					ToastUtils.show(activity.context,
							bundleData.getString("msg"));
				}
			}
			// The button is re-enabled even when the bundle has no message, so another login
			// attempt is possible.
			activity.loginButton.setEnabled(true);
			activity.loginButton
					.setBackgroundResource(R.drawable.btn_professional_selector);
			break;
		// 登录
		case 406:
			try {
				// A non-String obj throws ClassCastException, which the catch below turns into a
				// re-enabled button.
				String result = (String) msg.obj;
				if (StringUtils
						.isNotEmpty(result)) {

					UserInfoBean userInfo = (UserInfoBean) HomeDataParser
							.parseUserInfo(result);
					// With a null bean nothing is stored and the button is re-enabled in the else
					// branch.
					if (userInfo != null) {

						// 保存登录状态
						PrefsHelper.putString(
								activity.context, "loginState", "1");
						// 将userId存入本地
						AppConfig.userId = userInfo
								.getUserId();
						// The writes that follow store each profile field under its own key.
						// regsDate is turned into text by string concatenation before it is
						// stored.
						PrefsHelper.putString(
								activity.context, "userId",
								userInfo.getUserId());
						// 保存用户名
						PrefsHelper.putString(
								activity.context, "userName",
								userInfo.getUserName());
						// 保存用户手机号
						PrefsHelper.putString(
								activity.context, "userPhone",
								userInfo.getPhoneNo());
						// 存储token
						PrefsHelper.putString(
								activity.context, "token",
								userInfo.getToken());
						// 存储头像
						PrefsHelper.putString(
								activity.context, "headImage",
								userInfo.getHeadImg());
						// 存储真实名字
						PrefsHelper.putString(
								activity.context, "realName",
								userInfo.getRealName());
						// 注册的时间
						PrefsHelper
								.putString(
										activity.context, "regsDate",
										userInfo.getRegsDate() + "");
						// 银行卡号
						PrefsHelper.putString(
								activity.context, "bankCardNo",
								userInfo.getBankCardNo());
						// 身份证号码
						PrefsHelper
								.putString(
										activity.context, "IdCardNo",
										userInfo.getIdCardNo());
						// 手势密码开关
						PrefsHelper.putString(
								activity.context, "gestureState", "1");

						// 保存账户密码
						CacheManager cacheManager = new CacheManager(
								activity.context);
						// The trimmed password is cached under userPwd before the field may be
						// cleared below, so the typed value is what gets saved.
						cacheManager.save(
								"userPwd",
								activity.passwordEdit
										.getText().toString()
										.trim());
						// The field is cleared only when a non-empty message is present, right
						// after that message is toasted. With no message, the field keeps its
						// text.
						Bundle loginData = msg.getData();
						if (loginData != null) {
							if (StringUtils
									.isNotEmpty(loginData
											.getString("msg"))) {
								ToastUtils.show(
										activity.context,
										loginData
												.getString("msg"));
								activity.passwordEdit.setText("");
							}
						}

						// typeIndex reads as "1" when unset, which sends the flow through the
						// gesture-password check.
						String actionBarFlag = PrefsHelper.getString(
								activity.context, "typeIndex", "1");
						if (actionBarFlag.equals("1")) {
							String gesturepwd = PrefsHelper.getString(
									activity.context, "gesturepwd", "");
							// With no stored gesture password, GestureEditActivity is opened with
							// extra "laiyuan" set to "login", and this screen closes.
							if (StringUtils
									.isEmpty(gesturepwd)) {
								Intent gestureIntent = new Intent(
										activity.context,
										GestureEditActivity.class);
								gestureIntent.putExtra("laiyuan", "login");
								activity.startActivityForResult(gestureIntent,
										500);
								activity.finish();

							} else {
								// Below Lollipop a loadDataAction broadcast is sent before
								// MainActivity starts. On Lollipop and later only the
								// viewPagerAction broadcast follows.
								if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
									Intent intent = new Intent();
									intent.setAction(MainActivity.loadDataAction);
									activity.sendOrderedBroadcast(intent, null);
								}

								// 显示首页
								Intent intent = new Intent(
										activity,
										MainActivity.class);
								activity.startActivityForResult(intent,
										502);

								// The viewPagerAction ordered broadcast is sent after MainActivity
								// has been asked to start.
								Intent iget = new Intent();
								iget.setAction(MainActivity.viewPagerAction);
								activity.sendOrderedBroadcast(iget, null);

								activity.finish();
							}
						} else {
							// Any typeIndex other than "1" skips the gesture check and goes
							// straight to MainActivity with the same broadcasts.
							if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
								Intent intent = new Intent();
								intent.setAction(MainActivity.loadDataAction);
								activity.sendOrderedBroadcast(intent, null);
							}
							// 显示首页
							Intent intent = new Intent(
									activity,
									MainActivity.class);
							activity.startActivityForResult(intent,
									502);

							Intent iget = new Intent();
							iget.setAction(MainActivity.viewPagerAction);
							activity.sendOrderedBroadcast(iget, null);

							activity.finish();
						}

					} else {
						// 当userInfo为空的时候
						activity.loginButton.setEnabled(true);
						activity.loginButton
								.setBackgroundResource(R.drawable.btn_professional_selector);
					}

				} else {
					// 当字符串为空的时候

					activity.loginButton.setEnabled(true);
					activity.loginButton
							.setBackgroundResource(R.drawable.btn_professional_selector);
				}
			} catch (Exception e) {
				// An exception from parsing, casting or storing re-enables the button and logs the
				// exception text. Preferences already written before the throw are kept.
				activity.loginButton.setEnabled(true);
				activity.loginButton
						.setBackgroundResource(R.drawable.btn_professional_selector);
				LogUtil.logInfoAlt("\u5f02\u5e38", e.toString());
			}

			break;
		default:
			break;
		}
		// Placed after the switch, so it runs for -500, 406 and unhandled codes alike.
		LoadingDialog.dismissLoading();
	}

}
