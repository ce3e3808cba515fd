/*
 * Measures throughput: update() adds bytes, and calculate() turns them into bytes per second over
 * the time since the last calculation, then starts a new window.
 */
package com.bytedance.downloader.core;

/**
 * 下载速度统计：累计字节，calculate 算出自上次计算以来的字节每秒
 */
public class SpeedMeter {
    private long bytes;
    private long since = System.currentTimeMillis();
    private long speed;

    public void update(long len) {
        bytes += len;
    }

    public long calculate() {
        final long now = System.currentTimeMillis();
        final long elapsed = now - since;
        if (elapsed > 0L) {
            // E.g. 5,000 bytes over 250 ms give 5000 * 1000 / 250 = 20,000. Within the same
            // millisecond the old speed is returned and the bytes keep adding up, so there is no
            // division by zero.
            speed = bytes * 1000L / elapsed;
            bytes = 0L;
            since = now;
        }
        return speed;
    }
}
