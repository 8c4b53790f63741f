package com.vc.videosdk

import com.vc.videosdk.interfaces.WebSocketConnectListener
import com.vc.videosdk.xlog.XLogUtil
import java.net.URI
import java.net.URLEncoder
import java.nio.ByteBuffer
import java.util.concurrent.ConcurrentHashMap
import org.java_websocket.client.WebSocketClient
import org.java_websocket.handshake.ServerHandshake

/**
 * The control channel's connections: one WebSocket per client id to the forward server
 * (forwardServerAddress), which routes it to the cloud phone at its LAN ip; the control token
 * authorises it. Events reach the listener on the socket's own thread.
 */
class WebSocketManager private constructor() {
    companion object {
        private val INSTANCE = WebSocketManager()

        @JvmStatic
        fun getInstance(): WebSocketManager = INSTANCE
    }

    private val TAG = "WebSocketManager_"
    private val TAG_ERROR = "WebSocketManager_Error_"
    private val mClients = ConcurrentHashMap<String, ClientConnect>()

    /** Client ids are "<instanceId>-<use>" (TopicManager's "-topic", VcOperateManager's one-shot uses). */
    private val USES = listOf("-topic", "-preview", "-screenshot", "-quality", "-file")

    private fun instanceIdOf(id: String): String = USES.firstOrNull { id.endsWith(it) }?.let { id.removeSuffix(it) } ?: id

    /** The control-channel URL of a forward server ("host:port" or a ws:// / wss:// URL). */
    fun controlUri(forwardServerAddress: String, id: String, ip: String, token: String, deviceId: String): URI {
        val base = if (forwardServerAddress.startsWith("ws://") || forwardServerAddress.startsWith("wss://"))
            forwardServerAddress.trimEnd('/') else "ws://" + forwardServerAddress.trimEnd('/')
        fun enc(s: String) = URLEncoder.encode(s, "UTF-8")
        return URI("$base/control?client_id=${enc(id)}&ip=${enc(ip)}&token=${enc(token)}&device_id=${enc(deviceId)}")
    }

    /**
     * Opens a connection under [id] (an earlier one under the same id is closed). Returns at once;
     * the listener hears onOpen once the handshake is done. Null when the address is unusable.
     */
    fun addClient(
        id: String,
        forwardServerAddress: String,
        ip: String,
        token: String,
        deviceId: String,
        listener: WebSocketConnectListener
    ): ClientConnect? {
        val uri = try {
            controlUri(forwardServerAddress, id, ip, token, deviceId)
        } catch (e: Exception) {
            XLogUtil.e("${TAG_ERROR}addClient bad address:$forwardServerAddress,,,${e.message}")
            return null
        }
        mClients.remove(id)?.client?.close()
        val clientConnect = ClientConnect(id, null, instanceIdOf(id), ip)
        val client = object : WebSocketClient(uri) {
            override fun onOpen(handshakedata: ServerHandshake) {
                XLogUtil.d("${TAG}onOpen id:$id,,,ip:$ip")
                listener.onOpen(handshakedata)
            }

            override fun onMessage(message: String) {
                listener.onRecMessage(message)
            }

            override fun onClose(code: Int, reason: String, remote: Boolean) {
                mClients.remove(id, clientConnect)
                listener.onClose(code, reason, remote)
            }

            override fun onError(ex: Exception) {
                listener.onError(ex)
            }
        }
        client.isTcpNoDelay = true
        clientConnect.client = client
        mClients[id] = clientConnect
        client.connect()
        return clientConnect
    }

    fun sendMessage(client: WebSocketClient?, instanceId: String, ip: String, message: String) {
        if (client == null || !client.isOpen) {
            XLogUtil.e("${TAG_ERROR}sendMessage fail, not connected,,,instanceId:$instanceId,,,ip:$ip")
            return
        }
        client.send(message)
    }

    fun sendMessage(client: WebSocketClient?, instanceId: String, ip: String, message: ByteBuffer) {
        if (client == null || !client.isOpen) {
            XLogUtil.e("${TAG_ERROR}sendMessage(bytes) fail, not connected,,,instanceId:$instanceId,,,ip:$ip")
            return
        }
        client.send(message)
    }

    fun closeConnect(clientConnect: ClientConnect) {
        mClients.remove(clientConnect.id, clientConnect)
        val client = clientConnect.client ?: return
        if (!client.isClosing && !client.isClosed) client.close()
    }
}
