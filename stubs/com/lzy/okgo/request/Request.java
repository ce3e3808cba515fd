/* Stand-in for OkGo's request base (com.lzy.okgo.request): parameters, then a call through okhttp3,
 * synchronous (execute()) or with a callback on the main thread. */
package com.lzy.okgo.request;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;

public abstract class Request<T, R extends Request<T, R>> {

    protected final String url;
    protected final Map<String, String> params = new LinkedHashMap<>();

    protected Request(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    /**
     * isReplace is ignored and a key already present is always overwritten; OkGo with isReplace
     * false keeps both values.
     */
    @SuppressWarnings("unchecked")
    public R params(Map<String, String> params, boolean... isReplace) {
        this.params.putAll(params);
        return (R) this;
    }

    protected abstract okhttp3.Request build();

    private Call call() {
        return OkGo.getInstance().getOkHttpClient().newCall(build());
    }

    public okhttp3.Response execute() throws IOException {
        return call().execute();
    }

    public void execute(Callback<T> callback) {
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try (okhttp3.Response response = call().execute()) {
                T body = callback.convertResponse(response);
                // No onStart before or onFinish after, unlike OkGo.
                main.post(() -> callback.onSuccess(new Response<>(body, null)));
            } catch (Throwable e) {
                main.post(() -> callback.onError(new Response<>(null, e)));
            }
        }).start();
    }
}
