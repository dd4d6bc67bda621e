/*
 * Parses the reply to the encrypted request that sendRequest sends when AppConfig.firstLaunch is
 * false, and reports one Message on the client's callbackHandler. The body is cut to start at the
 * first "{", then read as JSON whose "code" and "loginState" choose the branch. A non-empty
 * "result" becomes msg.obj with what equal to the action code, error codes become what -500, and
 * loginState "1" or "0" posts 102 or 101 to internalHandler. onFailure reports what -500 without
 * data.
 */
package cn.garvoza.app.main.net;

import android.os.Bundle;
import android.os.Message;

import cn.garvoza.app.main.util.LogUtil;
import cn.garvoza.app.main.util.StringUtils;
import cn.garvoza.app.main.util.ToastUtils;
import cn.garvoza.app.main.view.LoadingDialog;

import com.loopj.android.http.TextHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONObject;

class LoginResponseHandler extends TextHttpResponseHandler {
    final ApiClient client;
    final int actionCode;

    LoginResponseHandler(ApiClient client, int actionCode) {
        this.client = client;
        this.actionCode = actionCode;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        // Obtained before the try so the catch branch has a Message to send.
        Message msg = Message.obtain();
        try {
            LoadingDialog.dismissLoading();
            ToastUtils.showToast(client.context, "服务器异常");
            msg.what = -500;
            client.callbackHandler.sendMessage(msg);
        } catch (Exception e) {
            LoadingDialog.dismissLoading();
            e.printStackTrace();
            ToastUtils.showToast(client.context, "服务器异常");
            msg.what = -500;
            client.callbackHandler.sendMessage(msg);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String responseString) {
        // what remains 0 on the loginState "1" and "0" paths and when loginState is empty, and
        // that Message is still sent.
        Message msg = Message.obtain();
        if (statusCode == 200) {
            try {
                LogUtil.logInfo("Info", responseString);
                // If the body contains no "{", indexOf returns -1, substring throws, and the catch
                // sends -500. For example, "\n{...}" is kept from index 1.
                responseString = responseString.substring(responseString.indexOf("{"), responseString.length()); //去除返回字符串中 { 之前的多余字符
                JSONObject responseDatas = new JSONObject(responseString);
                String code = responseDatas.getString("code").trim();
                // getString requires "msg" in every reply, so its absence ends in the catch.
                String statusCodeMsg = responseDatas.getString("msg").trim();
                if (StringUtils.isNotEmpty(code)) {
                    if (code.equals("1")) {
                        // Required only for code "1"; when absent, getString throws and the caller
                        // sees -500.
                        String loginStatus = responseDatas.getString("loginState").trim();
                        if (StringUtils.isNotEmpty(loginStatus)) {
                            // Besides "0" and "1", any non-empty state delivers "result": e.g.
                            // state "9" with result "x" gives what=actionCode, obj "x".
                            if (!loginStatus.equals("0")) {
                                if (loginStatus.equals("1")) {
                                    Message getTokenMsg = Message.obtain();
                                    getTokenMsg.what = 102;
                                    client.internalHandler.sendMessage(getTokenMsg);
                                } else {
                                    if (StringUtils.isNotEmpty(responseDatas.getString("result"))) {
                                        msg.obj = responseDatas.getString("result");
                                        Bundle bundle = new Bundle();
                                        // The Bundle receives "msg" as sent, without the trim
                                        // applied to statusCodeMsg.
                                        bundle.putString("msg", responseDatas.getString("msg"));
                                        msg.setData(bundle);
                                        msg.what = actionCode;
                                    } else {
                                        ToastUtils.showToast(client.context, "服务器异常");
                                        LoadingDialog.dismissLoading();
                                        msg.what = -500;
                                    }
                                }
                            } else {
                                Message getOrderInfoMsg = Message.obtain();
                                getOrderInfoMsg.what = 101;
                                client.internalHandler.sendMessage(getOrderInfoMsg);
                            }
                        }
                    } else {
                        LogUtil.logInfo("Info", statusCodeMsg);
                        LoadingDialog.dismissLoading();
                        if (StringUtils.isNotEmpty(statusCodeMsg)) {
                            ToastUtils.showToast(client.context, statusCodeMsg);
                        } else {
                            ToastUtils.showToast(client.context, "服务器异常");
                        }
                        msg.what = -500;
                    }
                } else {
                    LoadingDialog.dismissLoading();
                    ToastUtils.showToast(client.context, "格式错误");
                    msg.what = -500;
                }
            } catch (Exception e) {
                LoadingDialog.dismissLoading();
                e.printStackTrace();
                ToastUtils.showToast(client.context, "服务器异常");
                msg.what = -500;
            }
        } else {
            LoadingDialog.dismissLoading();
            msg.what = -500;
        }
        // Each call reaching this line sends one Message, so callbackHandler must be non-null.
        client.callbackHandler.sendMessage(msg);
    }
}
