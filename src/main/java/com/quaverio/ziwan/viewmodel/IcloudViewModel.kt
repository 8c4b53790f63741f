/*
 * Wraps cloud-drive API calls for a screen. Most methods pass an apiService call to request and
 * publish its ResultState through one LiveData field each. Upload and download work differently:
 * the server reply is a string. When Util.isCorrectIp2 accepts it, it is used as the host for a
 * socket transfer of the FileModel in files whose uuid matches. Callers must add that FileModel to
 * files before the reply arrives, or the transfer is only logged and dropped. completedCount rises
 * on every upload or download reply that does not start a socket transfer, including failures.
 */
package com.quaverio.ziwan.viewmodel

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.ToastUtils
import com.quaverio.icloud.app.ext.createTransferTask
import com.quaverio.icloud.app.ext.resolveFileNameConflict
import com.quaverio.ziwan.app.App
import com.quaverio.ziwan.app.network.apiService
import com.quaverio.ziwan.app.socket.SocketManager
import com.quaverio.ziwan.app.util.Util
import com.quaverio.ziwan.data.database.RoomUtils
import com.quaverio.ziwan.data.model.FileModel
import com.quaverio.ziwan.data.model.ShareModel
import com.quaverio.ziwan.data.model.bean.ShareBean
import com.quaverio.ziwan.data.model.bean.ShareFile
import com.quaverio.ziwan.data.model.bean.UserFile
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.request
import me.hgj.jetpackmvvm.state.ResultState
import okhttp3.RequestBody

class IcloudViewModel : BaseViewModel() {
    var userFileListResult = MutableLiveData<ResultState<ArrayList<UserFile>>>()
    var deleteFileResult = MutableLiveData<ResultState<Boolean>>()
    var shareFilesResult = MutableLiveData<ResultState<ShareBean>>()
    var shareDetailResult = MutableLiveData<ResultState<ShareFile>>()
    var renameResult = MutableLiveData<ResultState<Boolean>>()
    /**
     * Both lists are filled by callers; transferBySocket reads files to find the model being
     * transferred.
     */
    val userFiles: MutableList<UserFile> = ArrayList()
    val files: MutableList<FileModel> = ArrayList()
    var shareUrl: String = ""
    /**
     * Counts uploads and downloads that ended without a socket transfer; transfers started by
     * transferBySocket never touch it.
     */
    var completedCount = 0

    fun getUserFileList(token: String) {
        request({ apiService.getUserFileList(token) }, userFileListResult)
    }

    fun uploadFile(
        token: String, fileParams: RequestBody, fileName: String = "",
        uuid: String,
        callback: Function0<Unit?> = {}
    ) {
        // The success lambda receives the reply string; the error lambda only toasts and counts,
        // so no task is created.
        request({ apiService.uploadFile(token, fileParams) }, {
            if (Util.isCorrectIp2(it)) {
                transferBySocket(it, 1, uuid, callback)
            } else {
                completedCount++
                getUserFileList(App.Companion.icouldToken)
                ToastUtils.showShort("云盘中已存在该文件")
            }
        }, {
            ToastUtils.showShort("文件上传异常，请切换网络再试一下...")
            completedCount++
        })
    }

    fun downloadFile(
        token: String, fileParams: RequestBody, fileName: String = "",
        uuid: String,
        callback: Function0<Unit?> = {}
    ) {
        request({
            // The second argument is always passed as an empty string here.
            apiService.downloadFile(
                token, "", fileParams
            )
        }, {
            if (Util.isCorrectIp2(it)) {
                // Passes 2, so transferBySocket calls downloadFile on the socket client.
                transferBySocket(it, 2, uuid, callback)
            } else {
                completedCount++
                ToastUtils.showShort("文件已下载")
            }
        }, {
            ToastUtils.showShort(fileName + "文件下载异常，请重试")
            completedCount++
        })
    }


    fun deleteFile(token: String, fileParams: RequestBody) {
        request({ apiService.deleteFile(token, fileParams) }, deleteFileResult)
    }

    fun shareFiles(token: String, days: Int, files: ArrayList<ShareModel>) {
        request({ apiService.shareFiles(token, days, files) }, shareFilesResult)
    }

    fun shareDetail(path: String, key: String) {
        request({ apiService.shareInfo(path, key) }, shareDetailResult)
    }

    fun rename(token: String, id: String, oName: String, nName: String) {
        request({ apiService.rename(token, id, oName, nName) }, renameResult)
    }

    private fun transferBySocket(
        host: String,
        transferType: Int = 1,
        uuid: String,
        callback: Function0<Unit?> = {}
    ) {
        // Runs on the IO dispatcher because name resolution, the Room insert and socket setup may
        // block; the work is cancelled with the ViewModel's scope.
        viewModelScope.launch(Dispatchers.IO) {
            // 同步查找文件
            val model = files.find { it.uuid == uuid }

            if (model == null) {
                Log.w(
                    "Transfer",
                    "File not found for uuid: $uuid"
                )
                return@launch
            }

            // A failure in any step below, callback included, is caught and logged; completedCount
            // is not changed.
            try {

                // Order matters: the name conflict is resolved before the task is built, so the
                // task carries the final name. The task is stored before callback runs and before
                // the socket starts.
                model.resolveFileNameConflict()
                val task = model.createTransferTask(transferType)
                RoomUtils.getInstance().insertTask(task)
                // callback runs on the IO thread, not the main thread.
                callback.invoke()

                val client = SocketManager.addSocket(host, task)
                // Any transferType other than 1 downloads; for example, downloadFile passes 2.
                if (transferType == 1) {
                    client.uploadFile()
                } else {
                    client.downloadFile()
                }

            } catch (e: Throwable) {
                Log.e("Transfer", "Failed to process $uuid", e)
            }
        }
    }

    /**
     * Works like the other result fields: checktoken posts its ResultState into it.
     */
    var checkTokenResult = MutableLiveData<ResultState<String>>()
    fun checktoken(token: String) {
        request({ apiService.checktoken(token) }, checkTokenResult)
    }
}
