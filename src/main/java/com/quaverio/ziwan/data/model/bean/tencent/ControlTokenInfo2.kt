/*
 * Mutable record linking a token and string expiry to instanceId, idc and ip.
 */
package com.quaverio.ziwan.data.model.bean.tencent

data class ControlTokenInfo2(
    var instanceId:String,
    var idc:String,
    var ip:String,
    var token:String,
    var expireTime:String
)
