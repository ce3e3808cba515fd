package com.bytedance.downloader.core;

import java.net.InetAddress;
import java.net.URL;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 下载任务基类：配置里的超时，以及所有任务共用的活动任务计数（带宽按它平分）
 */
public abstract class AbstractDownloadTask implements Runnable {
    /**
     * Tasks downloading at this moment, shared by every task.
     */
    protected static final AtomicInteger activeCount = new AtomicInteger();

    protected final DownloadInfo info;
    protected final int connectTimeout;
    protected final int readTimeout;

    protected AbstractDownloadTask(DownloadConfig config, DownloadInfo info) {
        this.info = info;
        this.connectTimeout = config.getConnectTimeout();
        this.readTimeout = config.getReadTimeout();
    }

    /**
     * Logs the address the URL's host resolves to; a failure is logged, never thrown.
     */
    protected void verifyUrl(URL url) {
        try {
            DownloadLogger.debug(url.getHost() + " -> " + InetAddress.getByName(url.getHost()).getHostAddress());
        } catch (Exception e) {
            DownloadLogger.error(e.getMessage());
        }
    }

    /**
     * The host with the address it resolves to, for error reports.
     */
    protected String describeHost(String host) {
        if (IoUtils.isEmpty(host)) {
            return "";
        }
        try {
            return host + "/" + InetAddress.getByName(host).getHostAddress();
        } catch (Exception e) {
            return host;
        }
    }
}
