/*
 * Process-wide map of MutableLiveData channels by name, each created on first use, so a poster and
 * an observer share one instance whichever arrives first.
 */
package com.mvvm.event;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Data posted by the repositories under a key (and an optional tag), observed by the screens.
 */
public class LiveBus {

    private static final LiveBus INSTANCE = new LiveBus();

    private final Map<String, MutableLiveData<Object>> mBus = new ConcurrentHashMap<>();

    public static LiveBus getDefault() {
        return INSTANCE;
    }

    @SuppressWarnings("unchecked")
    public <T> MutableLiveData<T> subscribe(Object key, String tag) {
        // A null or empty tag uses the key's text alone; otherwise key and tag are joined, e.g.
        // key "user" with tag "1" gives "user1", the same channel as key "user1" with no tag.
        String name = TextUtils.isEmpty(tag) ? String.valueOf(key) : key + tag;
        return (MutableLiveData<T>) mBus.computeIfAbsent(name, k -> new MutableLiveData<>());
    }

    public void postEvent(Object key, String tag, Object value) {
        subscribe(key, tag).postValue(value);
    }
}
