/*
 * Tracks one chunk of a ranged download as a closed byte range with a moving write position;
 * remaining, total and downloaded lengths are all derived from the three offsets, and the position
 * is volatile so a value set by one thread is seen by another.
 */
package com.bytedance.downloader.core;

/**
 * 分片信息：[start, end] 闭区间，currentOffset 为最后写入的字节（初始为 start - 1）
 */
public class ChunkInfo {
    private final int id;
    private final long startOffset;
    private final long endOffset;
    private volatile long currentOffset;

    public ChunkInfo(int id, long startOffset, long endOffset) {
        this.id = id;
        this.startOffset = startOffset;
        this.endOffset = endOffset;
        // Starting one byte before start makes getDownloadedLength() 0 and getRemaining() equal to
        // getLength() before any write, e.g. chunk 0..99: current -1, remaining 99 - (-1) = 100,
        // length 100.
        this.currentOffset = startOffset - 1L;
    }

    public int getId() {
        return id;
    }

    public long getCurrentOffset() {
        return currentOffset;
    }

    public void setCurrentOffset(long currentOffset) {
        this.currentOffset = currentOffset;
    }

    public long getEndOffset() {
        return endOffset;
    }

    public long getRemaining() {
        return endOffset - currentOffset;
    }

    public long getLength() {
        return endOffset - startOffset + 1L;
    }

    public long getDownloadedLength() {
        return currentOffset - startOffset + 1L;
    }
}
