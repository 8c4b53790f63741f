/*
 * Account record read by Gson, in which every field, including balances and counts, is held as a
 * String.
 */
package com.quaverio.ziwan.data.model.bean

import com.google.gson.annotations.SerializedName

data class MyInfoBean(
    @SerializedName("AvBalance") val avBalance: String,
    @SerializedName("Award") val award: String,
    @SerializedName("AwardNum") val awardNum: String,
    @SerializedName("Balance") val balance: String,
    @SerializedName("FLevel") val fLevel: String,
    @SerializedName("LastTime") val lastTime: String,
    @SerializedName("PublicTime") val publicTime: String,
    @SerializedName("TempBalance") val tempBalance: String,
    @SerializedName("TotalAward") val totalAward: String,
    val username: String
)
