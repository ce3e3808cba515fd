/*
 * Base observer for one request. It turns the RxJava callbacks into onSuccess, onFailure and
 * onNoNetWork, and reports the start and end to an optional OnCallback. onStart checks the
 * connection before anything arrives. When offline it disposes the observer at once.
 */
package com.sy277.app.network.rx;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.sy277.app.BaseApp;
import com.sy277.app.core.inner.OnCallback;

import java.util.Map;

import io.reactivex.observers.DisposableObserver;

/**
 * One request's outcome: every decoded reply goes to onSuccess (the caller checks its state), an
 * error to onFailure, and no network to onNoNetWork. The listener hears onBefore when the request
 * starts and onAfter once it ends.
 */
public abstract class RxSubscriber<T> extends DisposableObserver<T> {

    /**
     * Optional; when it is null, only the abstract callbacks run.
     */
    private OnCallback listener;

    /**
     * Neither constructor keeps its arguments.
     */
    public RxSubscriber(Map<String, String> params) {
    }

    public RxSubscriber(String userHash, String api) {
    }

    public RxSubscriber<T> addListener(OnCallback listener) {
        this.listener = listener;
        return this;
    }

    /**
     * onBefore always comes first. When offline, dispose() stops every later event, so the only
     * other callbacks are onNoNetWork and onAfter.
     */
    @Override
    protected void onStart() {
        if (listener != null) {
            listener.onBefore();
        }
        if (!isConnected()) {
            dispose();
            onNoNetWork();
            after();
        }
    }

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        // Exceptions without a message fall back to toString(), so msg is never null.
        String msg = e.getMessage() == null ? e.toString() : e.getMessage();
        onFailure(msg);
        if (listener != null) {
            listener.onFailure(msg);
        }
        // Errors and completion both end in onAfter, and each subscription gets exactly one of
        // them.
        after();
    }

    @Override
    public void onComplete() {
        after();
    }

    private void after() {
        if (listener != null) {
            listener.onAfter();
        }
    }

    /**
     * A missing ConnectivityManager or no active network counts as offline.
     */
    private static boolean isConnected() {
        ConnectivityManager cm = (ConnectivityManager) BaseApp.mInstance.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public abstract void onSuccess(T t);

    public abstract void onFailure(String msg);

    /**
     * Does nothing unless a subclass overrides it.
     */
    protected void onNoNetWork() {
    }
}
