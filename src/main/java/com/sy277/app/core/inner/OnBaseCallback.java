package com.sy277.app.core.inner;

/**
 * An OnCallback that only needs the result.
 */
public abstract class OnBaseCallback<T> implements OnCallback<T> {

    @Override
    public void onBefore() {
    }

    @Override
    public void onAfter() {
    }

    @Override
    public void onFailure(String msg) {
    }
}
