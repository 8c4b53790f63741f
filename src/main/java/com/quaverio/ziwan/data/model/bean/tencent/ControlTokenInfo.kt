/*
 * Mutable pair of a token and its expiry, both kept as plain strings.
 */
package com.quaverio.ziwan.data.model.bean.tencent

data class ControlTokenInfo(
    var token: String,
    var expireTime: String
)
