/*
 * Immutable settings; AbstractDownloadTask copies the connect and read timeouts into each task
 * when it is constructed, so a task keeps the values it started with.
 */
package com.bytedance.downloader.core;

/**
 * 下载配置：带宽上限（Mbit/s，0 不限）与超时（毫秒）
 */
public class DownloadConfig {
    private final int bandwidthLimit;
    private final int connectTimeout;
    private final int readTimeout;

    public DownloadConfig(int bandwidthLimit, int connectTimeout, int readTimeout) {
        this.bandwidthLimit = bandwidthLimit;
        this.connectTimeout = connectTimeout;
        this.readTimeout = readTimeout;
    }

    public int getBandwidthLimit() {
        return bandwidthLimit;
    }

    public int getConnectTimeout() {
        return connectTimeout;
    }

    public int getReadTimeout() {
        return readTimeout;
    }
}
