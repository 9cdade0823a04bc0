package com.caldatra.base.utils;

import android.content.Context;

import java.io.File;

/** Cleans the app's caches. */
public class DataCleanManager {
    /** Deletes what the app's internal and external cache folders hold. */
    public static void clearAllCache(Context context) {
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
    }

    private static void deleteContents(File dir) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) return;
        for (File file : files) {
            deleteContents(file);
            file.delete();
        }
    }
}
