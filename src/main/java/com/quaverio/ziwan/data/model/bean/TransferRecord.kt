package com.quaverio.ziwan.data.model.bean

/**
 * selected is a constructor property, so it takes part in equals and hashCode.
 */
data class TransferRecord(
    val Id: String,
    val PhoneIds: String,
    val PhoneNum: Int,
    val FromUser: String,
    val ToUser: String,
    val CreateTime: String,
    val CreateIp: String,
    val UpdateTime: String,
    val State: Int,
    val Status: Int,
    var selected: Boolean = false
)
