/* Stand-in for OkServer's download task (com.lzy.okserver.download.DownloadTask): start() fetches
 * the request's body on a background thread into folder/fileName and tells the registered
 * listeners, on the main thread, of the start, the progress (about every 200 ms), the finish or
 * the error. No pause, resume or database. */
package com.lzy.okserver.download;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.model.Progress;
import com.lzy.okgo.request.Request;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class DownloadTask {

    public final Progress progress = new Progress();

    private final Request<File, ?> request;
    private final String folder;
    private String fileName;
    private final Map<Object, DownloadListener> listeners = new ConcurrentHashMap<>();
    private final Handler main = new Handler(Looper.getMainLooper());

    public DownloadTask(String tag, Request<File, ?> request, String folder) {
        this.request = request;
        this.folder = folder;
        progress.tag = tag;
        progress.url = request.getUrl();
        // The default name is the URL's hash in hex, where OkServer takes the name from the
        // response headers or the URL.
        fileName = Integer.toHexString(progress.url.hashCode());
    }

    public DownloadTask fileName(String fileName) {
        this.fileName = fileName;
        return this;
    }

    public DownloadTask register(DownloadListener listener) {
        listeners.put(listener.tag, listener);
        return this;
    }

    public void unRegister(String tag) {
        listeners.remove(tag);
    }

    /** Starts the download unless it is waiting or running. */
    public void start() {
        if (progress.status == Progress.WAITING || progress.status == Progress.LOADING) {
            return;
        }
        progress.status = Progress.WAITING;
        progress.currentSize = 0;
        progress.exception = null;
        post(l -> l.onStart(progress));
        // This stub starts a new thread on each start, where OkServer runs tasks from a pool that
        // caps parallel downloads.
        new Thread(this::download).start();
    }

    private void download() {
        File file = new File(folder, fileName);
        progress.filePath = file.getAbsolutePath();
        try (okhttp3.Response response = request.execute()) {
            if (!response.isSuccessful()) {
                throw new java.io.IOException("HTTP " + response.code());
            }
            progress.totalSize = Math.max(0, response.body().contentLength());
            progress.status = Progress.LOADING;
            file.getParentFile().mkdirs();
            long last = 0;
            try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                    progress.currentSize += n;
                    if (System.currentTimeMillis() - last > 200) {
                        last = System.currentTimeMillis();
                        post(l -> l.onProgress(progress));
                    }
                }
            }
            progress.status = Progress.FINISH;
            post(l -> {
                l.onProgress(progress);
                l.onFinish(file, progress);
            });
        } catch (Exception e) {
            progress.status = Progress.ERROR;
            progress.exception = e;
            post(l -> {
                l.onProgress(progress);
                l.onError(progress);
            });
        }
    }

    private interface Call {
        void on(DownloadListener listener);
    }

    private void post(Call call) {
        main.post(() -> {
            for (DownloadListener listener : listeners.values()) {
                call.on(listener);
            }
        });
    }
}
