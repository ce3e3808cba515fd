/* Stand-in for the shortcut library (com.muugi.shortcut), not served here: pinning goes through androidx ShortcutManagerCompat; only the members this app calls. */
package com.muugi.shortcut.core;

/** Handle of one pin request, handed to the ShortcutAction callbacks; the app calls nothing on it. */
public final class Executor {
    Executor() {
    }
}
