/*
 * Static wrapper over the java.util.logging logger named "downloader": debug logs at FINE, which
 * the default console handler does not print, and error at WARNING.
 */
package com.bytedance.downloader.core;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * 下载日志
 */
public final class DownloadLogger {
    private static final Logger LOGGER = Logger.getLogger("downloader");

    private DownloadLogger() {
    }

    public static void debug(String message) {
        LOGGER.log(Level.FINE, message);
    }

    public static void error(String message) {
        LOGGER.log(Level.WARNING, message);
    }
}
