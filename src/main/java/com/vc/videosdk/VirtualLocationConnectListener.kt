/*
 * Runs one virtual-location request over a WebSocket connection. When the connection opens, it
 * sends a "virtual_location" message that carries the longitude and latitude strings, the request
 * id and the timeout. A reply, a close or an error each cancel the shared timer and close the
 * ClientConnect. Only the first of them reports to the OperatorListener, because each clears the
 * shared isSendResult flag afterwards. The Ref holders are owned together with the caller, so the
 * client written in onOpen and the flag's state are visible outside this class.
 */
package com.vc.videosdk

import com.alibaba.fastjson.JSONObject
import com.vc.videosdk.bean.ReqVirtualLocation
import com.vc.videosdk.custom.OperatorListener
import com.vc.videosdk.interfaces.WebSocketConnectListener
import com.vc.videosdk.message.MessageInfo
import com.vc.videosdk.message.MessageResult
import com.vc.videosdk.xlog.XLogUtil
import java.util.Timer
import kotlin.jvm.internal.Ref
import org.java_websocket.client.WebSocketClient
import org.java_websocket.handshake.ServerHandshake

/**
 * description:虚拟定位
 */
internal class VirtualLocationConnectListener(
    private val clientConnect: Ref.ObjectRef<ClientConnect?>,
    private val webSocketClient: Ref.ObjectRef<WebSocketClient?>,
    private val manager: VcOperateManager,
    private val instanceId: String,
    private val ip: String,
    private val requestId: String,
    private val longitude: String,
    private val latitude: String,
    private val timeout: Int,
    private val timer: Timer,
    private val isSendResult: Ref.BooleanRef,
    private val listener: OperatorListener
) : WebSocketConnectListener {
    /**
     * The shared holder receives the connection's client before the message is built. When
     * clientConnect is empty, the only effect is an error log: no message, no timer cancel and no
     * result. A null client is skipped with no log.
     */
    override fun onOpen(handshakedata: ServerHandshake) {
        // 构建requestBody
        if (clientConnect.element != null) {
            webSocketClient.element = clientConnect.element!!.client
            if (webSocketClient.element != null) {
                //发送消息给服务端
                val looData = ReqVirtualLocation(longitude, latitude)
                // The coordinates are passed on as the given strings, unchanged and unchecked.
                val loo = MessageInfo(requestId, "virtual_location", looData, timeout)
                WebSocketManager.getInstance().sendMessage(
                    webSocketClient.element, instanceId,
                    ip, JSONObject.toJSONString(loo)
                )
            }
        } else {
            XLogUtil.e(
                manager.TAG_ERROR + "virtualLocation sendMessage fail,clientConnect==null,,,instanceId=" + instanceId +
                        ",,,ip=" + ip + ",,,requestId:" + requestId
            )
        }
    }

    override fun onRecMessage(message: String) {
        XLogUtil.d(manager.TAG + "virtualLocation 收到服务端返回 message:" + message)
        // Cancelling first stops anything still scheduled on the shared timer, whether or not a
        // result was already sent.
        timer.cancel()
        val param: MessageResult = manager.parseMessage(
            instanceId, "virtual_location", message
        )
        clientConnect.element?.let { WebSocketManager.getInstance().closeConnect(it) }
        // The code and message come straight from the parsed reply. If onClose or onError fires
        // afterwards, the flag is already false and nothing more is reported.
        if (isSendResult.element) {
            listener.operatorResult(requestId, instanceId, param.code, param.message, "")
        }
        isSendResult.element = false //认为已经返回了，保证数据只会返回一次
    }

    override fun onClose(code: Int, reason: String, remote: Boolean) {
        XLogUtil.d(
            manager.TAG + "virtualLocation connect onClose code:" + code + ",,,,,reason:" + reason + ",,,remote:" +
                    remote + ",,,instanceId:" + instanceId + ",,,ip:" + ip + ",,,requestId:" + requestId
        )
        timer.cancel()
        clientConnect.element?.let { WebSocketManager.getInstance().closeConnect(it) }
        if (isSendResult.element) {
            // A close before any reply reports code -1, with the close reason added after "
            // connect onClose:".
            listener.operatorResult(
                requestId, instanceId, -1,
                " connect onClose:" + reason, ""
            )
        }
        isSendResult.element = false //认为已经返回了，保证数据只会返回一次
    }

    override fun onError(ex: Exception) {
        XLogUtil.e(
            manager.TAG_ERROR + "virtualLocation onError Exception:" + ex.message +
                    ",,,,,,instanceId" + instanceId + ",,,,,,ip" + ip + ",,,requestId:" + requestId
        )
        timer.cancel()
        clientConnect.element?.let { WebSocketManager.getInstance().closeConnect(it) }
        if (isSendResult.element) {
            // An exception reports code -1, with its message appended. The flag check keeps this
            // from following an earlier result.
            listener.operatorResult(
                requestId, instanceId, -1,
                "connect onError:" + ex.message, ""
            )
        }
        isSendResult.element = false //认为已经返回了，保证数据只会返回一次
    }
}
