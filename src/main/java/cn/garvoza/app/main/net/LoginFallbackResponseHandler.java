/*
 * Parses the reply to the encrypted request that sendAndPersist sends when isUnEncrypt is false,
 * and reports it as one Message on the client's callbackHandler. After leading text before the
 * first "{" is stripped, "code" and then "loginState" select the outcome. Success puts "result" in
 * msg.obj with what set to the action code, and errors use what -500. loginState "1" or "0"
 * instead posts 102 or 101 to internalHandler so StatusHandler can broadcast a login prompt.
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

class LoginFallbackResponseHandler extends TextHttpResponseHandler {
    final ApiClient client;
    final int actionCode;

    LoginFallbackResponseHandler(ApiClient client, int actionCode) {
        this.client = client;
        this.actionCode = actionCode;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        // Created before the try so both the normal and the catch branch send the same object.
        Message msg=Message.obtain();
        try {
            LoadingDialog.dismissLoading();
            ToastUtils.showToast(client.context,"服务器异常");
            msg.what=-500;
            client.callbackHandler.sendMessage(msg);
        } catch (Exception e) {
            LoadingDialog.dismissLoading();
            e.printStackTrace();
            ToastUtils.showToast(client.context,"服务器异常");
            msg.what=-500;
            client.callbackHandler.sendMessage(msg);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String responseString) {
        // Defaults to what 0, which is what the receiver gets when only internalHandler is
        // notified or loginState is empty.
        Message msg=Message.obtain();
        if(statusCode==200){
            try {
                LogUtil.logInfo("Info",responseString);
                // A reply without any "{" makes indexOf return -1, substring throws, and the catch
                // reports -500. For example, "ok{...}" is parsed from index 2.
                responseString=responseString.substring(responseString.indexOf("{"),responseString.length()); //去除返回字符串中 { 之前的多余字符
                JSONObject responseDatas=new JSONObject(responseString);
                String code=responseDatas.getString("code").trim();
                // A missing "msg" key throws here even for successful codes, ending in the catch.
                String statusCodeMsg=responseDatas.getString("msg").trim();
                if (StringUtils.isNotEmpty(code)){
                    if (code.equals("1")){
                        // Missing loginState throws into the catch, so a code "1" reply must carry
                        // it.
                        String loginStatus = responseDatas.getString("loginState").trim();
                        if(StringUtils.isNotEmpty(loginStatus)){
                            // Any non-empty loginState besides "0" and "1" counts as logged in.
                            // For example, "5" with result "[]" yields what=actionCode and obj
                            // "[]".
                            if(!loginStatus.equals("0")){
                                if(loginStatus.equals("1")) {
                                    Message getTokenMsg=Message.obtain();
                                    getTokenMsg.what=102;
                                    client.internalHandler.sendMessage(getTokenMsg);
                                }else {
                                    if (StringUtils.isNotEmpty(responseDatas.getString("result"))){
                                        msg.obj = responseDatas.getString("result");
                                        Bundle bundle = new Bundle();
                                        // Stores the raw "msg" value; only statusCodeMsg was
                                        // trimmed.
                                        bundle.putString("msg", responseDatas.getString("msg"));
                                        msg.setData(bundle);
                                        msg.what = actionCode;
                                    }else{
                                        ToastUtils.showToast(client.context, "服务器异常");
                                        LoadingDialog.dismissLoading();
                                        msg.what =-500;
                                    }
                                }
                            }else{
                                Message getOrderInfoMsg=Message.obtain();
                                getOrderInfoMsg.what=101;
                                client.internalHandler.sendMessage(getOrderInfoMsg);
                            }
                        }
                    }else{
                        LogUtil.logInfo("Info",statusCodeMsg);
                        LoadingDialog.dismissLoading();
                        if (StringUtils.isNotEmpty(statusCodeMsg)){
                            ToastUtils.showToast(client.context,statusCodeMsg);
                        }else{
                            ToastUtils.showToast(client.context,"服务器异常");
                        }
                        msg.what =-500;
                    }
                }else{
                    LoadingDialog.dismissLoading();
                    ToastUtils.showToast(client.context,"格式错误");
                    msg.what =-500;
                }
            } catch (Exception e) {
                LoadingDialog.dismissLoading();
                e.printStackTrace();
                ToastUtils.showToast(client.context,"服务器异常");
                msg.what =-500;
            }
        }else{
            LoadingDialog.dismissLoading();
            msg.what =-500;
        }
        // Sends exactly one Message per call that gets this far, so callbackHandler must not be
        // null.
        client.callbackHandler.sendMessage(msg);
    }
}
