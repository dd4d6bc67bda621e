/*
 * Stores and reads single values in the private "share_data" preferences file. The typed setter or
 * getter is chosen from the runtime type of the value being stored or of the default passed in.
 */
package cn.garvoza.app.main.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * [偏好配置文件工具类]
 */

public class SharedPrefsUtil {

    public static void put(Context context, String key, Object value) {
        SharedPreferences preferences = context.getSharedPreferences("share_data", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        if(value instanceof String) {
            editor.putString(key, (String) value);
        } else if(value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if(value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if(value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if(value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else {
            // Other types are saved as their toString text, so a Double 1.5 becomes "1.5" and must
            // be read back with a String default. A null value throws NullPointerException here.
            editor.putString(key, value.toString());
        }
        // Written asynchronously with apply when it exists, otherwise with commit.
        EditorCompat.apply(editor);
    }

    public static Object get(Context context, String key, Object defaultValue) {
        SharedPreferences preferences = context.getSharedPreferences("share_data", Context.MODE_PRIVATE);
        if(defaultValue instanceof String) {
            return preferences.getString(key, (String) defaultValue);
        } else if(defaultValue instanceof Integer) {
            // The default's type must match the stored type; SharedPreferences throws
            // ClassCastException when, for example, an int is requested for a key that holds a
            // string.
            return preferences.getInt(key, (Integer) defaultValue);
        } else if(defaultValue instanceof Boolean) {
            return preferences.getBoolean(key, (Boolean) defaultValue);
        } else if(defaultValue instanceof Float) {
            return preferences.getFloat(key, (Float) defaultValue);
        } else if(defaultValue instanceof Long) {
            return preferences.getLong(key, (Long) defaultValue);
        }
        // A null default, or a default of any other type, returns null without reading the file.
        return null;
    }

}
