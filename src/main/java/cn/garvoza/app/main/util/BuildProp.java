/*
 * Loads the system build.prop file into a Properties object on each load() call and answers
 * property lookups from that snapshot.
 */
package cn.garvoza.app.main.util;

import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Properties;

public class BuildProp {
    private final Properties props;

    private BuildProp() throws IOException {
        props = new Properties();
        // Environment.getRootDirectory() is the system partition. try-with-resources closes the
        // stream, and an unreadable file sends an IOException out of load().
        try (FileInputStream in = new FileInputStream(new File(Environment.getRootDirectory(), "build.prop"))) {
            props.load(in);
        }
    }

    public static BuildProp load() throws IOException {
        return new BuildProp();
    }

    public String getProperty(String name, String defaultValue) {
        return props.getProperty(name, defaultValue);
    }
}
