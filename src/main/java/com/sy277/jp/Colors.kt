package com.sy277.jp

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

// Colours, shapes and text styles of the Compose pages.
val white = Color.White
val C2 = Color(0xFF222222)
val C80 = Color(0xFF808080)
val CFF5342 = Color(0xFFFF5342)
val CFF9100 = Color(0xFFFF9100)

val RCS = RoundedCornerShape(50)
val RCS2 = RoundedCornerShape(2.dp)
val RCS5 = RoundedCornerShape(5.dp)
val RCS10 = RoundedCornerShape(10.dp)

val normalSpanStyle = SpanStyle(color = C2, fontSize = 15.sp, fontWeight = FontWeight.Bold)
val highLightSpanStyle = normalSpanStyle.copy(color = Color(0xFF0054FF))
