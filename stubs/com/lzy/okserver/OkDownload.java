/* Stand-in for OkServer's download manager (com.lzy.okserver.OkDownload): the download tasks by
 * tag, saving into one folder (the app's external files "download" folder unless set). */
package com.lzy.okserver;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.Request;
import com.lzy.okserver.download.DownloadTask;

import java.io.File;
import java.util.concurrent.ConcurrentHashMap;
import java.util.Map;

public class OkDownload {

    private static final OkDownload INSTANCE = new OkDownload();

    private final Map<String, DownloadTask> tasks = new ConcurrentHashMap<>();
    private String folder;

    public static OkDownload getInstance() {
        return INSTANCE;
    }

    /** The task of this tag, made from the request if there is none yet. */
    public static DownloadTask request(String tag, Request<File, ? extends Request> request) {
        DownloadTask task = INSTANCE.tasks.get(tag);
        if (task == null) {
            task = new DownloadTask(tag, request, INSTANCE.getFolder());
            INSTANCE.tasks.put(tag, task);
        }
        return task;
    }

    public DownloadTask getTask(String tag) {
        return tasks.get(tag);
    }

    public String getFolder() {
        if (folder == null) {
            folder = OkGo.getInstance().getContext().getExternalFilesDir("download").getAbsolutePath();
        }
        return folder;
    }

    public OkDownload setFolder(String folder) {
        this.folder = folder;
        return this;
    }
}
