package com.sy277.app1

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * A server time in seconds, as "MM-dd HH:mm".
 */
fun Long.parseServerTime(): String =
    SimpleDateFormat("MM-dd HH:mm", Locale.getDefault()).format(Date(this * 1000))
