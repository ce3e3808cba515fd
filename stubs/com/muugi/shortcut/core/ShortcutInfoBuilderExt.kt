/* Stand-in for the shortcut library (com.muugi.shortcut), not served here: pinning goes through androidx ShortcutManagerCompat; only the members this app calls. */
package com.muugi.shortcut.core

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import androidx.core.content.pm.ShortcutInfoCompat
import androidx.core.graphics.drawable.IconCompat

/**
 * Sets the shortcut's icon from a drawable; [adaptive] makes it an adaptive-icon bitmap.
 * A drawable without its own size is drawn at the launcher's large icon size.
 */
fun ShortcutInfoCompat.Builder.setIcon(drawable: Drawable, context: Context, adaptive: Boolean): ShortcutInfoCompat.Builder {
    val bitmap = if (drawable is BitmapDrawable && drawable.bitmap != null) {
        drawable.bitmap
    } else {
        val fallback = (context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager)
            ?.launcherLargeIconSize?.takeIf { it > 0 } ?: 192
        val w = drawable.intrinsicWidth.takeIf { it > 0 } ?: fallback
        val h = drawable.intrinsicHeight.takeIf { it > 0 } ?: fallback
        val b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(b)
        val old = drawable.copyBounds()
        drawable.setBounds(0, 0, w, h)
        drawable.draw(canvas)
        drawable.bounds = old
        b
    }
    return setIcon(if (adaptive) IconCompat.createWithAdaptiveBitmap(bitmap) else IconCompat.createWithBitmap(bitmap))
}

/** Sets the shortcut's intent, with [action] as its action (a shortcut intent must have one). */
fun ShortcutInfoCompat.Builder.setIntent(intent: Intent, action: String): ShortcutInfoCompat.Builder {
    intent.action = action
    return setIntent(intent)
}
