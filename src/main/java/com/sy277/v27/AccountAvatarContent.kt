/*
 * Builds a composable lambda that draws a 28 dp circular account avatar with Glide, loading
 * whatever AccountIconSource yields and showing the ic_user_login mipmap if loading fails.
 */
package com.sy277.v27

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.skydoves.landscapist.glide.GlideImage
import com.sy277.app.R

/**
 * A new AccountIconSource is built on each composition and handed to GlideImage as the image
 * model, so its invoke picks between the cached temp file and the stored icon.
 */
internal fun AccountAvatarContent(
    activity: JPAccountActivity,
    iconState: MutableState<Boolean>,
    icon: MutableState<String?>
): @Composable () -> Unit = {
    val imageModel = AccountIconSource(activity, iconState, icon)
    GlideImage(
        imageModel = imageModel,
        modifier = Modifier
            .size(28.dp)
            .clip(CircleShape),
        previewPlaceholder = R.mipmap.ic_user_login,
        failure = {
            Image(
                painter = painterResource(id = R.mipmap.ic_user_login),
                contentDescription = null
            )
        }
    )
}
