/*
 * Closed set of order kinds, each with an integer code and a Chinese label.
 */
package com.quaverio.ziwan.data

sealed class OrderType(val value: Int, val description: String) {
    data object Buy : OrderType(0, "购买")
    data object Renewal : OrderType(1, "续费")
    data object Replace : OrderType(2, "更换")

    companion object {
        /**
         * Unknown codes return null rather than throwing.
         */
        fun fromValue(value: Int) = when (value) {
            0 -> Buy
            1 -> Renewal
            2 -> Replace
            else -> null
        }

        val allTypes = listOf(Buy, Renewal, Replace)
    }
}
