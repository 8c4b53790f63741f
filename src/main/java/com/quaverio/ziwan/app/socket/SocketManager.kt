/*
 * Keeps one shared, thread-safe registry of FileSocketClient instances keyed by a transfer task's
 * uuid, so the client created for a task can be found or listed later.
 */
package com.quaverio.ziwan.app.socket

import com.quaverio.ziwan.data.database.TransferTask
import java.util.concurrent.ConcurrentHashMap

//Socket管理
object SocketManager {

    private val sockets = ConcurrentHashMap<String, FileSocketClient>()

    fun addSocket(host: String, task: TransferTask): FileSocketClient {
        return FileSocketClient(host, task).apply {
            // Registering under an existing uuid replaces the earlier client in the map.
            sockets[task.uuid] = this
        }
    }

    fun getSocket(uuid: String): FileSocketClient? {
        return sockets[uuid]
    }

    /**
     * 断开连接
     *
     * @param uuid 以文件的uuid来作为key
     */
    fun disConnect(uuid: String) {
        // Only removes the map entry; the removed client itself is not touched here.
        sockets.remove(uuid)
    }

    /**
     * 获取所有连接
     */
    fun getSockets(): List<FileSocketClient> {
        return sockets.values.toList()
    }

}
