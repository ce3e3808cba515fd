package com.sy277.v27.util

import java.io.File
import java.util.Locale

object FileSizeUtil {
    /**
     * Size of a file or of everything under a folder, in B, KB, MB or GB with two decimals.
     */
    fun getAutoFileOrFilesSize(path: String): String {
        var size = File(path).walk().filter { it.isFile }.sumOf { it.length() }.toDouble()
        val units = listOf("B", "KB", "MB", "GB")
        var i = 0
        while (size >= 1024 && i < units.size - 1) {
            size /= 1024
            i++
        }
        return String.format(Locale.US, "%.2f%s", size, units[i])
    }
}
