package com.quaverio.ziwan.data.model.bean

/**
 * Equality and hashCode compare all seven product fields, ProPrice included.
 */
data class RedeemCode(
    val DisplayName: String,
    val CateName: String,
    val ProDays: Int,
    val ProFlag: Int,
    val ProId: String,
    val ProName: String,
    val ProPrice: Int
)
