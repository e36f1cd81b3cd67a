/*
 * Measures and empties the app's internal and external cache directories, walking each tree
 * recursively.
 */
package com.jalnezo.trainee.Utils;

import android.content.Context;

import java.io.File;
import java.util.Locale;

/**
 * Size and clearing of the app's caches (internal and external cache dirs).
 */
public class DataCleanManager {

    public static String getTotalCacheSize(Context context) throws Exception {
        // A missing external cache dir (null) counts as zero bytes.
        long size = getFolderSize(context.getCacheDir()) + getFolderSize(context.getExternalCacheDir());
        return getFormatSize(size);
    }

    public static void clearAllCache(Context context) {
        deleteDir(context.getCacheDir());
        deleteDir(context.getExternalCacheDir());
    }

    // Deletes the contents of a dir, keeping the dir itself
    private static void deleteDir(File dir) {
        // A null dir or a listing that cannot be read ends the walk without error.
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                // Subdirectories are emptied first, because delete on a non-empty directory fails.
                deleteDir(file);
            }
            file.delete();
        }
    }

    private static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0;
        File[] files = file.listFiles();
        if (files != null) {
            for (File child : files) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    /**
     * Divides by 1024 at each step: 500 bytes gives "0K", 1536 gives "1.50KB" and 5242880 gives
     * "5.00MB". Locale.US keeps the decimal point a dot.
     */
    private static String getFormatSize(long size) {
        double kb = size / 1024.0;
        if (kb < 1) {
            return "0K";
        } else if (kb < 1024) {
            return String.format(Locale.US, "%.2fKB", kb);
        } else if (kb < 1024 * 1024) {
            return String.format(Locale.US, "%.2fMB", kb / 1024);
        }
        return String.format(Locale.US, "%.2fGB", kb / 1024 / 1024);
    }
}
