package com.sy277.jp

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.unit.dp

/**
 * Colours, shapes and span styles of the Compose pages. The capitalised colour names, whose
 * getters would clash with these, are in Colors.kt.
 */
val white = Color.White
val c2 = Color(0xFF222222)
val c3 = Color(0xFF333333)
val c6 = Color(0xFF666666)
val c9 = Color(0xFF999999)

val RCS = RoundedCornerShape(50)
val RCS2 = RoundedCornerShape(2.dp)
val RCS5 = RoundedCornerShape(5.dp)
val RCS7 = RoundedCornerShape(7.dp)
val RCS10 = RoundedCornerShape(10.dp)
val RCS10L = RoundedCornerShape(topStart = 10.dp, bottomEnd = 10.dp)

val highLightSpanStyle = SpanStyle(color = Color(0xFFFF9100))
val normalSpanStyle = SpanStyle(color = Color(0xFF222222))
