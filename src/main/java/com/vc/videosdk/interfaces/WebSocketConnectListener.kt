package com.vc.videosdk.interfaces

import org.java_websocket.handshake.ServerHandshake

/** Events of one control-channel connection. */
interface WebSocketConnectListener {
    fun onOpen(handshakedata: ServerHandshake)
    fun onRecMessage(message: String)
    fun onClose(code: Int, reason: String, remote: Boolean)
    fun onError(ex: Exception)
}
