/*
 * Extensions on FileModel that pick a destination File in a public storage folder, renaming on a
 * clash, and turn the model into a fresh TransferTask record.
 */
package com.quaverio.ziwan.app.ext

import android.os.Environment
import com.quaverio.ziwan.app.util.FileTypeUtils
import com.quaverio.ziwan.data.database.TransferTask
import com.quaverio.ziwan.data.model.FileModel
import java.io.File

/**
 * The target folder is picked from the file name through FileTypeUtils. The File object is rebuilt
 * after any renaming below.
 */
fun FileModel.resolveFileNameConflict(): File {
    var fileName = fileName
    val publicDirectory = Environment.getExternalStoragePublicDirectory(
        FileTypeUtils.getDirectoryByTaskName(fileName)
    )
    var newFile = File(publicDirectory, fileName)
    if (newFile.exists()) {
        // A name without a dot keeps all of it as the base and gets an empty extension.
        val (fileNameWithoutExtension, fileExtension) = fileName.let {
            Pair(it.substringBeforeLast('.',it), it.substringAfterLast('.',""))
        }
        // For example "report.pdf" becomes "report_<millis>.pdf", and "notes" becomes
        // "notes_<millis>".
        fileName = "${fileNameWithoutExtension}_${System.currentTimeMillis()}${if (fileExtension.isEmpty()) "" else ".$fileExtension"}"
        // The model keeps the new name, so later reads such as createTransferTask use it.
        this.fileName = fileName  // 更新文件名
        newFile = File(publicDirectory, fileName)
    }
    return newFile
}

/**
 * Each task starts with status 0 and progress 0; a null uri becomes the text "null" through
 * toString.
 */
fun FileModel.createTransferTask(transferType: Int) = TransferTask(
    fileId = uuid,
    fileName = fileName,
    fileMD5 = fileMD5,
    fileSize = fileSize,
    transferType = transferType,
    transferStatus = 0,
    progress = 0,
    uriString = uri.toString(),
    filePath = filePath
)
