/*
 * Fetches share details, saves a share and downloads shared files, publishing the first two
 * results through LiveData. For a download, the server's reply is checked as an IP address, and
 * only a valid one starts a socket transfer. That transfer looks up the file by uuid in files, so
 * files must already hold the model before downloadFile is called.
 */
package com.quaverio.ziwan.viewmodel

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.ToastUtils
import com.quaverio.icloud.app.ext.createTransferTask
import com.quaverio.icloud.app.ext.resolveFileNameConflict
import com.quaverio.ziwan.app.network.apiService
import com.quaverio.ziwan.app.socket.SocketManager
import com.quaverio.ziwan.app.util.Util
import com.quaverio.ziwan.data.database.RoomUtils
import com.quaverio.ziwan.data.model.FileModel
import com.quaverio.ziwan.data.model.bean.ShareFile
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.request
import me.hgj.jetpackmvvm.state.ResultState
import okhttp3.RequestBody

class CheckShareViewModel : BaseViewModel() {
    var sPath: String = ""
    var sKey: String = ""
    /**
     * Incremented only when the download request fails.
     */
    var completedCount: Int = 0
    /**
     * Searched by uuid in transferBySocket, and a missing entry ends the transfer with a warning.
     */
    val files: MutableList<FileModel> = mutableListOf()
    var shareDetailResult = MutableLiveData<ResultState<ShareFile>>()
    var shareSaveResult = MutableLiveData<ResultState<Boolean>>()
    fun shareDetail(path: String, key: String) {
        request({ apiService.shareInfo(path, key) }, shareDetailResult)
    }

    fun shareSave(token: String, sharePath: RequestBody) {
        request({ apiService.shareSave(token, sharePath) }, shareSaveResult)

    }

    fun downloadFile(token: String, uuid: String, fileParams: RequestBody, callback: () -> Unit = {}) {
        request(
            { apiService.downloadFile(token, "", fileParams) },
            { ip ->
                if (Util.isCorrectIp2(ip)) {
                    transferBySocket(ip, uuid, callback)
                } else {
                    ToastUtils.showShort("文件已下载")
                }
            },
            { it ->
                completedCount++
                ToastUtils.showShort("服务器错误")
            }
        )
    }

    /**
     * Runs on the IO dispatcher, so callback also runs off the main thread. The task is stored in
     * Room before callback and the socket download run.
     */
    private fun transferBySocket(host: String, uuid: String, callback: () -> Unit = {}) {
        viewModelScope.launch(Dispatchers.IO) {
            val model = files.find { it.uuid == uuid }
            if (model == null) {
                Log.w("Transfer", "File not found for uuid: $uuid")
                return@launch
            }
            try {
                model.resolveFileNameConflict()
                val task = model.createTransferTask(2)
                RoomUtils.getInstance().insertTask(task)
                callback()
                SocketManager.addSocket(host, task).downloadFile()
            } catch (e: Throwable) {
                Log.e("Transfer", "Failed to process $uuid", e)
            }
        }
    }

}
