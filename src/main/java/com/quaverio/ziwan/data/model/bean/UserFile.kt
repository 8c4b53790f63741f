package com.quaverio.ziwan.data.model.bean

/**
 * selected is a constructor property, so toggling it changes equality.
 */
data class UserFile(
    val CreateTime: String,
    val Len: Long,
    val Name: String,
    val Size: Long,
    val Id: String,
    var selected: Boolean = false
)
