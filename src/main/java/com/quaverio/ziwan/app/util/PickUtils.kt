/*
 * Finds a display name for a picked file URI, with or without its extension.
 */
package com.quaverio.ziwan.app.util

import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import java.io.File

/**
 * 选择文件后的信息读取
 */
object PickUtils {

    /**
     * 文件显示名：content uri 查 DISPLAY_NAME，file uri 取路径末段
     * @param withExtension false 时去掉扩展名
     */
    fun getFileName(context: Context, uri: Uri, withExtension: Boolean): String? {
        var name: String? = null
        // Only content URIs are queried, and a missing row or column leaves name null for the path
        // fallback below.
        if (uri.scheme == "content") {
            context.contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)
                ?.use { cursor ->
                    if (cursor.moveToFirst()) {
                        val index = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                        if (index >= 0) name = cursor.getString(index)
                    }
                }
        }
        if (name == null) name = uri.path?.let { File(it).name }
        // substringBeforeLast strips only the last extension, so "a.tar.gz" gives "a.tar", and a
        // name with no dot stays unchanged.
        return if (withExtension) name else name?.substringBeforeLast('.')
    }
}
