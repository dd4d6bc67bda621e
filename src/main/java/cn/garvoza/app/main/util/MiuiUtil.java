/*
 * Detects MIUI by looking for any of three MIUI keys in the system build.prop.
 */
package cn.garvoza.app.main.util;

import java.io.IOException;

public class MiuiUtil {
    public MiuiUtil() {
    }

    public static boolean isMiui() {
        try {
            BuildProp props = BuildProp.load();
            // True if at least one key is present; an unreadable build.prop gives false.
            return props.getProperty("ro.miui.ui.version.code", null) != null || props.getProperty("ro.miui.ui.version.name", null) != null || props.getProperty("ro.miui.internal.storage", null) != null;
        } catch (IOException ex) {
            return false;
        }
    }
}
