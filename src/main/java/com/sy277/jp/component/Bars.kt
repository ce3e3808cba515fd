/*
 * Holds two bars for the Compose pages: a coloured spacer the height of the status bar, and a 44
 * dp white title bar. The title bar stacks its three children in one Box, each aligned to its own
 * edge. Because of this, the title stays centred on the whole bar whatever the widths of the back
 * icon and the right view.
 */
package com.sy277.jp.component

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.windowInsetsTopHeight
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.sy277.jp.c2
import com.sy277.jp.white

/**
 * Fills the height of the status bar with the colour.
 */
@Composable
fun StatusBar(color: Color) {
    // The height comes from the status-bar inset, so the colour fills exactly the area behind the
    // status bar.
    Spacer(
        Modifier
            .fillMaxWidth()
            .background(color)
            .windowInsetsTopHeight(WindowInsets.statusBars)
    )
}

/**
 * Back button, centred title and a view at the right end.
 */
@Composable
fun TitleBar(title: String, action: () -> Unit, rightView: @Composable () -> Unit) {
    Box(
        Modifier
            .fillMaxWidth()
            .height(44.dp)
            .background(white)
    ) {
        // clickable comes before padding, so the 10 dp around the icon also takes taps.
        Icon(
            Icons.Filled.ArrowBack, "back", Modifier
                .align(Alignment.CenterStart)
                .clickable(onClick = action)
                .padding(10.dp), c2
        )
        Text(
            title, Modifier.align(Alignment.Center), c2, 17.sp, fontWeight = FontWeight.Bold
        )
        // rightView is drawn last, so it sits above the title wherever the two overlap.
        Box(Modifier.align(Alignment.CenterEnd)) { rightView() }
    }
}
