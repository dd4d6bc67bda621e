/*
 * Treats null, empty and whitespace-only strings alike. isNotEmpty is the exact negation of
 * isEmpty.
 */
package cn.garvoza.app.main.util;

/**
 * 字符串工具类
 */
public class StringUtils {

    /**
     * null或空串(含只有空白)视为空
     */
    public static boolean isEmpty(String str) {
        return str == null || str.trim().length() == 0;
    }

    public static boolean isNotEmpty(String str) {
        return !isEmpty(str);
    }
}
