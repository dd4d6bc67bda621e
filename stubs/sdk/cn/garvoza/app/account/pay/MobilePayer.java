// Stand-in for the LianLian pay SDK: its entry point that takes a signed order JSON and reports
// the result to the caller's Handler. This billing stand-in never charges: every order comes back
// unpaid (cancelled by the user, ret_code 1006), with the order's own no_order, oid_partner and
// money_order, as Message(what, json text) on the given Handler.
package cn.garvoza.app.account.pay;

import android.app.Activity;
import android.os.Handler;

import org.json.JSONObject;

public class MobilePayer {

    public boolean pay(String orderJson, final Handler handler, final int what, Activity activity, boolean isTestMode) {
        JSONObject result = new JSONObject();
        try {
            JSONObject order = new JSONObject(orderJson);
            result.put("ret_code", "1006");
            result.put("ret_msg", "用户取消支付");
            result.put("no_order", order.optString("no_order"));
            result.put("oid_partner", order.optString("oid_partner"));
            result.put("money_order", order.optString("money_order"));
        } catch (Exception e) {
            return false;
        }
        handler.sendMessage(handler.obtainMessage(what, result.toString()));
        return true;
    }
}
