/*
 * Bundles a device ID, a token and its expiry string with nested signaling and coturn address
 * groups, all as mutable data classes.
 */
package com.android.webrtcsdkdev.net.bean

/**
 * Every property is non-null, so callers must supply all five values at construction.
 */
data class StreamTokenInfo2(
    var deviceId: String,
    var token: String,
    var expireTime: String,
    var signalInfo: SignalInfo,
    var coturnInfo: CoturnInfo
) {
    data class SignalInfo(
        var signalTcp: String,
        var signalWs: String,
        var signalWss: String
    )

    data class CoturnInfo(
        var coturnHttp: String,
        var coturnHttps: String
    )
}
