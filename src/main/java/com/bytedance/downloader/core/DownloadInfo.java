/*
 * Describes one download target and carries its error path: Builder collects string fields into a
 * map under fixed keys, and report() logs that map through DownloadLogger at warning level.
 */
package com.bytedance.downloader.core;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * 下载信息：地址、可选的直连 IP 及其域名、目标文件；出错报告交给 report
 */
public class DownloadInfo {
    private final String url;
    private final String ip;
    private final String host;
    private final File file;

    public DownloadInfo(String url, String ip, String host, File file) {
        this.url = url;
        this.ip = ip;
        this.host = host;
        this.file = file;
    }

    public String getUrl() {
        return url;
    }

    public String getIp() {
        return ip;
    }

    public String getHost() {
        return host;
    }

    public File getFile() {
        return file;
    }

    /**
     * Receives an error report; this one logs it.
     */
    public void report(Map<String, String> report) {
        // String.valueOf renders the whole map, with the keys in HashMap order rather than the
        // order the fields were added.
        DownloadLogger.error(String.valueOf(report));
    }

    /**
     * Builds the fields of an error report.
     */
    public static class Builder {
        /**
         * Each setter writes one fixed key, so calling it twice keeps only the last value; build()
         * returns this same map, so setter calls made after build() still change it.
         */
        private final Map<String, String> map = new HashMap<>();

        public Builder exception(Exception e) {
            // String.valueOf stores the text "null" for a null exception instead of failing.
            map.put("exception", String.valueOf(e));
            return this;
        }

        public Builder responseCode(int code) {
            map.put("response_code", Integer.toString(code));
            return this;
        }

        public Builder duration(long millis) {
            map.put("duration", Long.toString(millis));
            return this;
        }

        public Builder url(String url) {
            map.put("url", url);
            return this;
        }

        public Builder host(String host) {
            map.put("host", host);
            return this;
        }

        public Builder environment(String environment) {
            map.put("environment", environment);
            return this;
        }

        public Map<String, String> build() {
            return map;
        }
    }
}
