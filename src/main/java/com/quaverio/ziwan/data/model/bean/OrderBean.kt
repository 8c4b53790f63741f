/*
 * Holds one order record that Gson builds from JSON. @SerializedName maps the capitalized keys to
 * camelCase properties. __rowindex, catalogue and ptype are matched by their own names. Gson fills
 * fields reflectively, so a key missing from the JSON leaves its String null and its Int zero.
 */
package com.quaverio.ziwan.data.model.bean

import com.google.gson.annotations.SerializedName

data class OrderBean(
    @SerializedName("Amount") val amount: Int,
    @SerializedName("AreaId") val areaId: String,
    @SerializedName("CreateIp") val createIp: String,
    @SerializedName("CreateTime") val createTime: String,
    @SerializedName("ErrorMsg") val errorMsg: String,
    @SerializedName("FromOId") val fromOId: String,
    @SerializedName("Id") val id: String,
    @SerializedName("Nums") val nums: Int,
    @SerializedName("Payurl") val payurl: String,
    @SerializedName("ProDays") val proDays: Int,
    @SerializedName("ProId") val proId: String,
    @SerializedName("Sbids") val sbids: String,
    @SerializedName("State") val state: Int,
    @SerializedName("Subject") val subject: String,
    @SerializedName("TradeNo") val tradeNo: String,
    @SerializedName("UpdateTime") val updateTime: String,
    @SerializedName("Username") val username: String,
    val __rowindex: Int,
    val catalogue: String,
    val ptype: Int
)
