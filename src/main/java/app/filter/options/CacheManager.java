/*
 * Measures the app's cache directories by walking them recursively, and clears Glide's disk cache;
 * one shared instance serves both.
 */
package app.filter.options;

import android.content.Context;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.Locale;

/**
 * Size and clearing of the app's cache. Both do disk work, so call them off the main thread.
 */
public class CacheManager {
    private static final CacheManager INSTANCE = new CacheManager();

    public static CacheManager getInstance() {
        return INSTANCE;
    }

    /**
     * Bytes under the internal and external cache directories, e.g. "12.34MB".
     */
    public String getCacheSize(Context context) {
        long bytes = sizeOf(context.getCacheDir()) + sizeOf(context.getExternalCacheDir());
        // Binary megabytes: 5,242,880 bytes gives "5.00MB".
        return String.format(Locale.US, "%.2fMB", bytes / 1024f / 1024f);
    }

    public void clearGlideDiskCache(Context context) {
        Glide.get(context).clearDiskCache();
    }

    private long sizeOf(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        // listFiles returns null for a plain file, whose own length is counted; a directory adds
        // up its children, and a missing external cache directory counts 0.
        File[] children = file.listFiles();
        if (children == null) {
            return file.length();
        }
        long size = 0;
        for (File child : children) {
            size += sizeOf(child);
        }
        return size;
    }
}
