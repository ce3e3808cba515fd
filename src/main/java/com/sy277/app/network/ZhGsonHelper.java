package com.sy277.app.network;

/**
 * The step between a reply and its typed model. The server's text is shown as it comes, so the
 * JSON passes through unchanged.
 */
public class ZhGsonHelper {

    public static String converts(String json) {
        return json;
    }
}
