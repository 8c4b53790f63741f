package com.quaverio.ziwan.data.model.cloud

/**
 * 媒体库中的一个音频文件（MediaStore）；isSelected 为勾选状态
 */
data class AudioInfo(
    val title: String?,
    val displayName: String,
    val path: String,
    val size: Long,
    var isSelected: Boolean = false
)
