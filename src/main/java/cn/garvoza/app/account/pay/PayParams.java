package cn.garvoza.app.account.pay;

import android.app.Activity;
import android.app.AlertDialog;

import com.google.gson.Gson;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * 支付参数工具: order to sign string and JSON, pay result JSON, result dialog.
 */
public class PayParams {

    /**
     * 待签名串: the order's non-empty fields but sign, sorted by name, as "k1=v1&k2=v2".
     */
    public static String objectToSignString(PayOrder order) {
        try {
            JSONObject obj = new JSONObject(toJson(order));
            List<String> keys = new ArrayList<String>();
            Iterator<String> it = obj.keys();
            while (it.hasNext()) {
                keys.add(it.next());
            }
            Collections.sort(keys);
            StringBuilder sb = new StringBuilder();
            for (String key : keys) {
                String value = obj.optString(key);
                if ("sign".equals(key) || value.length() == 0) {
                    continue;
                }
                if (sb.length() > 0) {
                    sb.append('&');
                }
                sb.append(key).append('=').append(value);
            }
            return sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 订单 JSON (unset fields left out), as handed to MobilePayer.
     */
    public static String toJson(PayOrder order) {
        return new Gson().toJson(order);
    }

    /**
     * 解析支付结果; a bad or empty text gives an empty object.
     */
    public static JSONObject parseJson(String text) {
        try {
            return new JSONObject(text);
        } catch (Exception e) {
            return new JSONObject();
        }
    }

    public static void showDialog(Activity activity, String title, String message, int icon) {
        new AlertDialog.Builder(activity).setIcon(icon).setTitle(title).setMessage(message)
                .setPositiveButton("确定", null).show();
    }
}
