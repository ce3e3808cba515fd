/*
 * Loads an image from a URL into an ImageView through Glide, either as is or with rounded corners.
 * For rounded corners, the radius is given in dp and converted to pixels using the screen density.
 */
package com.sy277.app.glide;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

/**
 * Loads images by url into ImageViews.
 */
public class GlideLoadHelper {

    public static void load(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    /** With rounded corners of radiusDp. */
    public static void load(Context context, String url, ImageView imageView, int radiusDp) {
        // The dp value is scaled by density and rounded, then kept at no less than 1 px. For
        // example, 8 dp at density 2.75 gives 22 px, while 0 dp gives 1 px.
        int radius = Math.max(1, Math.round(radiusDp * context.getResources().getDisplayMetrics().density));
        Glide.with(context).load(url).apply(RequestOptions.bitmapTransform(new RoundedCorners(radius))).into(imageView);
    }
}
