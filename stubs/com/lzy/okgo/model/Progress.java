/* Stand-in for OkGo's transfer progress (com.lzy.okgo.model.Progress): the state of one download,
 * as OkServer's tasks report it to their listeners. */
package com.lzy.okgo.model;

public class Progress {

    public static final int NONE = 0;
    public static final int WAITING = 1;
    public static final int LOADING = 2;
    public static final int PAUSE = 3;
    public static final int ERROR = 4;
    public static final int FINISH = 5;

    public String tag;
    public String url;
    public String filePath;
    /** 0 while the size is not known. */
    public long totalSize;
    public long currentSize;
    public int status = NONE;
    public Throwable exception;
}
