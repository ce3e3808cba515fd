package com.sy277.v27

import androidx.compose.runtime.MutableState
import java.io.File

/**
 * Given to GlideImage as its image model, so the choice between cached file and stored icon is
 * made when invoked.
 */
internal class AccountIconSource(
    private val activity: JPAccountActivity,
    private val iconState: MutableState<Boolean>,
    private val icon: MutableState<String?>
) : () -> Any? {
    override fun invoke(): Any? {
        // While iconState is set the image comes from tmp.jpeg in the external cache, otherwise from the stored icon
        return if (iconState.value) {
            File(activity.externalCacheDir, "tmp.jpeg")
        } else {
            icon.value
        }
    }
}
