package com.quaverio.ziwan.data.model.bean

import com.google.gson.annotations.SerializedName

/**
 * 授权记录信息
 */
data class AuthRecord(
    @SerializedName("BeginTime") val beginTime: String,
    @SerializedName("ExpireTime") val expireTime: String,
    @SerializedName("Id") val id: Int,
    val name:String,
    @SerializedName("MeName") val meName: String,
    @SerializedName("ShareExpire") val shareExpire: String,
    @SerializedName("ShareTime") val shareTime: String,
    @SerializedName("ShareUser") val shareUser: String,
    @SerializedName("SubCode") val subCode: String,
    val __rowindex: Int,
    val cataloguename: String,
    val catalogue: String,
    val room: String,
    val shebeiid: Int,
    val state: Int,
    var selected: Boolean
)
