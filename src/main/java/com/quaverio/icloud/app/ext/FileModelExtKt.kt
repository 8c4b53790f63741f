/*
 * Extensions on FileModel that choose a download destination under the public external storage
 * directory that FileTypeUtils picks from the file name, and turn the model into a TransferTask
 * record. Both conflict resolvers write the chosen name back into the model's fileName, so a
 * createTransferTask call made afterwards carries the renamed name. resolveFileNameConflict hands
 * the directory to resolveUniqueFile, which uses decompose to split off the extension before
 * adding numbered suffixes.
 */
package com.quaverio.icloud.app.ext

import android.os.Environment
import com.quaverio.ziwan.app.util.FileTypeUtils
import com.quaverio.ziwan.data.database.TransferTask
import com.quaverio.ziwan.data.model.FileModel
import java.io.File

/**
 * 处理文件命名冲突：目标文件已存在时，在文件名末尾追加当前时间
 */
fun FileModel.resolveFileNameConflict1(): File {
    val path = Environment.getExternalStoragePublicDirectory(
        FileTypeUtils.getDirectoryByTaskName(fileName)
    )
    val downloadFile = File(path, fileName).run {
        if (this.exists()) {
            // 解析出文件名和文件类型 如 a.mp4 解析出的文件名为a文件类型是mp4
            // 文件名字满足条件 --> 文件末尾添加当前时间 例如："下载/文件名_时间.文件类型"
            val (process_fileName, process_fileType) = fileName.substringBeforeLast('.',fileName) to fileName.substringAfterLast('.', "")
            // Appends a millisecond timestamp, so "a.mp4" becomes "a_<millis>.mp4", and a name
            // with no dot stays extensionless because substringAfterLast falls back to "".
            fileName = "${process_fileName}_${System.currentTimeMillis()}${if (process_fileType.isEmpty()) "" else ".$process_fileType"}"
        }
        File(path, fileName)
    }
    return downloadFile
}

fun FileModel.resolveFileNameConflict(): File {
    // If the directory is missing, this returns a File built from an empty parent and leaves
    // fileName unchanged.
    val path = Environment.getExternalStoragePublicDirectory(
        FileTypeUtils.getDirectoryByTaskName(fileName)
    ).takeIf { it.exists() } ?: return File("", fileName)
    return resolveUniqueFile(this,path, fileName)
}

fun FileModel.createTransferTask(transferType: Int): TransferTask {
    // The new task starts with status and progress at 0, and the uri is stored as its string form.
    return TransferTask(
        uuid = this.uuid,
        fileMD5 = this.fileMD5,
        fileName = this.fileName,
        fileSize = this.fileSize,
        transferType = transferType,
        transferStatus = 0,
        progress = 0,
        uri = this.uri.toString(),
        filePath = this.filePath
    )
}

fun resolveUniqueFile(fileModel:FileModel,dir: File, fileName: String): File {
    val (name, ext) = decompose(fileName)
    var suffix = 1
    var candidate = fileName
    var candidateFile = File(dir, candidate)
    // Suffixes count up from 1 on every call, so if "a.mp4" and "a(1).mp4" both exist, the result
    // is "a(2).mp4".
    while (candidateFile.exists()) {
        candidate =
            if (ext.isNotEmpty()) "$name($suffix).$ext" else "$name($suffix)"
        suffix++
        candidateFile = File(dir, candidate)
    }
    fileModel.fileName = candidate
    return candidateFile
}

private fun decompose(fileName: String): Pair<String, String> {
    val lastDotIndex = fileName.lastIndexOf('.')
    // Splitting at the last dot turns "a.b.c" into name "a.b" and extension "c".
    return if (lastDotIndex > 0) {
        val name = fileName.substring(0, lastDotIndex)
        val ext = fileName.substring(lastDotIndex + 1)
        name to ext
    } else {
        // 无扩展名或只有以点开头（如 .gitignore）不视为扩展名
        fileName to ""
    }
}
