/*
 * Saves SharedPreferences edits with apply when the Editor class has that method, and with commit
 * otherwise.
 */
package cn.garvoza.app.main.util;

import android.content.SharedPreferences;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

class EditorCompat {

    /**
     * Looked up once when the class loads; null means no apply method was found.
     */
    private static final Method applyMethod = findApplyMethod();

    private static Method findApplyMethod() {
        try {
            Class cls = SharedPreferences.Editor.class;
            return cls.getMethod("apply"); // 返回一个表示apply方法的Method对象
        } catch (NoSuchMethodException ex) {
            return null;
        }
    }

    public static void apply(SharedPreferences.Editor editor) {
        try {
            // If invoke fails, control falls through to commit, so the edit is still written.
            if(applyMethod != null) {
                applyMethod.invoke(editor);
                return; // apply可用时直接返回，否则使用commit
            }
        } catch (IllegalArgumentException | IllegalAccessException | InvocationTargetException ex) {
            //ignore
        }
        editor.commit();
    }
}
