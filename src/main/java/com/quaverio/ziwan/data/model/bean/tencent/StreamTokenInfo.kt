/*
 * Carries a stream session's device id, token, expiry text, signal server addresses and relay
 * server list, all as mutable properties.
 */
package com.quaverio.ziwan.data.model.bean.tencent

import java.util.ArrayList

/**
 * The expiry time is kept as a string rather than parsed into a time value.
 */
data class StreamTokenInfo(
    var deviceId: String,
    var token: String,
    var expireTime: String,
    var signalServer: SignalServer,
    var coturnServers: ArrayList<CoturnServer>
) {

    data class SignalServer(
        var tcpAddr: String,
        var wsAddr: String,
    )

    data class CoturnServer(
        // carrier / region code of the relay server
        var isp: Int,
        var addr: String
    )

}
