/*
 * Wraps content in a MaterialTheme and overrides LocalDensity so that one dp equals the screen
 * width in pixels divided by 360, while keeping the user's font scale.
 */
package com.sy277.v28.ui

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Density

@Composable
fun AdaptTheme(content: @Composable () -> Unit) {
    val fontScale = LocalDensity.current.fontScale
    // For example, a screen 1080 pixels wide gives density 3, so 360.dp spans exactly the full
    // width.
    val screenWidth = LocalContext.current.resources.displayMetrics.widthPixels
    MaterialTheme {
        // Scale the density so that the screen width is always 360 dp
        CompositionLocalProvider(
            LocalDensity provides Density(screenWidth / 360f, fontScale)
        ) {
            content()
        }
    }
}
