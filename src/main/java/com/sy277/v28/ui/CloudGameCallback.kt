package com.sy277.v28.ui

import android.util.Log
import com.muugi.shortcut.core.Shortcut

/**
 * Hears of the desktop shortcuts the launcher created for a cloud game.
 */
class CloudGameCallback : Shortcut.Callback {
    override fun onAsyncCreate(id: String, label: String) {
        Log.i("VeGame", "shortcut $id ($label) created")
    }
}
