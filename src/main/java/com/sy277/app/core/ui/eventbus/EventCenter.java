package com.sy277.app.core.ui.eventbus;

/**
 * An EventBus event: a code saying what happened, the key of the page it is for, and its data.
 */
public class EventCenter<T> {

    private final int eventCode;
    private final String key;
    private final T data;

    public EventCenter(int eventCode, String key, T data) {
        this.eventCode = eventCode;
        this.key = key;
        this.data = data;
    }

    public int getEventCode() {
        return eventCode;
    }

    public String getKey() {
        return key;
    }

    public T getData() {
        return data;
    }
}
