/*
 * Downloads one byte range of a remote file over HTTP and writes it into its place in the local
 * file through a memory-mapped region. run() first checks for an early pause, then opens a
 * connection, optionally to a fixed IP with the original host kept for the Host header and
 * certificate check. It requests the chunk's remaining range, copies the body while advancing the
 * chunk's offset, and throttles against a bandwidth budget shared by all active tasks. pause() may
 * be called from another thread at any time; the volatile state and synchronized setState let the
 * copy loop see it, and each outcome goes to the optional listener.
 */
package com.bytedance.downloader.core;

import java.io.BufferedInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.io.RandomAccessFile;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.UnknownHostException;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.security.SecureRandom;
import java.util.Locale;
import java.util.Map;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

/**
 * 下载分片任务
 */
public final class ChunkDownloadTask extends AbstractDownloadTask {
    /**
     * 分片状态：0 初始，1 已启动，2 下载中，3 暂停中，4 已暂停，5 出错，6 完成
     */
    private volatile int state = 0;
    /**
     * 下载分片信息
     */
    private final ChunkInfo chunk;
    /**
     * 带宽限制
     */
    private final int bandwidthLimit;
    /**
     * 下载监听器
     */
    private final DownloadListener listener;
    /**
     * 下载速度统计
     */
    private final SpeedMeter speedMeter;

    /**
     * The bandwidth limit is read from the config once here, so later config changes do not affect
     * a task already built.
     */
    public ChunkDownloadTask(DownloadConfig config, DownloadInfo info, ChunkInfo chunk, DownloadListener listener) {
        super(config, info);
        this.chunk = chunk;
        this.bandwidthLimit = config.getBandwidthLimit();
        this.listener = listener;
        this.speedMeter = new SpeedMeter();
    }

    /**
     * Only moves to pausing (3) from initial, started or downloading; a paused, failed or finished
     * chunk is left alone. The copy loop notices state 3 after its next read, so a pause takes
     * effect at most one read later.
     */
    public final synchronized void pause() {
        if (this.state == 0
                || this.state == 1
                || this.state == 2) {
            setState(3);
        }
    }

    public final int getState() {
        return this.state;
    }

    /**
     * States 4, 5 and 6 are always applied, so pausing can still end in paused, failed or
     * completed.
     */
    private synchronized void setState(int state) {
        // A pending pause is kept when the run moves on to started or downloading.
        if (this.state == 3 && state < 3) {
            return;
        }
        DownloadLogger.debug(String.format(Locale.getDefault(), "id:%d, state:%d", this.chunk.getId(), state));
        this.state = state;
    }

    @Override
    public final void run() {
        // A pause requested before the thread ran skips the network entirely and reports the chunk
        // as paused.
        if (this.state == 3 || this.state == 4) {
            setState(4);
            if (listener != null) {
                listener.onChunkPaused(this.chunk);
            }
            return;
        }

        setState(1);

        if (listener != null) {
            listener.onStart();
        }

        // A chunk with nothing left, for example one finished by an earlier run, completes without
        // opening a connection.
        final long total = chunk.getRemaining();
        if (total <= 0L) {
            setState(6);
            if (listener != null) {
                listener.onChunkCompleted(chunk);
            }
            return;
        }

        RandomAccessFile file = null;
        BufferedInputStream stream = null;
        HttpURLConnection connection = null;
        int responseCode = -1;
        String host = "";
        String requestUrl = "";
        // time is reset before the copy loop and after every read, so the duration passed to
        // reportError measures from the last progress rather than from the task's start.
        long time = System.currentTimeMillis();
        try {
            // activeCount is shared with other tasks: it is raised here and lowered in finally,
            // and the throttle below splits the bandwidth limit by it.
            activeCount.incrementAndGet();
            requestUrl = info.getUrl();
            final String innerIp = info.getIp();
            if (!IoUtils.isEmpty(innerIp)) {
                // 用 IP 替换 URL 中的域名
                host = info.getHost();
                requestUrl = requestUrl.replace(host, innerIp);
            }

            final URL url = new URL(requestUrl);
            connection = (HttpURLConnection) url.openConnection();
            final boolean useHttps = connection instanceof HttpsURLConnection;
            if (useHttps) {
                final SSLContext sc = SSLContext.getInstance("TLS");
                sc.init(null, null, new SecureRandom());
                // 直连 IP 时按原域名校验证书
                final String verifiedHost = host;
                // host stays empty when no IP substitution happened, and then the verifier checks
                // the name the connection reports.
                final HostnameVerifier hostnameVerifier = (hostname, sslSession) ->
                        HttpsURLConnection.getDefaultHostnameVerifier().verify(
                                IoUtils.isEmpty(verifiedHost) ? hostname : verifiedHost, sslSession);

                final SSLSocketFactory socketFactory = sc.getSocketFactory();
                ((HttpsURLConnection) connection).setSSLSocketFactory(socketFactory);
                ((HttpsURLConnection) connection).setHostnameVerifier(hostnameVerifier);
            }

            connection.setRequestMethod("GET");
            // Avoid zip
            connection.setRequestProperty("Accept-Encoding", "identity");
            connection.addRequestProperty("User-Agent", "Mozilla/5.0");
            connection.setRequestProperty("Connection", "Keep-Alive");

            if (!IoUtils.isEmpty(host)) {
                connection.setRequestProperty("Host", host);
            }

            // currentOffset is treated as the last byte already written, so the request starts one
            // byte after it and runs to the inclusive end offset; for example offset 99 and end
            // 199 give bytes=100-199, 100 bytes.
            final long start = chunk.getCurrentOffset() + 1L;
            final long end = chunk.getEndOffset();
            final String range = "bytes=" + start + "-" + end;
            connection.setRequestProperty("Range", range);

            connection.setConnectTimeout(connectTimeout);
            connection.setReadTimeout(readTimeout);
            connection.connect();

            responseCode = connection.getResponseCode();
            // A 200 carries the whole file, which fits only a chunk that starts at the file's start.
            if ((responseCode == HttpURLConnection.HTTP_OK && start == 0L) || responseCode == HttpURLConnection.HTTP_PARTIAL) {
                // verifyUrl is called only when the URL was not rewritten to an IP.
                if (IoUtils.isEmpty(host)) {
                    verifyUrl(url);
                }
                setState(2);
                stream = new BufferedInputStream(connection.getInputStream());
                file = new RandomAccessFile(info.getFile(), "rwd");
                file.seek(start);
                final FileChannel fc = file.getChannel();
                // The mapping begins at file position start, so buffer position 0 is byte start
                // and successive puts fill the chunk in order; its size is the remaining length,
                // which the read loop never exceeds.
                final MappedByteBuffer mbb = fc.map(FileChannel.MapMode.READ_WRITE, start, chunk.getRemaining());

                // Progress is a whole percent of the chunk, so the listener hears about it only
                // when the percent changes, at most about 100 times per chunk.
                int lastProgress = (int) (chunk.getDownloadedLength() / (float) chunk.getLength() * 100F);

                int len;
                byte[] buffer = new byte[10 << 10];

                long totalBps = 0L;
                long lastWatermark = System.currentTimeMillis();

                // start a new time consuming period
                time = System.currentTimeMillis();
                speedMeter.update(0L);

                // Each read of up to 10240 bytes is capped at the bytes still needed, so even a
                // 200 response carrying the whole file stops at the chunk's end; the loop ends
                // when the chunk is full or the stream ends early.
                while (chunk.getRemaining() > 0L
                        && (len = stream.read(buffer, 0, (int) Math.min(buffer.length, chunk.getRemaining()))) != -1) {
                    // Bytes just read are dropped when a pause is seen; the offset has not
                    // advanced, so the next run requests them again.
                    if (state == 3) {
                        break;
                    }

                    mbb.put(buffer, 0, len);

                    // Advancing the shared chunk offset after each put keeps getRemaining and the
                    // next Range request in step with what has been written.
                    final long downloaded = chunk.getCurrentOffset() + len;
                    chunk.setCurrentOffset(downloaded);

                    // speed
                    speedMeter.update(len);

                    final int progress = (int) (chunk.getDownloadedLength() / (float) chunk.getLength() * 100F);
                    if (progress != lastProgress) {
                        if (listener != null) {
                            // Speed is recalculated only on the progress steps where a listener is
                            // told.
                            speedMeter.calculate();
                            listener.onProgress();
                        }
                        lastProgress = progress;
                    }

                    if (bandwidthLimit > 0) {
                        // The limit is scaled by 2^20, divided by 8 and then shared equally among
                        // active tasks; a limit of 8 with 2 active tasks gives 8*1048576/8/2 =
                        // 524288 bytes per window.
                        final long limitBps = ((((long) bandwidthLimit << 10) << 10) / 8L) / activeCount.get();
                        totalBps += len;
                        if (totalBps >= limitBps) {
                            final long watermark = System.currentTimeMillis();
                            final long elapsed = watermark - lastWatermark;
                            // Reaching the budget less than a second after the window began sleeps
                            // out the rest of that second, e.g. reaching it after 300 ms sleeps
                            // 700 ms; a clock that moved backward counts as 0 ms elapsed.
                            if (elapsed < 1000L) {
                                long sleepTime = 1000L - (elapsed < 0L ? 0L : elapsed);
                                try {
                                    Thread.sleep(Math.max(0L, sleepTime));
                                } catch (InterruptedException e) {
                                    // The interrupt flag is restored and the interruption becomes
                                    // an IOException, which the catches below report with code -8.
                                    Thread.currentThread().interrupt();
                                    throw new InterruptedIOException(e.getMessage());
                                }
                            }
                            // A new window starts after any sleep, so bytes from the old window
                            // are not carried over.
                            lastWatermark = System.currentTimeMillis();
                            totalBps = 0L;
                        }
                    }

                    // new time consuming period
                    time = System.currentTimeMillis();
                }

                // A pause that arrives after the final bytes were written fails the remaining
                // check and ends in completion instead.
                if (state == 3 && chunk.getRemaining() > 0L) {
                    setState(4);
                    if (listener != null) {
                        listener.onChunkPaused(chunk);
                    }
                } else if (chunk.getRemaining() > 0L) {
                    // A stream that ends before the chunk is full becomes an error, reported with
                    // code -8 by the IOException catch.
                    throw new EOFException("Stream ended with " + chunk.getRemaining() + " bytes of " + range + " missing");
                } else {
                    setState(6);
                    if (listener != null) {
                        listener.onChunkCompleted(chunk);
                    }
                }
            } else {
                // Any other response, including 200 for a chunk not starting at byte 0, is wrapped
                // in an exception only to give reportError a message and is reported as code -1;
                // finally still closes everything, and a 417 message adds the requested range.
                try {
                    final StringBuilder sb = new StringBuilder();
                    sb.append("Http response code ").append(responseCode);
                    if (responseCode == 417) {
                        sb.append(String.format("(%s)", range));
                    }
                    throw new Exception(sb.toString());
                } catch (Exception e) {
                    reportError(-1, requestUrl, host, responseCode, time, e);
                    return;
                }
            }
        } catch (SocketTimeoutException e) {
            // The IOException subclasses are caught first so each keeps its own code; EOF and
            // interrupted sleeps fall to -8, and anything else to -6.
            reportError(-11, requestUrl, host, responseCode, time, e);
        } catch (MalformedURLException e) {
            reportError(-2, requestUrl, host, responseCode, time, e);
        } catch (UnknownHostException e) {
            reportError(-3, requestUrl, host, responseCode, time, e);
        } catch (ConnectException e) {
            reportError(-7, requestUrl, host, responseCode, time, e);
        } catch (IOException e) {
            reportError(-8, requestUrl, host, responseCode, time, e);
        } catch (SecurityException e) {
            reportError(-9, requestUrl, host, responseCode, time, e);
        } catch (Exception e) {
            reportError(-6, requestUrl, host, responseCode, time, e);
        } finally {
            // Runs on every path out of the try, including pause, error and the early return for a
            // bad response, so the active count drops back after each increment above.
            IoUtils.closeQuietly(stream);
            IoUtils.closeQuietly(file);

            if (connection != null) {
                connection.disconnect();
            }

            activeCount.decrementAndGet();
        }
    }

    /**
     * Logs, reports a diagnostics map through info.report, then marks the chunk failed and tells
     * the listener with the given code; an empty url is reported as about:blank.
     */
    private void reportError(int code, String url, String host, int responseCode, long time, Exception e) {
        DownloadLogger.error(e.getMessage());
        final Map<String, String> map = new DownloadInfo.Builder()
                .exception(e)
                .responseCode(responseCode)
                .duration(System.currentTimeMillis() - time)
                .url(IoUtils.isEmpty(url) ? "about:blank" : url)
                .host(describeHost(host))
                .environment(IoUtils.getEnvironmentInfo())
                .build();
        // Added before setState(5), so the report records the state at the moment of failure, such
        // as 2 while downloading.
        map.put("chunk_state", Integer.toString(state));
        info.report(map);
        // 将状态置为错误
        setState(5);
        if (listener != null) {
            listener.onChunkFailed(chunk, code, e.getMessage());
        }
    }
}
