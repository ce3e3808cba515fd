/*
 * Static helpers for the download code: a null-or-empty string check, a close that swallows every
 * exception, and a one-line description of the OS and Java runtime.
 */
package com.bytedance.downloader.core;

import java.io.Closeable;

/**
 * 下载用的小工具
 */
public final class IoUtils {
    private IoUtils() {
    }

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (Exception ignored) {
        }
    }

    /**
     * The system and runtime the download ran on, for error reports.
     */
    public static String getEnvironmentInfo() {
        // A property that is not set shows up as the text "null", since string concatenation turns
        // null into "null".
        return System.getProperty("os.name") + " " + System.getProperty("os.version")
                + "; " + System.getProperty("java.vm.name") + " " + System.getProperty("java.version");
    }
}
