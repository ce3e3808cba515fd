/*
 * Shows short toast messages. error and warning turn a null message into an empty one, while
 * success passes its message on unchanged.
 */
package com.sy277.app.core.tool;

import android.content.Context;
import android.widget.Toast;

public class ToastT {

    public static void success(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static void error(Context context, String msg) {
        Toast.makeText(context, msg == null ? "" : msg, Toast.LENGTH_SHORT).show();
    }

    public static void warning(Context context, CharSequence msg) {
        Toast.makeText(context, msg == null ? "" : msg, Toast.LENGTH_SHORT).show();
    }
}
