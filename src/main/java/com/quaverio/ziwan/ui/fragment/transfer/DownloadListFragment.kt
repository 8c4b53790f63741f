/*
 * Lists download transfers and lets the user pause, resume, retry, install and delete them. Radio
 * tabs reload the list through mViewModel.getTasks, and the downloadData observer feeds the
 * adapter and refreshes the tab counts. Progress events update the matching task in
 * mViewModel.allTasks. When a task finishes, it is moved between the local rows at once, and the
 * current tab is reloaded two seconds later. Socket state lives in SocketManager, keyed by task
 * uuid. Pausing removes the socket there, and a missing socket is what sends the item button down
 * the retry path.
 */
package com.quaverio.ziwan.ui.fragment.transfer

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.widget.TextView
import androidx.core.content.FileProvider
import androidx.lifecycle.lifecycleScope
import com.afollestad.materialdialogs.LayoutMode
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.bottomsheets.BottomSheet
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.lifecycle.lifecycleOwner
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.ToastUtils
import com.tbruyelle.rxpermissions3.RxPermissions
import com.quaverio.ziwan.R
import com.quaverio.ziwan.app.App
import com.quaverio.ziwan.app.base.BaseFragment
import com.quaverio.ziwan.app.eventViewModel
import com.quaverio.ziwan.app.ext.gone
import com.quaverio.ziwan.app.ext.setNbOnItemChildClickListener
import com.quaverio.ziwan.app.ext.showMessage
import com.quaverio.ziwan.app.socket.SocketManager
import com.quaverio.ziwan.data.database.TransferTask
import com.quaverio.ziwan.databinding.FragmentTransferDownloadBinding
import com.quaverio.ziwan.ui.adapter.TransferListAdapter
import com.quaverio.ziwan.ui.adapter.diff.DiffTransferCallback
import com.quaverio.ziwan.viewmodel.TransferViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import me.hgj.jetpackmvvm.ext.view.visible
import me.hgj.jetpackmvvm.ext.view.visibleOrGone
import me.hgj.jetpackmvvm.network.manager.NetState
import java.io.File
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

class DownloadListFragment : BaseFragment<TransferViewModel, FragmentTransferDownloadBinding>() {

    /**
     * Created on first access with an empty list; setList replaces the rows whenever downloadData
     * emits.
     */
    val mAdapter: TransferListAdapter by lazy {
        TransferListAdapter(ArrayList(), false)
    }

    override fun layoutId() = R.layout.fragment_transfer_download
    /**
     * Holds the delayed tab reload started by handleNotification, so a later completion can cancel
     * it.
     */
    private var job: Job? = null

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.rvTransfer.adapter = mAdapter
        // 数据为空时加载统一的空布局
        mAdapter.setEmptyView(R.layout.layout_data_empty)
        mAdapter.setDiffCallback(DiffTransferCallback())
        mAdapter.addChildClickViewIds(R.id.iv_operate, R.id.tv_install)
        // Performing a click on rbtnOne switches to the all-downloads tab through the radio
        // listener. The payload refresh of every row lets each row redraw its edit state.
        mAdapter.setOnItemLongClickListener { adapter, view, position ->
            mAdapter.updateEditStatus(true)
            mDatabind.rbtnOne.performClick()
            mAdapter.selectFile(position, 2)
            mAdapter.notifyItemRangeChanged(0, mAdapter.data.size, mAdapter.ITEM_PAYLOAD)
            true
        }
        // Outside edit mode a plain row click does nothing.
        mAdapter.setOnItemClickListener { _, view, position ->
            if (mAdapter.isEdit) {
                mAdapter.selectFile(position, 2)
            }
        }
        mAdapter.setNbOnItemChildClickListener { _, view, position ->
            val uuid = mAdapter.data[position].uuid
            when (view.id) {
                // With a live socket, the transfer is paused: the socket is disconnected, dropped
                // from SocketManager and the row is refreshed. The elvis applies to the result of
                // let, which is non-null Unit, so retryConnect runs only when no socket exists for
                // the uuid.
                R.id.iv_operate -> {
                    val task = mAdapter.data[position]
                    val socket = SocketManager.getSocket(uuid)
                    socket?.let {
                        it.disconnect(true)
                        SocketManager.disConnect(uuid)
                        task.paused = true

                        mAdapter.notifyItemChanged(position, mAdapter.ITEM_PAYLOAD)
                    } ?: retryConnect(uuid)

                }

                R.id.tv_install -> {
                    requestPermission(position)
                }
            }
        }
        // rbtn_two is the tab labelled with the done count and rbtn_three the one with the running
        // count (see updateTabInfo); each passes a different second argument to getTasks.
        mDatabind.radioGroup.setOnCheckedChangeListener { group, _ ->
            when (group.checkedRadioButtonId) {
                R.id.rbtn_one -> mViewModel.getTasks(2)
                R.id.rbtn_two -> mViewModel.getTasks(2, 1)
                R.id.rbtn_three -> mViewModel.getTasks(2, 2)
            }
        }

        // Indexes in mViewModel.tasks are used as adapter positions. Every index is refreshed
        // whether or not its task had a socket.
        mDatabind.tvAllPause.setOnClickListener {
            mViewModel.tasks.forEachIndexed { index, task ->
                SocketManager.getSocket(task.uuid)?.let {
                    it.disconnect(true)
                    SocketManager.disConnect(task.uuid)
                    task.paused = true
                }
                mAdapter.notifyItemChanged(index)
            }
        }
        // Finished tasks (transferStatus 2) are skipped. A task whose socket is still connected is
        // only redrawn; any other task is restarted through downloadFile with the adapter item at
        // the same index.
        mDatabind.tvAllResume.setOnClickListener {
            mViewModel.tasks.forEachIndexed { index, task ->
                if (task.transferStatus != 2) {
                    val socket = SocketManager.getSocket(task.uuid)
                    if (socket != null && socket.isConnected()) {
                        mAdapter.notifyItemChanged(index)
                    } else {
                        // The body joins size, a colon, MD5 and name with no separator after the
                        // MD5: size 1024, MD5 "abc" and name "a.apk" give "1024:abca.apk".
                        val md5String = task.fileSize.toString() + ":" + task.fileMD5 + task.fileName
                        mViewModel.downloadFile(
                            mAdapter.data[index], App.icouldToken, md5String.toRequestBody("text/plain".toMediaType())
                        )
                    }
                }
            }
        }

        mDatabind.tvDelete.setOnClickListener {
            showBottomConfirmDialog()
        }

    }

    /**
     * 请求权限
     */
    private fun requestPermission(position: Int) {
        val rxPermissions = RxPermissions(this)
        // Below Android 13, when storage access is missing, the user is sent to the app settings
        // page rather than shown a runtime prompt.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ||
            rxPermissions.isGranted("android.permission.WRITE_EXTERNAL_STORAGE")) {
            // On API 33 and above the storage check is skipped and the APK at the item's filePath
            // is installed directly.
            val file = mAdapter.getItem(position)
            requireContext().installApk(file.filePath)
        } else {
            // No runtime prompt is shown; "允许" opens this app's details page in system settings,
            // and "拒绝" only shows a toast.
            showMessage(
                "我们需要访问您的存储空间，以便保存和读取文件。",
                "需要存储权限",
                "允许", {
                    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                        data = Uri.parse("package:${requireContext().packageName}")
                    }
                    startActivity(intent)
                },
                "拒绝", {
                    ToastUtils.showShort("权限被拒绝，部分功能可能不可用")
                }
            )
        }
    }


    override fun lazyLoadData() {
        // The first load shows all downloads, matching the rbtn_one tab.
        mViewModel.getTasks(2)
    }


    /**
     * When offline, the retry is handed to handleNetworkDisconnected. Three seconds later that
     * posts a non-manual disconnect event, and its observer calls back here, so the check repeats
     * about every three seconds until the network returns.
     */
    fun  retryConnect(uuid:String){
        if (!NetworkUtils.isConnected()) {
            handleNetworkDisconnected(uuid)
            return
        }

        // Only tasks in the currently shown rows can be retried; a task filtered out by the tab is
        // logged and skipped.
        val task = mAdapter.data.firstOrNull { it.uuid == uuid } ?: run {
            LogUtils.w("未找到UUID为${uuid}的下载任务")
            return
        }

        lifecycleScope.launch {
            delay(2000)
            // runCatching swallows any exception from starting the download, so a failed restart
            // leaves the row as it is.
            runCatching { startDownload(task) }
        }
    }

    private fun startDownload(task: TransferTask) {
        val md5String = task.fileSize.toString() + ":" + task.fileMD5 + task.fileName
        // Sends the same size:MD5name text body as the resume-all path, along with
        // App.icouldToken.
        mViewModel.downloadFile(
            task, App.icouldToken,
            md5String.toRequestBody("text/plain".toMediaType())
        )
    }

    private fun handleNetworkDisconnected(uuid: String) {
        lifecycleScope.launch {
            ToastUtils.showShort("请检查网络")
            delay(3000)
            LogUtils.d("触发下载重连", mapOf("uuid" to uuid))
            // false marks the disconnect as not manual, which makes the observer in createObserver
            // retry.
            eventViewModel.transferDisconnectEvent.value =  Pair(false, uuid)
        }
    }


    override fun createObserver() {
        // Acts only on a download (transferType 2) present in the current rows. It marks the task
        // paused, redraws its row, and retries unless the disconnect was manual.
        eventViewModel.transferDisconnectEvent.observeInFragment(this) { (isManual ,uuid) ->
            lifecycleScope.launch {
                mAdapter.data
                    .firstOrNull {
                        it.uuid == uuid && it.transferType == 2
                    }?.let { task ->
                        task.paused = true
                        mAdapter.notifyItemChanged(
                            mAdapter.data.indexOf(task),
                            mAdapter.ITEM_PAYLOAD
                        )

                        if(!isManual) {
                            retryConnect(uuid)
                        }
                    }
            }
        }
        //下载列表
        mViewModel.downloadData.observe(viewLifecycleOwner) { list ->
            mAdapter.setList(list)
            //更新Tab
            updateTabInfo()
        }

        // Exactly one of the two bulk buttons is visible: true shows resume-all and hides
        // pause-all.
        mViewModel.allBtnChangeEvent.observe(viewLifecycleOwner){
            mDatabind.tvAllResume.visibleOrGone(it)
            mDatabind.tvAllPause.visibleOrGone(!it)
        }

        // The event value is ignored. Edit mode swaps the done/running tabs for the bottom action
        // menu, and leaving edit mode swaps them back.
        eventViewModel.transferDownloadSelectedEvent.observeInFragment(this) {
            if (!mAdapter.isEdit) {
                mDatabind.llBottomMenu.gone()
                mDatabind.rbtnTwo.visible()
                mDatabind.rbtnThree.visible()
            } else {
                mDatabind.rbtnTwo.gone()
                mDatabind.rbtnThree.gone()
                mDatabind.llBottomMenu.visible()

            }

        }
        // The lookup uses allTasks rather than the shown rows, so progress is recorded even for
        // tasks filtered out of the current tab. An unknown uuid returns early.
        eventViewModel.transferChangeEvent.observeInFragment(this) { event ->
            val targetTask = mViewModel.allTasks.filter {
               it.uuid == event.uuid }.takeIf { it.isNotEmpty() }?.get(0) ?: return@observeInFragment

            targetTask.apply {
                // Example: fileSize 100. An offset of 100 gives status 2, forces paused and goes
                // to handleNotification. An offset of 40 gives status 1 with paused following
                // isManualPause, and only the row is redrawn.
                transferStatus = if (event.offset >= fileSize) 2
                else 1
                paused = event.offset>= fileSize || event.isManualPause

                offset = event.offset
                progress = event.progress
                speed = event.speed
                val position = mAdapter.data.indexOf(this)
                if (this.offset >= fileSize) {
                    handleNotification( position,uuid)
                } else {

                    mAdapter.notifyItemChanged(position, mAdapter.ITEM_PAYLOAD)
                    println("downloadChangeEvent,task.paused:$paused")
                }
            }

        }
        // The same flag both enters or leaves edit mode and selects or clears every download item.
        eventViewModel.transferDownloadAllSelectedEvent.observeInFragment(this) {
            mAdapter.updateEditStatus(it)
            mAdapter.selectAll(it, 2)
        }
    }

    /**
     * 更新指定下载
     */
    private fun updateRecycleView(position: Int, uuid: String) {
        // On the all tab the finished row is redrawn in place. On the done tab the task is
        // inserted at the top from allTasks, where the caller already found it. On the running tab
        // the row at position is removed.
        when {
            mDatabind.rbtnOne.isChecked -> {
                mAdapter.notifyItemChanged(position, mAdapter.ITEM_PAYLOAD)
            }
            mDatabind.rbtnTwo.isChecked -> {
                mAdapter.data.add(0, mViewModel.allTasks.first { it.uuid == uuid })
                mAdapter.notifyItemInserted(0)
                mDatabind.rvTransfer.scrollToPosition(0)
            }
            mDatabind.rbtnThree.isChecked -> {
                mAdapter.data.removeAt(position)
                mAdapter.notifyItemRemoved(position)
            }
        }
    }


    /**
     * 更新Tab
     */
    private fun updateTabInfo() {
        // Counts come from allTasks, so they ignore the current tab; every status other than 2
        // counts as running.
        val doneList = mViewModel.allTasks.filter { it.transferStatus == 2 }
        val runningList = mViewModel.allTasks.filter { it.transferStatus != 2 }
        mDatabind.rbtnTwo.text = getString(R.string.done_task_num, doneList.size.toString())
        mDatabind.rbtnThree.text = getString(R.string.running_task_num, runningList.size.toString())
    }

    private fun handleNotification(position: Int, uuid: String) {
        // isCommandRunning is set true at the end of each call, so from the second completion on,
        // the pending reload is cancelled. Several completions within two seconds then collapse
        // into one reload.
        if (mViewModel.isCommandRunning) {
            job?.cancel()
        }
        updateRecycleView(position, uuid)
        updateTabInfo()
        // The reload reads the tab checked when the delay ends, not the one checked when the task
        // finished.
        job = viewLifecycleOwner.lifecycleScope.launch {
            delay(2000) // 延迟2秒
            when (mDatabind.radioGroup.checkedRadioButtonId) {
                R.id.rbtn_one -> mViewModel.getTasks(2)
                R.id.rbtn_two -> mViewModel.getTasks(2, 1)
                R.id.rbtn_three -> mViewModel.getTasks(2, 2)
            }
        }
        mViewModel.isCommandRunning = true
    }

    /**
     * 显示底部对话框
     */
    @SuppressLint("CheckResult")
    private fun showBottomConfirmDialog() {
        // Touching outside does not close the sheet; only the two buttons dismiss it. The dialog
        // is tied to this fragment's lifecycle.
        MaterialDialog(requireContext(), BottomSheet(LayoutMode.WRAP_CONTENT)).show {
            cornerRadius(res = R.dimen.dp16)
            cancelOnTouchOutside(false)
            customView(R.layout.dialog_bottom)
            lifecycleOwner(this@DownloadListFragment)
            findViewById<TextView>(R.id.tv_title).text = "删除"
            findViewById<TextView>(R.id.tv_content).text = "是否确定删除 ？"
            findViewById<TextView>(R.id.tv_confirm).text = "确定删除 ？"
            findViewById<TextView>(R.id.tv_confirm).setOnClickListener {
                // Records are deleted through the view model first, then each selected file is
                // removed from disk by its filePath.
                mViewModel.deleteTasks(mAdapter.selectedFiles, 2)
                mAdapter.selectedFiles.forEach {
                    FileUtils.delete(File(it.filePath))
                }
                dismiss()
            }
            findViewById<TextView>(R.id.tv_cancel).setOnClickListener {
                dismiss()
            }
        }

    }


    /**
     * The FileProvider authority "$packageName.fileProvider" must match a provider declared in the
     * manifest, or getUriForFile throws.
     */
    private fun Context.installApk(apkFilePath: String) {
        val apkFile = File(apkFilePath)
        if (!apkFile.exists()) {
            ToastUtils.showShort("APK 文件不存在,请重新下载")
            return
        }

        // 获取文件 Uri
        val apkUri = FileProvider.getUriForFile(this, "$packageName.fileProvider", apkFile)

        // 创建安装意图
        Intent(Intent.ACTION_VIEW).apply {
            setDataAndType(apkUri, "application/vnd.android.package-archive")
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // 在Android 8.0及以上版本，检查权限
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Without permission to install unknown apps, only the settings screen is opened.
                // return is a non-local return out of installApk because apply is inline, so the
                // user must tap install again after granting.
                if (!packageManager.canRequestPackageInstalls()) {
                    // 提示用户开启安装权限
                    val settingsIntent =
                        Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, Uri.parse("package:$packageName"))
                    startActivity(settingsIntent)
                    return // 直接返回，等待用户授权
                }
            }
            startActivity(this)
        }
    }

    /**
     * Shows a toast, then opens this app's details page in system settings.
     */
    private fun showPermissionDeniedDialog() {
        ToastUtils.showShort("权限被拒绝\n请前往应用设置页面开启权限")
        // 引导用户开启应用权限
        Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
            data = Uri.parse("package:${requireContext().packageName}")
        }.also { startActivity(it) }
    }

    /**
     * 网络变化监听 关闭和开启
     * @param netState NetState
     */
    override fun onNetworkStateChanged(netState: NetState) {
        // Reconnecting always reloads all downloads, whatever tab is checked; a disconnect shows
        // the loading overlay with a network message.
        super.onNetworkStateChanged(netState)
        if (netState.isSuccess) {
            mViewModel.getTasks(2)
        } else {
            showLoading("网络断开连接,请检查网络情况")
        }
    }

}
