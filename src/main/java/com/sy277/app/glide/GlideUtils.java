/*
 * Loads a URL into an ImageView by handing the call straight to GlideLoadHelper.load.
 */
package com.sy277.app.glide;

import android.content.Context;
import android.widget.ImageView;

public class GlideUtils {

    public static void loadNormalImage(Context context, String url, ImageView imageView) {
        GlideLoadHelper.load(context, url, imageView);
    }
}
