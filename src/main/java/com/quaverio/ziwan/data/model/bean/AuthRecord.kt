package com.quaverio.ziwan.data.model.bean

/**
 * 授权记录信息
 */
data class AuthRecord(
    val BeginTime: String,
    val ExpireTime: String,
    val Id: Int,
    val name:String,
    val MeName: String,
    val ShareExpire: String,
    val ShareTime: String,
    val ShareUser: String,
    val SubCode: String,
    val __rowindex: Int,
    val cataloguename: String,
    val catalogue: String,
    val room: String,
    val shebeiid: Int,
    val state: Int,
    var selected: Boolean
)
