/*
 * File categories that FileTypeUtils.getFileType returns and ImageUtil maps to icons.
 */
package com.quaverio.ziwan.app.util

/**
 * 文件分类，ALL 用于云盘“全部”页
 */
enum class FileType {
    ALL, IMAGE, VIDEO, AUDIO, DOCUMENT, ARCHIVE, OTHER
}
