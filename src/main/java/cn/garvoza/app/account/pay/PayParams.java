/*
 * Turns a PayOrder into the JSON handed to MobilePayer and into the sorted key=value string that
 * Md5Signer hashes. It also parses result text into a JSONObject and shows a one-button result
 * dialog.
 */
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
 * 支付参数工具：订单转待签名串和JSON、解析支付结果JSON、显示结果对话框。
 */
public class PayParams {

    /**
     * 待签名串：订单中除sign以外的非空字段，按名称排序，拼成"k1=v1&k2=v2"。
     */
    public static String objectToSignString(PayOrder order) {
        try {
            // Going through the Gson JSON makes the keys equal the field names and drops fields
            // that were never set.
            JSONObject obj = new JSONObject(toJson(order));
            List<String> keys = new ArrayList<String>();
            Iterator<String> it = obj.keys();
            while (it.hasNext()) {
                keys.add(it.next());
            }
            // Plain string order, so "acct_name" comes before "busi_partner" and "no_agree" before
            // "no_order".
            Collections.sort(keys);
            StringBuilder sb = new StringBuilder();
            for (String key : keys) {
                String value = obj.optString(key);
                // A field set to the empty string is left out just like an unset one.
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
            // Any exception yields the empty string rather than null.
            return "";
        }
    }

    /**
     * 订单JSON(不含未设置的字段)，即交给MobilePayer的内容。
     */
    public static String toJson(PayOrder order) {
        return new Gson().toJson(order);
    }

    /**
     * 解析支付结果；文本有误或为空时返回空对象。
     */
    public static JSONObject parseJson(String text) {
        try {
            return new JSONObject(text);
        } catch (Exception e) {
            return new JSONObject();
        }
    }

    public static void showDialog(Activity activity, String title, String message, int icon) {
        // With a null listener, tapping the button only closes the dialog.
        new AlertDialog.Builder(activity).setIcon(icon).setTitle(title).setMessage(message)
                .setPositiveButton("确定", null).show();
    }
}
