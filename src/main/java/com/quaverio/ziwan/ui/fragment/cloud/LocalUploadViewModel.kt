/*
 * Uploads local files to the cloud. uploadFiles runs one coroutine per file; each computes the
 * file's size and MD5 on the IO dispatcher, records a FileModel in the shared files list, and
 * posts "size:md5name" as plain text to the upload endpoint. When the reply is a socket host, that
 * FileModel becomes a stored transfer task and its socket upload starts in the background. The
 * per-file results are counted, then a toast and a cloud refresh event are sent on the main
 * thread.
 */
package com.quaverio.ziwan.ui.fragment.cloud

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.ToastUtils
import com.quaverio.icloud.app.ext.createTransferTask
import com.quaverio.icloud.app.ext.resolveFileNameConflict
import com.quaverio.ziwan.app.eventViewModel
import com.quaverio.ziwan.app.network.apiService
import com.quaverio.ziwan.app.socket.SocketManager
import com.quaverio.ziwan.app.util.DataConverter
import com.quaverio.ziwan.app.util.FileType
import com.quaverio.ziwan.app.util.Util
import com.quaverio.ziwan.data.database.RoomUtils
import com.quaverio.ziwan.data.model.FileModel
import java.io.File
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.state.ResultState
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

class LocalUploadViewModel : BaseViewModel() {

  /**
   * uploadSingleFile appends to this list and transferBySocketSync searches it by uuid; nothing
   * here removes entries, so it keeps growing across calls.
   */
  val files = mutableListOf<FileModel>()

  var checkTokenResult = MutableLiveData<ResultState<String>>()

  fun uploadFiles(
      token: String,
      fileList: List<Pair<String, String>>,
      fileType: FileType,
      callback: () -> Unit = { }
  ) {
    viewModelScope.launch {
      try {
        // Each file gets a fresh UUID, which links its FileModel entry to the later socket lookup.
        val deferredList =
            fileList.map { (path, fileName) ->
              async { uploadSingleFile(token, path, fileName, UUID.randomUUID().toString()) }
            }
        val results = deferredList.awaitAll()

        // For example, three files with two true results take the else branch: the callback runs,
        // the view refreshes, and the toast reports one failure. Zero successes only shows a
        // toast, with no callback or refresh.
        val successCount = results.count { it }
        withContext(Dispatchers.Main) {
          when {
            successCount == 0 -> ToastUtils.showShort("上传失败，请重试")
            successCount == fileList.size -> {
              callback()
              eventViewModel.cloudFreshEvent.value = fileType
            }
            else -> {
              callback()
              eventViewModel.cloudFreshEvent.value = fileType
              ToastUtils.showShort("上传完成，成功${successCount}个，失败${fileList.size - successCount}个")
            }
          }
        }
      } catch (e: Exception) {
        withContext(Dispatchers.Main) { ToastUtils.showShort("上传过程中发生错误") }
      }
    }
  }

  private suspend fun uploadSingleFile(
      token: String,
      path: String,
      fileName: String,
      uuid: String
  ): Boolean {
    return try {
      val file = File(path)
      val fileSize = withContext(Dispatchers.IO) { FileUtils.getLength(file) }
      val md5 = withContext(Dispatchers.IO) { FileUtils.getFileMD5(file) }

      if (md5 == null) {
        Log.e("Upload", "MD5 calculation returned null for file: $path")
        return false
      }

      // A 1024-byte file named a.txt gives "1024:" followed by the hex digest and then "a.txt",
      // with no separator between the digest and the name.
      val data = "${fileSize}:${DataConverter.bytes2Hex(md5)}${fileName}"
      // The entry is added before the request, so it stays in the list even if the upload call
      // throws.
      files.add(FileModel(null, fileSize, DataConverter.bytes2Hex(md5), fileName, uuid, 0L, path))
      val requestBody = data.toRequestBody("text/plain".toMediaType())

      val response = apiService.uploadFile(token, requestBody)

      // A reply that is not a socket host means no socket transfer is needed
      if (Util.isCorrectIp2(response.data)) {
        // True here means the socket task was queued, not that its bytes were sent.
        transferBySocketSync(response.data!!, uuid)
      } else {
        true
      }
    } catch (e: Exception) {
      Log.e("Upload", "Failed to upload file: $fileName", e)
      false
    }
  }

  private suspend fun transferBySocketSync(host: String, uuid: String): Boolean {
    return try {
      // If no entry has this uuid, the result is null and falls through to the warning, which
      // returns false.
      files.firstOrNull { it.uuid == uuid }?.run {
        try {
          resolveFileNameConflict()
          val transferTask = createTransferTask(1)
          RoomUtils.getInstance().insertTask(transferTask)
          val client = SocketManager.addSocket(host, transferTask)
          // This launch is not awaited, so uploadFiles reports success before the transfer ends;
          // clearing the ViewModel cancels the launched job.
          viewModelScope.launch(Dispatchers.IO) { client.uploadFile() }
          true
        } catch (e: Throwable) {
          Log.e("Transfer", "Failed to process $uuid", e)
          false
        }
      } ?: run {
        Log.w("Transfer", "File not found for uuid: $uuid")
        false
      }
    } catch (e: Exception) {
      Log.e("Transfer", "Error in socket transfer", e)
      false
    }
  }
}
