/*
 * Tracks the files of one cache directory to keep it within a file count and a total size,
 * evicting the least recently modified files first. The constructor starts a background thread
 * that loads existing files into lastModifiedMap and adds their sizes and count to the atomic
 * counters, so the totals can be low until that scan finishes. ACache writes a key's file and then
 * calls writeFile, which evicts as needed and records the file's size and time; remove reverses
 * that accounting. File names come from the key's hashCode, so two keys with equal hashes share
 * one file.
 */
package cn.garvoza.app.main.net;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

public class FileCache {
    final ACache owner;

    protected File cacheDir;
    private final int maxCount;
    final AtomicInteger fileCount;
    final Map<File, Long> lastModifiedMap;
    private final long maxSize;
    final AtomicLong totalSize;

    FileCache(ACache aCache, File dir, long sizeLimit, int countLimit) {
        this.owner = aCache;
        this.lastModifiedMap = Collections.synchronizedMap(new HashMap());
        this.cacheDir = dir;
        this.maxSize = sizeLimit;
        this.maxCount = countLimit;
        this.totalSize = new AtomicLong();
        this.fileCount = new AtomicInteger();
        this.startScan();
    }

    /**
     * Sets both the file's modification time and its map entry, marking it as most recently used.
     */
    private File touch(String key) {
        File file = this.getFile(key);
        Long currentTime = Long.valueOf(System.currentTimeMillis());
        file.setLastModified(currentTime.longValue());
        this.lastModifiedMap.put(file, currentTime);
        return file;
    }

    private void startScan() {
        (new Thread(new FileIndexLoader(this))).start();
    }

    // Evicts the oldest files until the new file fits the count and size limits
    void writeFile(File file) {
        int curFileCount = this.fileCount.get();
        // For example, with maxCount 3 and 3 files, one eviction brings the count to 2, and adding
        // the new file makes it 3 again.
        while (curFileCount + 1 > this.maxCount) {
            long freedSize = this.evictOldest();
            this.totalSize.addAndGet(-freedSize);
            curFileCount = this.fileCount.addAndGet(-1);
        }

        this.fileCount.addAndGet(1);
        long fileSize = this.fileSize(file);

        long currentSize = this.totalSize.get();
        // Stops once the map is empty, so a single file larger than maxSize is still kept.
        while (currentSize + fileSize > this.maxSize && !this.lastModifiedMap.isEmpty()) {
            long freedSize = this.evictOldest();
            currentSize = this.totalSize.addAndGet(-freedSize);
        }

        this.totalSize.addAndGet(fileSize);
        Long currentTime = Long.valueOf(System.currentTimeMillis());
        file.setLastModified(currentTime.longValue());
        this.lastModifiedMap.put(file, currentTime);
    }

    // Deletes the least recently used file and returns its size
    private long evictOldest() {
        long size;
        File toEvict = null;
        if (this.lastModifiedMap.isEmpty()) {
            size = 0L;
        } else {
            Set<Map.Entry<File, Long>> entries = this.lastModifiedMap.entrySet();
            // Iterating a synchronizedMap's entry set requires holding the map's own lock.
            synchronized (this.lastModifiedMap) {
                Long oldestTime = null;
                for (Map.Entry<File, Long> entry : entries) {
                    if (toEvict == null) {
                        toEvict = entry.getKey();
                        oldestTime = entry.getValue();
                    } else {
                        Long newValue = entry.getValue();
                        if (newValue.longValue() < oldestTime.longValue()) {
                            toEvict = entry.getKey();
                            oldestTime = newValue;
                        }
                    }
                }
            }

            // The size is read before deletion because a deleted file reports a length of 0.
            size = this.fileSize(toEvict);
            toEvict.delete();
            this.lastModifiedMap.remove(toEvict);
        }
        return size;
    }

    long fileSize(File file) {
        return file.length();
    }

    File getFile(String key) {
        return new File(this.cacheDir, "" + key.hashCode());
    }

    final boolean remove(String key1) {
        File file = this.getFile(key1);
        long size = this.fileSize(file);
        // When deletion fails, including for a missing file, nothing is updated.
        if (!file.delete()) {
            return false;
        }
        this.lastModifiedMap.remove(file);
        this.totalSize.addAndGet(-size);
        this.fileCount.addAndGet(-1);
        return true;
    }
}
