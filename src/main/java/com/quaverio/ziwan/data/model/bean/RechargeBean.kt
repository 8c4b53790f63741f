/*
 * Gson matches PascalCase JSON keys to these camelCase fields through @SerializedName, while
 * __rowindex and username are read under their own names.
 */
package com.quaverio.ziwan.data.model.bean

import com.google.gson.annotations.SerializedName

/**
 * Create and update times stay as raw Strings, and amount and state stay plain Ints, with no
 * parsing done here.
 */
data class RechargeBean(
    val __rowindex: Int,
    @SerializedName("Id") val id: String,
    val username: String,
    @SerializedName("ReqType") val reqType: Int,
    @SerializedName("AccountId") val accountId: String,
    @SerializedName("Amount") val amount: Int,
    @SerializedName("CreateTime") val createTime: String,
    @SerializedName("UpdateTime") val updateTime: String,
    @SerializedName("CreateIp") val createIp: String,
    @SerializedName("Note") val note: String,
    @SerializedName("State") val state: Int,
    @SerializedName("PayType") val payType: String,
    @SerializedName("Payurl") val payurl: String,
    @SerializedName("PayTypeMode") val payTypeMode: String,
)
