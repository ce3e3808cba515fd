package com.sy277.v27

import android.net.Uri
import java.io.File

/**
 * Lets the user pick an image; the picked image is copied to tmp.jpeg in the external cache (the
 * file AccountIconSource shows) and uploaded as the new avatar.
 */
class AccountIconAction(private val activity: JPAccountActivity) : () -> Unit {
    override fun invoke() {
        activity.pickIcon.launch("image/*")
    }

    fun onPicked(uri: Uri) {
        val file = File(activity.externalCacheDir, "tmp.jpeg")
        activity.contentResolver.openInputStream(uri)?.use { input ->
            file.outputStream().use { input.copyTo(it) }
            activity.vm.uploadUserIcon(file, activity)
        }
    }
}
