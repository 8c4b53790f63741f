package com.quaverio.ziwan.data.model.cloud

/**
 * 本地文件列表中的一项：文件、文件夹或返回上一级（isParentDirectory）；isSelected 为勾选状态
 */
data class FileInfo(
    val name: String,
    val path: String,
    val size: Long = 0,
    val extension: String = "",
    val isDirectory: Boolean = false,
    val isParentDirectory: Boolean = false,
    var isSelected: Boolean = false
)
