/*
 * Deletes every entry under Glide_cache, then recomputes the shown size and toasts.
 */
package com.sy277.v27

import java.io.File

/**
 * Empties the Glide_cache folder that AccountVM.init measures.
 */
class ClearCacheAction(private val activity: JPAccountActivity) : () -> Unit {
    override fun invoke() {
        // listFiles gives null when the folder is missing, and nothing is deleted then.
        File(activity.externalCacheDir, "Glide_cache").listFiles()?.forEach { it.deleteRecursively() }
        activity.vm.freshSize()
        activity.vm.delayToast(activity, "缓存已清理")
    }
}
