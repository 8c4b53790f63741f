package com.quaverio.ziwan.data.model.bean

import com.google.gson.annotations.SerializedName

/**
 * Amounts and counts are whole Ints; sDate stays an unparsed String.
 */
data class PromotionBean(
    @SerializedName("FAmount") val fAmount: Int,
    @SerializedName("FNum") val fNum: Int,
    @SerializedName("Nums") val nums: Int,
    @SerializedName("PAmount") val pAmount: Int,
    @SerializedName("PNum") val pNum: Int,
    @SerializedName("RNums") val rNums: Int,
    @SerializedName("SDate") val sDate: String
)
