/*
 * Keeps the callback names in call order and the last onSuccess payload. done() turns true at the
 * first onAfter and is what ServerRule.await polls; data stays null if only onFailure ran.
 */
package com.sy277.app.core.data;

import com.sy277.app.core.inner.OnCallback;

import java.util.ArrayList;
import java.util.List;

/** An OnCallback that records what a repository tells it. */
public class Recorder<T> implements OnCallback<T> {
    public final List<String> events = new ArrayList<>();
    public T data;

    @Override public void onBefore() { events.add("before"); }
    @Override public void onAfter() { events.add("after"); }
    @Override public void onSuccess(T data) { events.add("success"); this.data = data; }
    @Override public void onFailure(String msg) { events.add("failure"); }

    public boolean done() {
        return events.contains("after");
    }
}
