/*
 * Wraps a list of DevInfoBean records with an integer code, message and time.
 */
package com.quaverio.ziwan.data.model.bean

data class DevNetInfo(
    val code: Int,
    val data: List<DevInfoBean>,
    val msg: String,
    val time: Long
)
