/*
 * Uploads a file body with a token and acts on the server's reply. A valid IP in the reply sends
 * the file to that host over a socket; any other reply reports it as already stored. The files
 * list is shared state: uploadFile reads it by index and transferBySocket looks it up by uuid, so
 * callers must fill it first and keep both pointing at the same entry.
 */
package com.quaverio.ziwan.viewmodel

import android.util.Log
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.ToastUtils
import com.quaverio.icloud.app.ext.createTransferTask
import com.quaverio.icloud.app.ext.resolveFileNameConflict
import com.quaverio.ziwan.app.eventViewModel
import com.quaverio.ziwan.app.network.apiService
import com.quaverio.ziwan.app.socket.SocketManager
import com.quaverio.ziwan.app.util.Util
import com.quaverio.ziwan.data.database.RoomUtils
import com.quaverio.ziwan.data.model.FileModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.request
import okhttp3.RequestBody

class AppInfoViewModel : BaseViewModel() {

    val files = mutableListOf<FileModel>()

    fun uploadFile(index: Int, token: String, fileName: String = "", uuid: String, fileParams: RequestBody) {
        request(
            {
                apiService.uploadFile(
                    token,
                    fileParams
                )
            },
            {
                // A valid IP means the file has to be sent over a socket; otherwise the cloud already has it
                if (Util.isCorrectIp2(it)) {
                    ToastUtils.showShort("文件正在上传中...")
                    transferBySocket(it, uuid)
                } else {
                    // Reads files by position, so an index outside the list throws here instead of
                    // publishing the name.
                    eventViewModel.fileUploadDoneEvent.value = files[index].fileName
                    ToastUtils.showShort("云盘中已存在该文件")
                }
            },
            {
                ToastUtils.showShort("文件上传异常，请切换网络再试一下...")
            }
        )
    }

    private fun transferBySocket(host: String, uuid: String) {
        viewModelScope.launch(Dispatchers.IO) {
            // An unknown uuid is only logged, and no task is created.
            val model = files.firstOrNull { it.uuid == uuid }
            if (model == null) {
                Log.w("Transfer", "File not found for uuid: $uuid")
                return@launch
            }

            // Renaming, saving the task and starting the socket upload run in order. The first
            // exception stops the remaining steps and is only logged.
            runCatching {
                model.resolveFileNameConflict()
                val task = model.createTransferTask(1)
                RoomUtils.getInstance().insertTask(task)
                SocketManager.addSocket(host, task).uploadFile()
            }.onFailure { throwable ->
                Log.e("Transfer", "Failed to process $uuid", throwable)
            }
        }
    }
}
