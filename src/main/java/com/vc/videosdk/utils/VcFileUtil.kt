package com.vc.videosdk.utils

import android.util.Base64
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.vc.videosdk.ClientConnect
import com.vc.videosdk.VcOperateManager
import com.vc.videosdk.WebSocketManager
import com.vc.videosdk.interfaces.FileOperatorListener
import com.vc.videosdk.interfaces.WebSocketConnectListener
import com.vc.videosdk.message.MessageInfo
import com.vc.videosdk.xlog.XLogUtil
import java.io.File
import java.util.concurrent.CountDownLatch
import java.util.concurrent.atomic.AtomicBoolean
import org.java_websocket.handshake.ServerHandshake

/**
 * Files moved between this phone and the cloud phone over the control channel: a screenshot
 * fetched by its path there (file_download, the bytes base64 in content.data), an APK sent there
 * (file_upload, answered with its path there).
 */
class VcFileUtil private constructor() {
    companion object {
        private val INSTANCE = VcFileUtil()

        @JvmStatic
        fun getInstance(): VcFileUtil = INSTANCE
    }

    private val TAG = "VcFileUtil_"
    private val TAG_ERROR = "VcFileUtil_Error_"

    fun getFileNameFromPath(path: String): String? {
        val name = path.substringAfterLast('/')
        return name.ifEmpty { null }
    }

    /** Downloads a file of the cloud phone into the app's cache; onSuccess gets the local path. */
    fun downloadScreenshotFile(path: String, token: String, ip: String, forwardServerAddress: String, listener: FileOperatorListener) {
        val requestId = RequestIdCreatUtil.creatId()
        val data = JSONObject().apply { put("path", path) }
        transfer(requestId, MessageInfo(requestId, "file_download", data, 60 * 1000), token, ip, forwardServerAddress, listener) { content ->
            val dir = File(VcOperateManager.getInstance().appContext().cacheDir, "screenshot").apply { mkdirs() }
            val file = File(dir, getFileNameFromPath(path) ?: "$requestId.jpg")
            file.writeBytes(Base64.decode(content, Base64.DEFAULT))
            file.absolutePath
        }
    }

    /** Sends a local APK to the cloud phone; onSuccess gets its path there. */
    fun uploadApkFileToInstall(apkFilePath: String, token: String, ip: String, forwardServerAddress: String, listener: FileOperatorListener) {
        val requestId = RequestIdCreatUtil.creatId()
        val file = File(apkFilePath)
        if (!file.isFile) {
            listener.onFail("file not found:$apkFilePath", requestId)
            return
        }
        val data = JSONObject().apply {
            put("name", file.name)
            put("content", Base64.encodeToString(file.readBytes(), Base64.NO_WRAP))
        }
        transfer(requestId, MessageInfo(requestId, "file_upload", data, 60 * 1000), token, ip, forwardServerAddress, listener) { it }
    }

    private fun transfer(
        requestId: String, request: MessageInfo, token: String, ip: String, forwardServerAddress: String,
        listener: FileOperatorListener, onContent: (String) -> String
    ) {
        val answered = AtomicBoolean(false)
        val ready = CountDownLatch(1)
        var connect: ClientConnect? = null
        connect = WebSocketManager.getInstance().addClient(
            "$requestId-file", forwardServerAddress, ip, token, VcOperateManager.getInstance().deviceId,
            object : WebSocketConnectListener {
                override fun onOpen(handshakedata: ServerHandshake) {
                    ready.await()
                    WebSocketManager.getInstance().sendMessage(connect?.client, requestId, ip, JSONObject.toJSONString(request))
                }

                override fun onRecMessage(message: String) {
                    val json = try { JSON.parseObject(message) } catch (e: Exception) { null } ?: return
                    if (json.getString("request_id") != requestId || !answered.compareAndSet(false, true)) return
                    connect?.let { WebSocketManager.getInstance().closeConnect(it) }
                    val msg = json.getString("message") ?: ""
                    if (json.getInteger("code") != 0) {
                        listener.onFail(msg, requestId)
                        return
                    }
                    try {
                        val result = onContent(json.getJSONObject("content").getString("data"))
                        listener.onProgress(100)
                        listener.onSuccess(msg, requestId, result)
                    } catch (e: Exception) {
                        XLogUtil.e("${TAG_ERROR}transfer ${request.type} fail:${e.message}")
                        listener.onFail("${e.message}", requestId)
                    }
                }

                override fun onClose(code: Int, reason: String, remote: Boolean) {
                    if (answered.compareAndSet(false, true)) listener.onFail("connect onClose:$reason", requestId)
                }

                override fun onError(ex: Exception) {
                    XLogUtil.e("${TAG_ERROR}transfer onError:${ex.message}")
                }
            })
        if (connect == null) listener.onFail("bad address:$forwardServerAddress", requestId)
        ready.countDown()
        XLogUtil.d("${TAG}${request.type} requestId:$requestId")
    }
}
