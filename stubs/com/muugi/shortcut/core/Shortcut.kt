/* Stand-in for the shortcut library (com.muugi.shortcut), not served here: pinning goes through androidx ShortcutManagerCompat; only the members this app calls. */
package com.muugi.shortcut.core

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.core.content.pm.ShortcutInfoCompat
import androidx.core.content.pm.ShortcutManagerCompat
import com.muugi.shortcut.setting.ShortcutPermission
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Pins desktop shortcuts (Kotlin, so that callers may name the arguments info= and executor=).
 *
 * requestPinShortcut: a shortcut whose id is already pinned is updated (ShortcutAction.onUpdateAction);
 * otherwise, when ShortcutPermission.check is not 0, ShortcutAction.showPermissionDialog; otherwise
 * ShortcutManagerCompat.requestPinShortcut, its result to ShortcutAction.onCreateAction and, when it was
 * taken, every added Callback hears onAsyncCreate(id, label). All on the calling thread.
 */
class Shortcut private constructor() {

    /** Told of each shortcut the launcher took a pin request for. */
    interface Callback {
        fun onAsyncCreate(id: String, label: String)
    }

    private val callbacks = CopyOnWriteArrayList<Callback>()

    fun addShortcutCallback(callback: Callback) {
        callbacks.addIfAbsent(callback)
    }

    fun removeShortcutCallback(callback: Callback) {
        callbacks.remove(callback)
    }

    fun requestPinShortcut(context: Context, info: ShortcutInfoCompat, executor: ShortcutAction) {
        val pinned = ShortcutManagerCompat.getShortcuts(context, ShortcutManagerCompat.FLAG_MATCH_PINNED)
            .any { it.id == info.id }
        if (pinned) {
            executor.onUpdateAction(ShortcutManagerCompat.updateShortcuts(context, listOf(info)))
            return
        }
        val check = ShortcutPermission.check(context)
        if (check != 0) {
            executor.showPermissionDialog(context, check, Executor())
            return
        }
        val taken = ShortcutManagerCompat.requestPinShortcut(context, info, null)
        executor.onCreateAction(taken, check, Executor())
        if (taken) {
            val label = info.shortLabel.toString()
            for (callback in callbacks) {
                callback.onAsyncCreate(info.id, label)
            }
        }
    }

    /** Opens the app's system settings page, where the shortcut permission is granted. */
    fun openSetting(context: Context) {
        val intent = Intent(
            Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
            Uri.fromParts("package", context.packageName, null)
        )
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            // no settings app: nothing to open
        }
    }

    companion object {
        private val instance: Shortcut by lazy { Shortcut() }

        @JvmStatic
        fun getSingleInstance(): Shortcut = instance
    }
}
