/*
 * Callbacks for a chunked download: start and progress for the whole download, then pause,
 * completion or failure reported per chunk.
 */
package com.bytedance.downloader.core;

/**
 * 分片下载回调，在下载线程上调用
 */
public interface DownloadListener {
    void onStart();

    void onProgress();

    void onChunkPaused(ChunkInfo chunk);

    void onChunkCompleted(ChunkInfo chunk);

    void onChunkFailed(ChunkInfo chunk, int code, String message);
}
