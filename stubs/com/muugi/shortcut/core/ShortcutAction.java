/* Stand-in for the shortcut library (com.muugi.shortcut), not served here: pinning goes through androidx ShortcutManagerCompat; only the members this app calls. */
package com.muugi.shortcut.core;

import android.content.Context;

/**
 * What the app does at each outcome of Shortcut.requestPinShortcut; called on the thread that made the request.
 * {@code check} is the ShortcutPermission.check value (0 = the launcher takes pin requests).
 */
public abstract class ShortcutAction {

    /** The launcher does not take pin requests: the app may ask the user to allow it. */
    public abstract void showPermissionDialog(Context context, int check, Executor executor);

    /** A new shortcut was asked for; {@code requestPinShortcut} is whether the launcher took the request. */
    public abstract void onCreateAction(boolean requestPinShortcut, int check, Executor executor);

    /** A shortcut with the same id was already pinned and has been updated (or not). */
    public abstract void onUpdateAction(boolean updatePinShortcut);
}
