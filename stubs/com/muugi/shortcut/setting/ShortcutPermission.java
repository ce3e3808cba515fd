/* Stand-in for the shortcut library (com.muugi.shortcut), not served here: pinning goes through androidx ShortcutManagerCompat; only the members this app calls. */
package com.muugi.shortcut.setting;

import android.content.Context;

import androidx.core.content.pm.ShortcutManagerCompat;

/** Whether the launcher lets the app pin shortcuts. */
public final class ShortcutPermission {

    private ShortcutPermission() {
    }

    /** @return 0 when the launcher takes pin requests, 1 when it does not */
    public static int check(Context context) {
        return ShortcutManagerCompat.isRequestPinShortcutSupported(context) ? 0 : 1;
    }
}
