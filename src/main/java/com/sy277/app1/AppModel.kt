package com.sy277.app1

import java.util.Locale

/**
 * The app's region.
 */
object AppModel {

    fun isCN(): Boolean = Locale.getDefault().country == "CN"
}
