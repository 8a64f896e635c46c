/*
 * Measures and empties the app's internal and external cache folders. Sizes are summed recursively
 * and turned into a short KB/MB/GB text, while clearing deletes folder contents depth first and
 * leaves both cache roots in place.
 */
package com.fenvilio.dongke.autils;

import android.content.Context;

import java.io.File;
import java.util.Locale;

/**
 * Size and clearing of the app's caches (internal and external cache folders).
 */
public class DataCleanManager {
    /** Total size as text, e.g. "0K", "512.00KB", "1.25MB". */
    public static String getTotalCacheSize(Context context) throws Exception {
        // A missing external cache counts as 0 bytes, because getFolderSize returns 0 for a null
        // or absent file.
        long size = getFolderSize(context.getCacheDir()) + getFolderSize(context.getExternalCacheDir());
        return getFormatSize(size);
    }

    public static void clearAllCache(Context context) {
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
    }

    private static long getFolderSize(File file) {
        if (file == null || !file.exists()) return 0;
        if (!file.isDirectory()) return file.length();
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) size += getFolderSize(child);
        }
        return size;
    }

    /** Deletes everything inside dir; dir itself stays. */
    private static void deleteContents(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) return;
        for (File child : children) {
            // Children are emptied first, since File.delete fails on a folder that still holds
            // files.
            if (child.isDirectory()) deleteContents(child);
            child.delete();
        }
    }

    private static String getFormatSize(long bytes) {
        double kb = bytes / 1024.0;
        // Anything under 1024 bytes shows "0K". For example, 1,310,720 bytes gives 1280 KB, which
        // is 1.25 MB and shows as "1.25MB".
        if (kb < 1) return "0K";
        if (kb < 1024) return String.format(Locale.US, "%.2fKB", kb);
        double mb = kb / 1024;
        if (mb < 1024) return String.format(Locale.US, "%.2fMB", mb);
        return String.format(Locale.US, "%.2fGB", mb / 1024);
    }
}
