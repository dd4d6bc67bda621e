/*
 * Runs once on a background thread when a FileCache is created, to index the files already in its
 * directory. Each file's last-modified time goes into the map. The summed size and count are added
 * to the counters rather than replacing them, so writes made during the scan are kept.
 */
package cn.garvoza.app.main.net;

import java.io.File;

class FileIndexLoader implements Runnable {
    final FileCache cache;

    FileIndexLoader(FileCache fileCache) {
        this.cache = fileCache;
    }

    @Override
    public void run() {
        File[] files = this.cache.cacheDir.listFiles();
        // listFiles returns null when the directory is missing or unreadable, and then nothing is
        // added.
        if (files != null) {
            int size = 0;
            int count = 0;
            for (File file : files) {
                size = (int) (((long) size) + this.cache.fileSize(file));
                count++;
                this.cache.lastModifiedMap.put(file, Long.valueOf(file.lastModified()));
            }
            this.cache.totalSize.addAndGet((long) size);
            this.cache.fileCount.addAndGet(count);
        }
    }
}
