/*
 * Immutable holder for seven payment strings; the data class supplies equality and copy.
 */
package com.quaverio.ziwan.data.model.bean

data class WechatPaymentData(
    val appId: String,
    val partnerId: String,
    val prepayId: String,
    val packageValue: String,
    val nonceStr: String,
    val timeStamp: String,
    val sign: String
)
