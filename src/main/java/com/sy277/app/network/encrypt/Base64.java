package com.sy277.app.network.encrypt;

/**
 * Base64 of the app's encoded texts: standard alphabet, padded, on one line.
 */
public class Base64 {

    public static byte[] encode(byte[] data) {
        return android.util.Base64.encode(data, android.util.Base64.NO_WRAP);
    }
}
