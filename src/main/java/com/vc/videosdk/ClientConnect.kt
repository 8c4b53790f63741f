package com.vc.videosdk

import org.java_websocket.client.WebSocketClient

/** One control-channel connection: the socket and the cloud phone (instance, LAN ip) it reaches. */
class ClientConnect(
    var id: String,
    var client: WebSocketClient?,
    var instanceId: String,
    var ip: String
)
