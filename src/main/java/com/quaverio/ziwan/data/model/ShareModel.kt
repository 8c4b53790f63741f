package com.quaverio.ziwan.data.model

/**
 * Holds only an Id and a Name, both required with no defaults.
 */
data class ShareModel(
    val Id: String,
    val Name: String
)
