/*
 * Capitalised colour constants; White, C2 and C6 reuse the colours from Theme.kt.
 */
package com.sy277.jp

import androidx.compose.ui.graphics.Color

val White = white
val C2 = c2
val C6 = c6
val C80 = Color(0xFF808080)
val CF568 = Color(0xFFF5F6F8)
val CFF9100 = Color(0xFFFF9100)
val CFF5342 = Color(0xFFFF5342)
val CFC765D = Color(0xFFFC765D)
val CFF525B = Color(0xFFFF525B)
