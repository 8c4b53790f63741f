/*
 * Classifies files by the text after their last dot and picks folders to store them in.
 * getFileType lower-cases the extension, checks it against five fixed sets and returns the
 * matching FileType, or OTHER when none matches; each is...File helper only compares that result.
 * The two getTargetDir overloads and getDirectoryByTaskName use their own rules, so they do not
 * always agree with getFileType: "heic" is IMAGE to getFileType but goes to Documents in
 * getTargetDir(fileName). saveFile builds on the MIME-based getTargetDir and writes the bytes
 * there.
 */
package com.quaverio.ziwan.app.util

import android.content.Context
import android.os.Environment
import java.io.File
import java.io.IOException

/**
 * 文件类型工具类
 * 用于根据文件扩展名确定文件类型
 */
object FileTypeUtils {

    /**
     * 文件类型目录名称常量
     */
    private const val DIR_IMAGES = "Images"
    /**
     * Only the MIME-based getTargetDir reads these folder names. The file-name overload writes the
     * same names as literals, so renaming a constant here does not change that overload.
     */
    private const val DIR_VIDEOS = "Videos"
    private const val DIR_AUDIOS = "Audios"
    private const val DIR_APKS = "APKs"
    private const val DIR_DOCS = "Documents"

    /**
     * 图片文件扩展名集合
     */
    private val IMAGE_EXTENSIONS = setOf(
        "jpg", "jpeg", "png", "gif", "bmp", "webp", "heic", "heif", "tiff", "svg"
    )

    /**
     * 视频文件扩展名集合
     */
    private val VIDEO_EXTENSIONS = setOf(
        "mp4", "avi", "mkv", "mov", "wmv", "flv", "webm", "m4v", "3gp", "mpg", "mpeg"
    )

    /**
     * 音频文件扩展名集合
     */
    private val AUDIO_EXTENSIONS = setOf(
        "mp3", "wav", "flac", "aac", "ogg", "m4a", "wma", "ape", "amr", "mid"
    )

    /**
     * 文档文件扩展名集合
     */
    private val DOCUMENT_EXTENSIONS = setOf(
        "txt", "doc", "docx", "pdf", "ppt", "pptx", "xls", "xlsx", "csv", "rtf", "md"
    )

    /**
     * 压缩文件扩展名集合
     */
    private val ARCHIVE_EXTENSIONS = setOf(
        "zip", "rar", "7z", "tar", "gz", "bz2", "xz", "apk", "ipa", "jar"
    )

    /**
     * 根据文件名获取文件类型
     * @param fileName 文件名
     * @return 文件类型
     */
    fun getFileType(fileName: String): FileType {
        // Lower-casing makes the match case-insensitive, so "Photo.JPG" becomes "jpg" and gives
        // IMAGE. A name with no dot gives an empty extension, which is in no set and gives OTHER.
        val extension = getFileExtension(fileName).lowercase()
        
        // No entry appears in more than one set, so the order of these branches does not change
        // the result. For example, "apk" is found only in ARCHIVE_EXTENSIONS.
        return when {
            extension in IMAGE_EXTENSIONS -> FileType.IMAGE
            extension in VIDEO_EXTENSIONS -> FileType.VIDEO
            extension in AUDIO_EXTENSIONS -> FileType.AUDIO
            extension in DOCUMENT_EXTENSIONS -> FileType.DOCUMENT
            extension in ARCHIVE_EXTENSIONS -> FileType.ARCHIVE
            else -> FileType.OTHER
        }
    }

    /**
     * 获取文件扩展名
     * @param fileName 文件名
     * @return 文件扩展名（不包含点）
     */
    fun getFileExtension(fileName: String): String {
        // Only the part after the last dot is returned, with its case kept. "backup.tar.gz" gives
        // "gz", ".nomedia" gives "nomedia", and "README" gives "" through the default argument.
        return fileName.substringAfterLast('.', "")
    }

    /**
     * 判断是否为图片文件
     * @param fileName 文件名
     * @return 是否为图片文件
     */
    fun isImageFile(fileName: String): Boolean {
        return getFileType(fileName) == FileType.IMAGE
    }

    /**
     * 判断是否为视频文件
     * @param fileName 文件名
     * @return 是否为视频文件
     */
    fun isVideoFile(fileName: String): Boolean {
        return getFileType(fileName) == FileType.VIDEO
    }

    /**
     * 判断是否为音频文件
     * @param fileName 文件名
     * @return 是否为音频文件
     */
    fun isAudioFile(fileName: String): Boolean {
        return getFileType(fileName) == FileType.AUDIO
    }

    /**
     * 判断是否为文档文件
     * @param fileName 文件名
     * @return 是否为文档文件
     */
    fun isDocumentFile(fileName: String): Boolean {
        return getFileType(fileName) == FileType.DOCUMENT
    }

    /**
     * 判断是否为压缩文件
     * @param fileName 文件名
     * @return 是否为压缩文件
     */
    fun isArchiveFile(fileName: String): Boolean {
        return getFileType(fileName) == FileType.ARCHIVE
    }

    /**
     * 根据文件名获取目标目录
     * @param fileName 文件名
     * @return 目标目录
     */
    fun getTargetDir(fileName: String): File {
        // 直接在Download根目录下创建目录
        val downloadDir = android.os.Environment.getExternalStoragePublicDirectory(
            android.os.Environment.DIRECTORY_DOWNLOADS
        )
        
        // 确保下载目录存在
        if (!downloadDir.exists()) {
            downloadDir.mkdirs()
        }
        
        // 在Download目录下创建com.quaverio.icloud目录
        val icloudDir = File(downloadDir, "com.quaverio.icloud")
        if (!icloudDir.exists()) {
            icloudDir.mkdirs()
        }
        
        // 根据文件后缀放入不同的子目录
        val extension = fileName.substringAfterLast('.', "").lowercase()
        // This list is separate from the extension sets above. "ts", "alac" and "aiff" get a media
        // folder here even though getFileType calls them OTHER. Image types other than these six,
        // all document types and every archive but "apk" land in Documents.
        val subDir = when (extension) {
            // 视频文件
            "mp4", "avi", "mkv", "mov", "flv", "webm", "3gp", "m4v", "ts" -> "Videos"
            // 音频文件
            "mp3", "wav", "aac", "flac", "ogg", "wma", "m4a", "alac", "aiff" -> "Audios"
            // 图片文件
            "jpg", "jpeg", "png", "gif", "bmp", "webp" -> "Images"
            // APK文件
            "apk" -> "APKs"
            // 其他文件
            else -> "Documents"
        }
        
        // The resulting layout is Download/com.quaverio.icloud/<subDir>, so "clip.MP4" resolves to
        // Download/com.quaverio.icloud/Videos.
        val targetDir = File(icloudDir, subDir)
        if (!targetDir.exists()) {
            targetDir.mkdirs()
        }
        return targetDir
    }

    /**
     * 根据文件扩展名获取对应的公共目录名
     * @param fileName 文件名
     * @return 目标目录名
     */
    fun getDirectoryByTaskName(fileName: String): String {
        // Only "mp3" maps to the music folder. Other audio types such as "flac", and names without
        // a dot, reach the else branch and get DIRECTORY_DOWNLOADS. The pdf/txt/zip and apk
        // branches return the same value as else.
        val extension = fileName.substringAfterLast('.', "").lowercase()
        return when (extension) {
            "jpg", "jpeg", "png", "gif", "bmp", "webp" -> android.os.Environment.DIRECTORY_PICTURES
            "mp3" -> android.os.Environment.DIRECTORY_MUSIC
            "mp4", "avi", "mkv", "mov", "flv", "webm", "3gp", "m4v", "ts" -> android.os.Environment.DIRECTORY_MOVIES
            "pdf", "txt", "zip" -> android.os.Environment.DIRECTORY_DOWNLOADS
            "apk" -> android.os.Environment.DIRECTORY_DOWNLOADS
            else -> android.os.Environment.DIRECTORY_DOWNLOADS
        }
    }

    /**
     * 根据MIME类型获取目标目录
     * @param context 上下文
     * @param mimeType MIME类型
     * @return 目标目录
     */
    fun getTargetDir(context: Context, mimeType: String?): File {
        // getExternalFilesDir(null) is the app-specific external folder and returns null when
        // shared storage is unavailable. In that case the app's internal filesDir is used instead.
        val baseDir = context.getExternalFilesDir(null) ?: context.filesDir
        val subDir = when {
            // A null or unrecognised MIME type falls through to DIR_DOCS. Only the exact APK
            // package type gives APKs, so "application/zip" ends up in Documents.
            mimeType?.startsWith("image/") == true -> DIR_IMAGES
            mimeType?.startsWith("video/") == true -> DIR_VIDEOS
            mimeType?.startsWith("audio/") == true -> DIR_AUDIOS
            mimeType == "application/vnd.android.package-archive" -> DIR_APKS
            else -> DIR_DOCS
        }
        val targetDir = File(baseDir, subDir)
        if (!targetDir.exists()) {
            targetDir.mkdirs()
        }
        return targetDir
    }

    /**
     * 保存文件到对应目录
     * @param context 上下文
     * @param data 文件数据
     * @param fileName 文件名
     * @param mimeType MIME类型
     * @return 保存的文件
     */
    @Throws(IOException::class)
    fun saveFile(context: Context, data: ByteArray, fileName: String, mimeType: String?): File {
        // Both paths are made canonical so that "." and ".." segments and symbolic links are
        // resolved before the prefix check below.
        val targetDir = getTargetDir(context, mimeType).canonicalFile
        val targetFile = File(targetDir, fileName).canonicalFile
        // Adding the separator requires the file to be a real child of targetDir. A name that
        // resolves outside the folder, to a sibling such as "Images2", or to targetDir itself
        // throws before anything is written.
        if (!targetFile.path.startsWith(targetDir.path + File.separator)) {
            throw IOException("Invalid file name: $fileName")
        }
        // outputStream() replaces an existing file of the same name. use closes the stream even
        // when write throws, and the IOException then reaches the caller.
        targetFile.outputStream().use { output ->
            output.write(data)
        }
        return targetFile
    }
}
