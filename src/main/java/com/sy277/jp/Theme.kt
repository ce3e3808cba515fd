package com.sy277.jp

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

val white = Color.White
val CF568 = Color(0xFFF5F6F8)
val CFF525B = Color(0xFFFF525B)
val CFC765D = Color(0xFFFC765D)

val RCS5 = RoundedCornerShape(5.dp)
val RCS10L = RoundedCornerShape(topStart = 10.dp, bottomStart = 10.dp)
