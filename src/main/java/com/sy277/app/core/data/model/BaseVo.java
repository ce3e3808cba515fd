package com.sy277.app.core.data.model;

/**
 * The state and message of every reply of the platform server.
 */
public class BaseVo {

    public static final String STATE_OK = "ok";

    private String state;
    private String msg;

    public String getState() {
        return state;
    }

    public String getMsg() {
        return msg;
    }

    public boolean isStateOK() {
        return STATE_OK.equals(state);
    }
}
