package com.quaverio.ziwan.data.model.bean

/**
 * Two shares compare equal only when both SPath and SKey match.
 */
data class ShareBean(
    val SPath: String,
    val SKey: String
)
