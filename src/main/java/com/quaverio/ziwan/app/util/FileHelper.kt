/*
 * Gives the public Download and external storage root paths, and lists one local directory as
 * FileInfo rows for a file browser. The rows are an optional ".." entry first, then folders and
 * document files sorted together.
 */
package com.quaverio.ziwan.app.util

import android.os.Environment
import com.quaverio.ziwan.data.model.cloud.FileInfo
import java.io.File

/**
 * 本地文件浏览：存储根目录、下载目录，以及按目录列出文件夹和文档
 */
object FileHelper {

    /** 公共下载目录（Download） */
    fun getDownloadPath(): String =
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).absolutePath

    /** 外部存储根目录 */
    fun getExternalStoragePath(): String = Environment.getExternalStorageDirectory().absolutePath

    /**
     * 列出 path 下的文件夹和文档（按扩展名，见 FileTypeUtils.isDocumentFile），不含隐藏文件；
     * 文件夹在前，各按名称排序。showParentDirectory 时最前面加一项“返回上一级”
     */
    fun loadFilesFromDirectory(path: String, showParentDirectory: Boolean): List<FileInfo> {
        val directory = File(path)
        val list = mutableListOf<FileInfo>()
        if (showParentDirectory) {
            // The ".." row points at the parent path, and at a root with no parent it points back
            // at path itself, so opening it reloads the same directory.
            list.add(FileInfo("..", directory.parent ?: path, isDirectory = true, isParentDirectory = true))
        }
        // listFiles returns null for a missing or unreadable directory, and the result then holds
        // only the optional ".." row.
        directory.listFiles()
            ?.filter { !it.isHidden && (it.isDirectory || FileTypeUtils.isDocumentFile(it.name)) }
            ?.sortedWith(compareBy<File>({ !it.isDirectory }, { it.name.lowercase() }))
            ?.forEach {
                list.add(
                    FileInfo(
                        it.name, it.absolutePath, if (it.isDirectory) 0 else it.length(),
                        it.extension, it.isDirectory
                    )
                )
            }
        return list
    }
}
