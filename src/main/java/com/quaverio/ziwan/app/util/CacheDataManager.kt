/*
 * Walks file trees to delete them or total their byte sizes, and turns a byte count into a short
 * text with a unit. Both tree walkers recurse into subdirectories depth-first, and a total from
 * getFolderSize can be passed as a Double to getFormatSize for display.
 */
package com.quaverio.ziwan.app.util

import java.io.File
import java.math.BigDecimal

/**
 * Deletes children depth-first before the directory itself, since a non-empty directory cannot be
 * deleted; the first failed delete returns false at once, and anything already removed stays gone.
 */
private fun deleteDir(dir: File): Boolean {
    if (dir.isDirectory) {
        val children: Array<String?> = dir.list()
        for (i in children.indices) {
            val success: Boolean = deleteDir(File(dir, children[i]))
            if (!success) {
                return false
            }
        }
    }
    return dir.delete()
}

/**
 * Counts only what a directory holds: for a plain file listFiles gives null, the non-null
 * assignment throws, and the catch returns 0; an error partway through returns the sum reached so
 * far.
 */
fun getFolderSize(file: File?): Long {
    var size: Long = 0
    if (file != null) {
        try {
            var i: Int = 0
            val fileList: Array<File> = file.listFiles()
            while (i < fileList.size) {
                if (fileList.get(i).isDirectory()) {
                    size = size + getFolderSize(fileList.get(i))
                } else {
                    size = size + fileList.get(i).length()
                }
                i++
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    return size
}

/**
 * Divides by 1024 until the value at the next unit would drop below 1, then rounds half-up to two
 * places; 1536.0 gives kiloByte 1.5 and megaByte under 1, so "1.50KB", while 512.0 skips rounding
 * and gives "512.0Byte".
 */
fun getFormatSize(size: Double): String {
    val kiloByte = size / 1024
    if (kiloByte < 1) {
        return size.toString() + "Byte"
    }
    val megaByte = kiloByte / 1024
    if (megaByte < 1) {
        val result1 = BigDecimal(kiloByte.toString())
        return result1.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB"
    }
    val gigaByte = megaByte / 1024
    if (gigaByte < 1) {
        val result2 = BigDecimal(megaByte.toString())
        return result2.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB"
    }
    val teraBytes = gigaByte / 1024
    if (teraBytes < 1) {
        val result3 = BigDecimal(gigaByte.toString())
        return result3.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB"
    }
    val result4 = BigDecimal(teraBytes)
    return result4.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "TB"
}
