/*
 * Mutable address holding the ip as text and the port as an integer.
 */
package com.quaverio.ziwan.data.model.bean.tencent

data class ResponseGetStreamIceAddr(
    var ip: String,
    var port: Int
)
