package com.sy277.app.core.inner;

/**
 * What a request tells its caller: before it starts, after it ends, its result, or its failure.
 */
public interface OnCallback<T> {

    void onBefore();

    void onAfter();

    void onSuccess(T data);

    void onFailure(String msg);
}
