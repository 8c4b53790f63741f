/*
 * Pairs a string code with one Devinfo value in an immutable record.
 */
package com.quaverio.ziwan.data.model.bean

data class DevInfoResponse(
    val code: String,
    val devinfo: Devinfo
)
