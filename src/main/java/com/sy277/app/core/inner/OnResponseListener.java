package com.sy277.app.core.inner;

public interface OnResponseListener {

    void onData(String json);
}
