/*
 * Backs the transfer-list screen by loading upload or download tasks from the Room database,
 * filtering them by tab and publishing them through uploadData or downloadData, where transferType
 * 1 means upload and any other value means download. Deleting tasks disconnects each task's
 * socket, removes its row and drops it from both in-memory lists before the list is published
 * again. Starting a transfer takes two steps: an HTTP call returns a string, and when
 * Util.isCorrectIp2 accepts it, that string becomes the host for a socket client registered with
 * SocketManager. Database and socket work runs on Dispatchers.IO, and LiveData values are set on
 * Main.
 */
package com.quaverio.ziwan.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.ToastUtils
import com.quaverio.ziwan.app.network.apiService
import com.quaverio.ziwan.app.socket.SocketManager
import com.quaverio.ziwan.app.util.Util
import com.quaverio.ziwan.data.database.RoomUtils
import com.quaverio.ziwan.data.database.TransferTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.request
import me.hgj.jetpackmvvm.ext.util.loge
import okhttp3.RequestBody

class TransferViewModel : BaseViewModel() {

    val uploadData = MutableLiveData<List<TransferTask>>()
    val downloadData = MutableLiveData<List<TransferTask>>()
    /**
     * Holds the full, unfiltered task list for the last loaded type, while tasks holds the
     * tab-filtered subset that gets published.
     */
    val allTasks = mutableListOf<TransferTask>()
    val tasks = mutableListOf<TransferTask>()
    val allBtnChangeEvent = MutableLiveData<Boolean>()
    val waitingTask = mutableSetOf<String>()
    var isCommandRunning = false

    fun getTasks(transferType: Int, tabIndex: Int = 0) {
        viewModelScope.launch(Dispatchers.IO) {
            runCatching {
                // Both lists are cleared and refilled on every call, so each load replaces the
                // previous result instead of adding to it, and a tabIndex outside 0 to 2 leaves
                // tasks empty.
                tasks.clear()
                allTasks.clear()
                allTasks.addAll(RoomUtils.getInstance().getTasksByType(transferType))
                // tab 0: all tasks, tab 1: finished (status 2), tab 2: unfinished
                when (tabIndex) {
                    0 -> tasks.addAll(allTasks.toList())
                    // For example, with statuses [2, 0, 2], tab 1 keeps two tasks and tab 2 keeps
                    // one.
                    1 -> tasks.addAll(allTasks.filter { it.transferStatus == 2 })
                    2 -> tasks.addAll(allTasks.filter { it.transferStatus != 2 })
                }
                // Every listed task starts out paused after a reload, whatever state it had
                // before.
                tasks.forEach { task ->
                    task.paused = true
                }
            }.onSuccess {
                withContext(Dispatchers.Main){
                    if (transferType == 1) {
                        // Observers receive the tasks list itself, not a copy, so later loads and
                        // deletes change the same object they hold.
                        uploadData.value = tasks
                    } else {
                        downloadData.value = tasks
                    }
                }
            }.onFailure { e ->
                e.message?.loge()
            }
        }
    }

    fun deleteTasks(tasks: MutableList<TransferTask>, transferType: Int){
        viewModelScope.launch(Dispatchers.IO) {
            runCatching {
                for (task in tasks) {
                    // When no socket is registered for the task's uuid, only the database row is
                    // deleted.
                    val socket = SocketManager.getSocket(task.uuid)
                    socket?.disconnect(true)
                    RoomUtils.getInstance().deleteTask(task)
                }
                // The parameter shadows the field, so the qualified name is needed to reach the
                // view model's list, and removal runs only after every socket and row has been
                // handled.
                this@TransferViewModel.tasks.removeAll(tasks)
                allTasks.removeAll(tasks)
            }.onSuccess {
                withContext(Dispatchers.Main){
                    if (transferType == 1) {
                        uploadData.value = this@TransferViewModel.tasks
                    } else {
                        downloadData.value = this@TransferViewModel.tasks
                    }
                }
            }.onFailure { e ->
                e.message?.loge()

                withContext(Dispatchers.Main){
                    ToastUtils.showShort("删除任务失败，请稍后重试")
                }
            }
        }
    }

    //一、上传文件接口
    fun uploadFile(task: TransferTask, token: String, fileParams: RequestBody){
        // The returned string is used as a socket host only when Util.isCorrectIp2 accepts it;
        // otherwise the upload is treated as finished and a toast is shown.
        request({ apiService.uploadFile(token, fileParams) },{
            if (Util.isCorrectIp2(it)){
                println("uploadFile方法运行的线程: ${Thread.currentThread().name}")
                transferBySocket(it, task, 1)
            }else{
                ToastUtils.showShort("文件上传成功")
            }
        }, {
            ToastUtils.showShort("文件上传异常，请切换网络再试一下...")
        })
    }

    //二、下载文件接口
    fun downloadFile(task: TransferTask, token: String, fileParams: RequestBody){
        // This mirrors uploadFile, but an accepted host starts the socket transfer in download
        // mode, type 2.
        request({ apiService.downloadFile(token,"",fileParams) },{
            if (Util.isCorrectIp2(it)){
                println("downloadFile方法运行的线程: ${Thread.currentThread().name}")
                transferBySocket(it, task,2)
            }else{
                ToastUtils.showShort("文件下载成功")
            }
        }, {
            ToastUtils.showShort("文件下载异常，请切换网络再试一下...")
        })
    }

    private fun transferBySocket(host: String, task: TransferTask, transferType: Int = 1) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                println("transferBySocket方法运行的线程: ${Thread.currentThread().name}")
                // The client is registered with SocketManager, the same registry that deleteTasks
                // queries with the task's uuid in order to disconnect it.
                val client = SocketManager.addSocket(host, task)
                if (transferType == 1) {
                    client.uploadFile()
                } else {
                    client.downloadFile()
                }
            } catch (e: Throwable) {
                e.message?.loge()

                withContext(Dispatchers.Main) {
                    ToastUtils.showShort("传输任务启动失败，请稍后重试")
                }
            }
        }
    }
}
