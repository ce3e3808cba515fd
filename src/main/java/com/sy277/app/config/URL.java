package com.sy277.app.config;

import com.sy277.app.AppBuildConfig;

import java.util.Map;

/**
 * Addresses of the platform server.
 */
public class URL {

    /**
     * The server's base address, from the settings; it ends in "/".
     */
    public static String getHttpUrl() {
        return AppBuildConfig.INSTANCE.getAPI_URL();
    }

    /**
     * The address of one request: the base address naming the request's action.
     */
    public static String getHttpRequestApi(Map<String, String> params) {
        String api = params == null ? null : params.get("api");
        return api == null ? getHttpUrl() : getHttpUrl() + "?api=" + api;
    }
}
