/*
 * Stores keyed values as files in a cache directory, with one shared instance per directory and
 * process. The get factories default to an "ACache" folder under the app cache directory, with a
 * 50,000,000-byte size limit and a count limit of Integer.MAX_VALUE. Each put writes the bytes to
 * the file that FileCache maps the key to, then calls FileCache.writeFile to count the file and
 * evict old ones. Timed puts first prefix the data with a header from CacheHeaderUtil. Write
 * failures are printed, not thrown.
 */
package cn.garvoza.app.main.net;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class ACache {

    private FileCache cache;
    private static Map<String, ACache> instances = new HashMap();

    /**
     * Throws when the directory neither exists nor can be created.
     */
    private ACache(File fileCacheDir, long sizeLimit, int countLimit) {
        if (fileCacheDir.exists() || fileCacheDir.mkdirs()) {
            this.cache = (new FileCache(this, fileCacheDir, sizeLimit, countLimit));
        } else {
            throw new RuntimeException("can\'t make dirs in " + fileCacheDir.getAbsolutePath());
        }
    }

    public static ACache get(Context ctx) {
        return get(ctx, "ACache");
    }

    public static ACache get(Context ctx, String cacheName) {
        return get(new File(ctx.getCacheDir(), cacheName), 50000000L, Integer.MAX_VALUE);
    }

    public static ACache get(File cacheDir, long max_zise, int max_count) {
        // Looking up with getAbsoluteFile() and storing with getAbsolutePath() yield the same key
        // string, because a File's string form is its path.
        ACache manager = instances.get(cacheDir.getAbsoluteFile() + getProcessSuffix());
        if (manager == null) {
            manager = new ACache(cacheDir, max_zise, max_count);
            instances.put(cacheDir.getAbsolutePath() + getProcessSuffix(), manager);
        }

        return manager;
    }

    // Instances are kept per directory and per process
    private static String getProcessSuffix() {
        return "_" + android.os.Process.myPid();
    }

    public void put(String key, Serializable value, int cacheTime) {
        ObjectOutputStream oos = null;

        byte[] data;
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            oos = new ObjectOutputStream(baos);
            oos.writeObject(value);
            data = baos.toByteArray();
            // A cacheTime of -1 stores the serialized bytes without a header; any other value,
            // including 0, adds one.
            if (cacheTime != -1) {
                this.put(key, data, cacheTime);
            } else {
                this.put(key, data);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                oos.close();
            } catch (IOException ignored) {
            }

        }

    }

    public void put(String key, byte[] value) {
        File file = this.cache.getFile(key);
        FileOutputStream out = null;

        try {
            out = new FileOutputStream(file);
            out.write(value);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.flush();
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            // Runs even after a failed write, so whatever length the file has is counted.
            this.cache.writeFile(file);
        }

    }

    public void put(String key, byte[] value, int saveTime) {
        this.put(key, CacheHeaderUtil.packWithHeader(saveTime, value));
    }

    /**
     * Checks only whether the file exists; the header's validity is not read here.
     */
    public boolean contains(String key) {
        return this.cache.getFile(key).exists();
    }

    /**
     * Returns false when the file could not be deleted, for example because it never existed, and
     * then the counters are left unchanged.
     */
    public boolean remove(String key) {
        return this.cache.remove(key);
    }


}
