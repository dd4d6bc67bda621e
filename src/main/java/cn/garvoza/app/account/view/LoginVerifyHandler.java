/*
 * Handles replies to the dialog's login request. A -500 reply only shows its server message. A 406
 * reply is parsed into a UserInfoBean; on success, the login state, password and user fields are
 * stored, and then the account and bean go to loginCallback. An empty, unparsable or throwing 406
 * reply re-enables the confirm button instead.
 */
package cn.garvoza.app.account.view;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import cn.garvoza.app.main.R;
import cn.garvoza.app.main.bean.UserInfoBean;
import cn.garvoza.app.main.net.AppConfig;
import cn.garvoza.app.main.parser.HomeDataParser;
import cn.garvoza.app.main.util.CacheManager;
import cn.garvoza.app.main.util.LogUtil;
import cn.garvoza.app.main.util.PrefsHelper;
import cn.garvoza.app.main.util.StringUtils;
import cn.garvoza.app.main.util.ToastUtils;

class LoginVerifyHandler extends Handler {
	LoginVerifyHandler(LoginVerifyDialog dialog) {
		this.dialog = dialog;
	}

	final LoginVerifyDialog dialog;

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		// The confirm button is not reset on this path.
		case -500:
			Bundle bundle2 = msg.getData();
			if (bundle2 != null && StringUtils.isNotEmpty(bundle2.getString("msg"))) {
				ToastUtils.show(dialog.context,  bundle2.getString("msg"));
			}
			break;
		case 406:
			try {
				// A non-String obj fails this cast and lands in the catch block.
				String result = (String) msg.obj;
				if (StringUtils.isNotEmpty(result)) {
					UserInfoBean userInfoBean = (UserInfoBean) HomeDataParser.parseUserInfo(result);
					if (userInfoBean != null) {
						// Preferences are written one by one, so an exception part way through
						// leaves the earlier values saved.
						PrefsHelper.putString(dialog.context,"loginState", "1");
						// 存储登陆密码到缓存中
						new CacheManager(dialog.context).save("userPwd", dialog.pwdEdit.getText().toString().trim());

						Bundle bundle = msg.getData();
						if (bundle != null && StringUtils.isNotEmpty(bundle.getString("msg"))) {
							ToastUtils.show(dialog.context, bundle.getString("msg"));
							// The password box is cleared only when the reply carries a message,
							// and only after the password has been cached.
							dialog.pwdEdit.setText("");
						}
						// 登陆成功后存储新的用户id
						AppConfig.userId = userInfoBean.getUserId();
						PrefsHelper.putString(dialog.context,"userId", userInfoBean.getUserId());
						// 存储token值
						PrefsHelper.putString(dialog.context,"token", userInfoBean.getToken());
						// 存储头像
						PrefsHelper.putString(dialog.context,"headImage", userInfoBean.getHeadImg());
						// 存储真实姓名
						PrefsHelper.putString(dialog.context,"realName", userInfoBean.getRealName());
						// 注册日期
						PrefsHelper.putString(dialog.context,"regsDate", userInfoBean.getRegsDate() + "");
						// 银行卡号
						PrefsHelper.putString(dialog.context,"bankCardNo", userInfoBean.getBankCardNo());
						// 登陆后将手势状态开启
						PrefsHelper.putString(dialog.context,"gestureState", "1");

						// The dialog is not dismissed here; the callback gets the trimmed account
						// and the parsed bean.
						dialog.loginCallback.onResult(dialog.accountEdit.getText().toString().trim(), userInfoBean);
					} else {
						dialog.confirmButton.setEnabled(true);
						dialog.confirmButton.setBackgroundResource(R.drawable.btn_professional_selector);
					}
				} else {
					dialog.confirmButton.setEnabled(true);
					dialog.confirmButton.setBackgroundResource(R.drawable.btn_professional_selector);
				}
			} catch (Exception e) {
				// This also catches exceptions thrown from the preference writes and from
				// loginCallback itself.
				dialog.confirmButton.setEnabled(true);
				dialog.confirmButton.setBackgroundResource(R.drawable.btn_professional_selector);
				LogUtil.logInfoAlt("异常", e.toString());
			}

			break;
		default:
			break;
		}
	}
}
