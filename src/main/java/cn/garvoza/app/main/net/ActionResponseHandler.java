/*
 * Turns the text reply to one posted request into a single Message on the client's
 * callbackHandler, tagged with the action code given at construction. onSuccess parses a JSON
 * body, and its "code" field picks the branch. On success, "resultData" becomes msg.obj and what
 * is set to actionCode. Errors use what -500 with a "msg" string in the data Bundle, and codes "3"
 * and "4" also post 102 or 101 to the client's internalHandler for a login broadcast. onFailure
 * reports what -500 with obj "400". Both callbacks read the context and handlers from the
 * ApiClient they were given, so callbackHandler must be set before a reply arrives.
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

class ActionResponseHandler extends TextHttpResponseHandler {
    final ApiClient client;
    /**
     * Copied into msg.what on success so the receiver can match the reply to its request.
     */
    final int actionCode;

    ActionResponseHandler(ApiClient client, int actionCode) {
        this.client = client;
        this.actionCode = actionCode;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        // The code and body are joined with no separator, e.g. code 5 with a null body logs
        // "5null".
        LogUtil.logInfoAlt("Info", actionCode + responseString);
        // Obtained before the try so the catch branch can fill and send this same Message.
        Message msg = Message.obtain();
        try {
            LoadingDialog.dismissLoading();
            ToastUtils.showToast(client.context, "网络请求失败");
            Bundle bundle2 = new Bundle();
            bundle2.putString("msg", "网络请求失败");
            msg.setData(bundle2);
            // obj "400" with what -500 marks a transport failure, and the Bundle's "msg" carries
            // the text to show.
            msg.obj = "400";
            msg.what = -500;
            client.callbackHandler.sendMessage(msg);
        } catch (Exception e) {
            LoadingDialog.dismissLoading();
            e.printStackTrace();
            ToastUtils.showToast(client.context, "服务器异常");
            Bundle bundle = new Bundle();
            bundle.putString("msg", "网络请求失败");
            msg.setData(bundle);
            msg.obj = "400";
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
        // what starts at 0. Codes "3" and "4" and any unrecognised non-empty code never overwrite
        // it, so a Message with what 0 is still sent at the end.
        Message msg = Message.obtain();
        if (statusCode == 200) {
            try {
                LogUtil.logInfo("Info", responseString);
                // getString throws when "code" or "resultMsg" is missing, which lands in the catch
                // as -500. For example, {"code":"1"} with no "resultMsg" is reported as a server
                // error despite the success code.
                JSONObject responseDatas = new JSONObject(responseString);
                // Trimmed so a value such as " 1 " still matches "1".
                String code = responseDatas.getString("code").trim();
                String statusCodeMsg = responseDatas.getString("resultMsg").trim();
                if (StringUtils.isNotEmpty(code)) {
                    // For example, {"code":"1","resultMsg":"ok","resultData":"[1,2]"} gives
                    // what=actionCode, obj "[1,2]" and Bundle msg "ok". The loading dialog is not
                    // dismissed on this path.
                    if (code.equals("1")) {
                        if (StringUtils.isNotEmpty(responseDatas.getString("resultData"))) {
                            msg.obj = responseDatas.getString("resultData");
                            Bundle bundle = new Bundle();
                            bundle.putString("msg", statusCodeMsg);
                            msg.setData(bundle);
                            msg.what = actionCode;
                        } else {
                            Bundle bundle = new Bundle();
                            bundle.putString("msg", statusCodeMsg);
                            msg.setData(bundle);
                            msg.what = actionCode;
                        }
                    } else if (code.equals("2")) {
                        LogUtil.logInfo("Info", statusCodeMsg);
                        LoadingDialog.dismissLoading();
                        Bundle bundle = new Bundle();
                        bundle.putString("msg", statusCodeMsg);
                        msg.setData(bundle);
                        msg.obj = "500";
                        msg.what = -500;
                    } else if (code.equals("3")) {
                        Message getTokenMsg = Message.obtain();
                        getTokenMsg.what = 102;
                        client.internalHandler.sendMessage(getTokenMsg);
                    } else if (code.equals("4")) {
                        Message getOrderInfoMsg = Message.obtain();
                        getOrderInfoMsg.what = 101;
                        client.internalHandler.sendMessage(getOrderInfoMsg);
                    } else if (code.equals("0")) {
                        LogUtil.logInfo("Info", statusCodeMsg);
                        LoadingDialog.dismissLoading();
                        // Falls back to a generic text when the server sent an empty message.
                        if (StringUtils.isNotEmpty(statusCodeMsg)) {
                            ToastUtils.showToast(client.context, statusCodeMsg);
                        } else {
                            ToastUtils.showToast(client.context, "网络请求异常");
                        }
                        Bundle bundle = new Bundle();
                        bundle.putString("msg", statusCodeMsg);
                        msg.setData(bundle);
                        msg.obj = "400";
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
            ToastUtils.showToast(client.context, "网络请求失败");
            msg.what = -500;
        }
        // Every path that reaches here sends exactly one Message, so callbackHandler must not be
        // null.
        client.callbackHandler.sendMessage(msg);
    }
}
