/*
 * Measures and empties the app's internal and external cache folders. Both jobs use one recursive
 * walk, sweep, which only adds up file sizes or also deletes as it goes. getTotalCacheSize scales
 * the byte total to the largest fitting unit for display.
 */
package com.wellero.dqzj.util;

import android.content.Context;

import java.io.File;
import java.text.DecimalFormat;

public class DataCleanManager {

    public static String getTotalCacheSize(Context context) {
        double size = sweep(context.getCacheDir(), false) + sweep(context.getExternalCacheDir(), false);
        String[] units = {"B", "KB", "MB", "GB"};
        int i = 0;
        // Divides by 1024 until the value drops below 1024 or the unit reaches GB. For example,
        // 1536 bytes becomes 1.5 and "1.5KB"; 3,000,000 bytes becomes 2.86 and "2.86MB".
        while (size >= 1024 && i < units.length - 1) {
            size /= 1024;
            i++;
        }
        // The pattern "0.##" keeps at most two decimals and drops trailing zeros, so 2.0 prints as
        // "2".
        return new DecimalFormat("0.##").format(size) + units[i];
    }

    public static void clearAllCache(Context context) {
        sweep(context.getCacheDir(), true);
        sweep(context.getExternalCacheDir(), true);
    }

    /** A plain or missing file lists no children; delete empties a folder. */
    private static long sweep(File file, boolean delete) {
        // getExternalCacheDir can return null, and a null file counts as 0 bytes.
        File[] children = file == null ? null : file.listFiles();
        if (children == null) {
            // Only leaf files add their length; folders add only the sum of their contents.
            return file == null ? 0 : file.length();
        }
        long size = 0;
        for (File child : children) {
            size += sweep(child, delete);
            if (delete) {
                // A child is deleted after its own contents have been swept, so a folder is
                // already empty when its delete runs. The top folders are never deleted, because
                // only children are.
                child.delete();
            }
        }
        return size;
    }
}
