package com.sy277.app.core.data.model;

/**
 * A reply with its data.
 */
public class BaseResponseVo<T> extends BaseVo {

    private T data;

    public T getData() {
        return data;
    }
}
