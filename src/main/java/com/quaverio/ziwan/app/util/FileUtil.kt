/*
 * Turns a byte count into a short size string for display.
 */
package com.quaverio.ziwan.app.util

import java.util.Locale

/**
 * 文件大小显示
 */
object FileUtil {

    /** 1023 → "1023B"，1536 → "1.50KB"，依次 MB、GB */
    fun formatFileSize(size: Long): String {
        if (size < 1024) return "${size}B"
        val units = arrayOf("KB", "MB", "GB", "TB")
        var value = size / 1024.0
        var unit = 0
        // The unit index stops at TB, so 2^50 bytes prints as "1024.00TB" instead of moving to a
        // larger unit.
        while (value >= 1024 && unit < units.size - 1) {
            value /= 1024
            unit++
        }
        return String.format(Locale.US, "%.2f%s", value, units[unit])
    }
}
