package com.sy277.v28.utils

/**
 * Tells HarmonyOS apart from other Android systems.
 */
object HarmonyOsUtils {

    /** True when the system's BuildEx names its brand "harmony". */
    fun isHarmonyOs(): Boolean = try {
        val buildEx = Class.forName("com.huawei.system.BuildEx")
        "harmony".equals(buildEx.getMethod("getOsBrand").invoke(buildEx)?.toString(), ignoreCase = true)
    } catch (e: Throwable) {
        false
    }
}
