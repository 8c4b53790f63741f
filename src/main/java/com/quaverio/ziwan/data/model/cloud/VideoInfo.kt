package com.quaverio.ziwan.data.model.cloud

/**
 * 媒体库中的一个视频文件（MediaStore），id 用于缩略图地址；isSelected 为勾选状态
 */
data class VideoInfo(
    val id: Long,
    val displayName: String,
    val path: String,
    val size: Long,
    var isSelected: Boolean = false
)
