/*
 * Runs one app-uninstall request over a WebSocket connection. When the connection opens, it sends
 * an "app_uninstall" message carrying the package name, request id and timeout. The first of a
 * server reply, a close or an error to arrive cancels the shared timer, closes the ClientConnect
 * and reports one result to the OperatorListener. The Ref holders and the Timer are shared with
 * whoever built this listener, so the client stored in onOpen and the cleared isSendResult flag
 * are visible outside this class. isSendResult must start true for any result to be reported.
 */
package com.vc.videosdk

import com.alibaba.fastjson.JSONObject
import com.vc.videosdk.bean.ReqUnInstallApp
import com.vc.videosdk.custom.OperatorListener
import com.vc.videosdk.interfaces.WebSocketConnectListener
import com.vc.videosdk.message.MessageInfo
import com.vc.videosdk.message.MessageResult
import com.vc.videosdk.xlog.XLogUtil
import java.util.Timer
import kotlin.jvm.internal.Ref
import org.java_websocket.client.WebSocketClient
import org.java_websocket.handshake.ServerHandshake

internal class UnInstallAppConnectListener(
    private val clientConnect: Ref.ObjectRef<ClientConnect?>,
    private val webSocketClient: Ref.ObjectRef<WebSocketClient?>,
    private val manager: VcOperateManager,
    private val instanceId: String,
    private val ip: String,
    private val requestId: String,
    private val packageName: String,
    private val timeout: Int,
    private val timer: Timer,
    private val isSendResult: Ref.BooleanRef,
    private val listener: OperatorListener
) : WebSocketConnectListener {
    /**
     * The connection's client is stored in the shared holder before sending, so the caller sees
     * the same client. If clientConnect is empty, only an error is logged: nothing is sent, the
     * timer keeps running and no result is reported here. A null client is skipped silently.
     */
    override fun onOpen(handshakedata: ServerHandshake) {
        // 构建requestBody
        if (clientConnect.element != null) {
            webSocketClient.element = clientConnect.element!!.client
            if (webSocketClient.element != null) {
                //发送消息给服务端
                val data = ReqUnInstallApp(packageName)
                // This uses the same type name that onRecMessage later passes to parseMessage.
                val msg = MessageInfo(requestId, "app_uninstall", data, timeout)
                WebSocketManager.getInstance().sendMessage(
                    webSocketClient.element, instanceId,
                    ip, JSONObject.toJSONString(msg)
                )
            }
        } else {
            XLogUtil.e(
                manager.TAG_ERROR + "unInstallApp() sendMessage fail,clientConnect==null,,,instanceId=" + instanceId +
                        ",,,ip=" + ip + ",,,requestId:" + requestId
            )
        }
    }

    override fun onRecMessage(message: String) {
        XLogUtil.d(manager.TAG + "unInstallApp 收到服务端返回 message:" + message)
        // The timer is cancelled before the flag is checked, so any task still scheduled on it is
        // stopped even if a result has already gone out.
        timer.cancel()
        val param: MessageResult = manager.parseMessage(
            instanceId, "app_uninstall", message
        )
        clientConnect.element?.let { WebSocketManager.getInstance().closeConnect(it) }
        // Only the first callback that finds the flag true reports. A later onClose or onError
        // then finds it false and stays silent.
        if (isSendResult.element) {
            listener.operatorResult(requestId, instanceId, param.code, param.message, "")
        }
        isSendResult.element = false //认为已经返回了，保证数据只会返回一次
    }

    override fun onClose(code: Int, reason: String, remote: Boolean) {
        XLogUtil.d(
            manager.TAG + "unInstallApp connect onClose code:" + code + ",,,,,reason:" + reason + ",,,remote:" +
                    remote + ",,,instanceId:" + instanceId + ",,,ip:" + ip + ",,,requestId:" + requestId
        )
        timer.cancel()
        clientConnect.element?.let { WebSocketManager.getInstance().closeConnect(it) }
        if (isSendResult.element) {
            // A close before any reply still ends the request, with code -1 and the close reason
            // appended to the message.
            listener.operatorResult(
                requestId, instanceId, -1,
                " connect onClose:" + reason, ""
            )
        }
        isSendResult.element = false //认为已经返回了，保证数据只会返回一次
    }

    override fun onError(ex: Exception) {
        XLogUtil.e(
            manager.TAG_ERROR + "unInstallApp onError Exception:" + ex.message +
                    ",,,,,,instanceId" + instanceId + ",,,,,,ip" + ip + ",,,requestId:" + requestId
        )
        timer.cancel()
        clientConnect.element?.let { WebSocketManager.getInstance().closeConnect(it) }
        if (isSendResult.element) {
            listener.operatorResult(
                requestId, instanceId, -1,
                "connect onError:" + ex.message, ""
            )
        }
        isSendResult.element = false //认为已经返回了，保证数据只会返回一次
    }
}
