package com.quaverio.ziwan.data.model.bean

/**
 * Amounts and counts are whole Ints; SDate stays an unparsed String.
 */
data class PromotionBean(
    val FAmount: Int,
    val FNum: Int,
    val Nums: Int,
    val PAmount: Int,
    val PNum: Int,
    val RNums: Int,
    val SDate: String
)
