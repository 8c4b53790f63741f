package com.quaverio.ziwan.data.model.bean

import com.google.gson.annotations.SerializedName

/**
 * Equality and hashCode compare all seven product fields, proPrice included.
 */
data class RedeemCode(
    @SerializedName("DisplayName") val displayName: String,
    @SerializedName("CateName") val cateName: String,
    @SerializedName("ProDays") val proDays: Int,
    @SerializedName("ProFlag") val proFlag: Int,
    @SerializedName("ProId") val proId: String,
    @SerializedName("ProName") val proName: String,
    @SerializedName("ProPrice") val proPrice: Int
)
