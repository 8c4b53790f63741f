/*
 * Gson response holding a code, a string list, iptime and a Msg.
 */
package com.quaverio.ziwan.data.model.bean

data class ExpireResponse(
    val code: Int,
    val data: List<String>,
    val iptime: Long,
    val msg: Msg
)
