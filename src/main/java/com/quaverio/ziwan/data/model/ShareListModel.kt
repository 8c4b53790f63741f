package com.quaverio.ziwan.data.model

/**
 * selected is mutable state starting false; Len defaults to 0.
 */
data class ShareListModel(
    val CreateTime: String = "",
    val SPath: String,
    val SKey: String,
    val ExpireTime: String,
    var Id: String = "",
    var Name: String = "",
    var Len: Long = 0L,
    var selected: Boolean = false
)
