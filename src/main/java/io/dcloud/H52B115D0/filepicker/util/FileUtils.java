/*
 * Static text helpers: a size formatter using 1024-based units, and extension checks that ignore
 * case.
 */
package io.dcloud.H52B115D0.filepicker.util;

import java.text.DecimalFormat;
import java.util.Locale;

/**
 * File-type and size texts shown for an attached file.
 */
public class FileUtils {

    private static final String[] UNITS = {"B", "KB", "MB", "GB", "TB"};

    /**
     * 0 gives "0 B", 1536 gives "1.5 KB", 5 * 1024 * 1024 gives "5 MB".
     */
    public static String getReadableFileSize(long size) {
        if (size <= 0) {
            return "0 B";
        }
        // The group is the whole part of log base 1024 of the size, capped at TB. 1536 gives about
        // 1.06, so 1 (KB); 1023 gives 0 (B).
        int group = Math.min((int) (Math.log10(size) / Math.log10(1024)), UNITS.length - 1);
        // "#,##0.#" keeps at most one decimal: 1536 / 1024 = 1.5, giving "1.5 KB".
        return new DecimalFormat("#,##0.#").format(size / Math.pow(1024, group)) + " " + UNITS[group];
    }

    public static boolean isPDFFile(String path) {
        // Locale.ROOT keeps the lowercasing independent of the device language.
        return path != null && path.toLowerCase(Locale.ROOT).endsWith(".pdf");
    }

    public static boolean isWordFile(String path) {
        if (path == null) {
            return false;
        }
        String lower = path.toLowerCase(Locale.ROOT);
        return lower.endsWith(".doc") || lower.endsWith(".docx");
    }
}
