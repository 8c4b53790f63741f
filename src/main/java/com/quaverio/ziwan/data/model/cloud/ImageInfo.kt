package com.quaverio.ziwan.data.model.cloud

/**
 * 相册中的一张图片（MediaStore）；isSelected 为勾选状态
 */
data class ImageInfo(
    val path: String,
    val displayName: String,
    val size: Long,
    var isSelected: Boolean = false
)
