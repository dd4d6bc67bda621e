package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

/** An action's answer: code "1" success, "0" refused (msg is toasted), "2" refused with a dialog. */
public class Reply {
    public final String code, msg;
    /** A JsonElement (sent nested) or a String. */
    public final Object data;

    Reply(String code, String msg, Object data) {
        this.code = code;
        this.msg = msg;
        this.data = data;
    }

    static Reply ok(String msg, Object data) {
        return new Reply("1", msg, data);
    }

    /** Success whose only content is the message (screens read it from msg or from resultData). */
    static Reply ok(String msg) {
        return new Reply("1", msg, msg);
    }

    /** A page of a list: an empty page is sent as "" which the screens show as "加载完成"/"暂无内容". */
    static Reply list(JsonArray items) {
        return items.size() == 0 ? new Reply("1", "暂无数据", "") : new Reply("1", "查询成功", items);
    }

    static Reply fail(String msg) {
        return new Reply("0", msg, "");
    }

    static Reply refuse(String msg) {
        return new Reply("2", msg, "");
    }

    /** The /android_api form protocol's envelope. */
    JsonObject toApi() {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("resultMsg", msg);
        put(o, "resultData", data);
        return o;
    }

    /** The encrypted .asp protocol's envelope; loginState "2" is a normal answer. */
    JsonObject toAsp() {
        JsonObject o = new JsonObject();
        o.addProperty("code", code.equals("1") ? "1" : "0");
        o.addProperty("msg", msg);
        o.addProperty("loginState", "2");
        put(o, "result", data);
        return o;
    }

    private static void put(JsonObject o, String k, Object v) {
        if (v instanceof JsonElement) o.add(k, (JsonElement) v);
        else o.addProperty(k, v == null ? "" : v.toString());
    }

    /** Builds an object from key, value pairs (values: String, Number, Boolean or JsonElement). */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            String k = (String) kv[i];
            Object v = kv[i + 1];
            if (v instanceof JsonElement) o.add(k, (JsonElement) v);
            else if (v instanceof Number) o.addProperty(k, (Number) v);
            else o.addProperty(k, v == null ? "" : v.toString());
        }
        return o;
    }

    /** The trimmed field, "" when absent. */
    static String f(Map<String, String> form, String key) {
        String v = form.get(key);
        return v == null ? "" : v.trim();
    }
}
