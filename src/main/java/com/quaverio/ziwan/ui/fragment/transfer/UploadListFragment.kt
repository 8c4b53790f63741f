/*
 * Shows the upload task list in a tabbed, paged list and lets the user pause, resume, select and
 * delete uploads. Button clicks and adapter callbacks ask the shared view model to load, upload or
 * delete tasks. Progress, disconnect and selection events from the app-wide event model update
 * rows in place. When a task's offset reaches its file size, a short delayed reload refreshes the
 * current tab and the tab counters. The isCommandRunning flag and the job field together make sure
 * only one delayed reload is pending at a time.
 */
package com.quaverio.ziwan.ui.fragment.transfer

import android.os.Bundle
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.afollestad.materialdialogs.LayoutMode
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.bottomsheets.BottomSheet
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.lifecycle.lifecycleOwner
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.ToastUtils
import com.quaverio.ziwan.R
import com.quaverio.ziwan.app.App
import com.quaverio.ziwan.app.base.BaseFragment
import com.quaverio.ziwan.app.eventViewModel
import com.quaverio.ziwan.app.ext.gone
import com.quaverio.ziwan.app.ext.setNbOnItemChildClickListener
import com.quaverio.ziwan.app.socket.SocketManager
import com.quaverio.ziwan.data.database.TransferTask
import com.quaverio.ziwan.databinding.FragmentTransferUploadBinding
import com.quaverio.ziwan.ui.adapter.TransferListAdapter
import com.quaverio.ziwan.ui.adapter.diff.DiffTransferCallback
import com.quaverio.ziwan.viewmodel.TransferViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import me.hgj.jetpackmvvm.ext.view.visible
import me.hgj.jetpackmvvm.ext.view.visibleOrGone
import me.hgj.jetpackmvvm.network.manager.NetState
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

class UploadListFragment : BaseFragment<TransferViewModel, FragmentTransferUploadBinding>() {

    /**
     * Created on first use with an empty list; uploadData later replaces its contents through
     * setList.
     */
    private val mAdapter by lazy { TransferListAdapter(arrayListOf(), false) }
    /**
     * The pending delayed reload started by handleNotification, kept so that a later completion
     * can cancel it.
     */
    private var job: Job? = null


    override fun layoutId(): Int = R.layout.fragment_transfer_upload

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.rvTransfer.adapter = mAdapter
        mAdapter.apply {
            setEmptyView(R.layout.layout_data_empty)
            setDiffCallback(DiffTransferCallback())
            // Only iv_operate raises child clicks, so the when block below handles that single id.
            addChildClickViewIds(R.id.iv_operate)
            // 长按编辑
            setOnItemLongClickListener { _, _, position ->
                mAdapter.updateEditStatus(true)
                // Switching to the first tab makes edit mode work on the full list; if the check
                // changes, the radio listener reloads with getTasks(1).
                mDatabind.rbtnOne.performClick()
                mAdapter.selectFile(position, 1)
                true
            }
            // 点击
            setOnItemClickListener { _, _, position ->
                if (mAdapter.isEdit) mAdapter.selectFile(position, 1)
            }

            // The iv_operate button toggles a task: an existing socket means it is running and
            // gets paused, and no socket means it is resumed.
            setNbOnItemChildClickListener { _, view, position: Int ->
                val transferItem = mAdapter.data[position]
                val uuid = transferItem.uuid
                when (view.id) {
                    R.id.iv_operate -> {
                        val transferSocket = SocketManager.getSocket(uuid)
                        if (transferSocket != null) {
                            transferSocket.disconnect(true)
                            // The socket is disconnected and also removed from SocketManager, so a
                            // later tap finds no socket and takes the resume branch.
                            SocketManager.disConnect(uuid)
                            transferItem.paused = true
                            // ITEM_PAYLOAD asks the adapter for a partial rebind of the row
                            // instead of a full redraw.
                            mAdapter.notifyItemChanged(position, mAdapter.ITEM_PAYLOAD)
                        } else {
                            // Resuming goes through retryConnect, which checks the network first
                            // and starts the upload after a 2 second delay.
                            retryConnect(uuid)
                        }
                    }
                }
            }
        }

        mDatabind.apply {
            radioGroup.setOnCheckedChangeListener { group, _ ->
                when (group.checkedRadioButtonId) {
                    R.id.rbtn_one -> mViewModel.getTasks(1)
                    R.id.rbtn_two -> mViewModel.getTasks(1, 1)
                    R.id.rbtn_three -> mViewModel.getTasks(1, 2)
                }
            }

            // Only tasks that have a live socket are paused, but every row is refreshed.
            tvAllPause.setOnClickListener { _ ->
                mViewModel.tasks.forEachIndexed { index, transferItem ->
                    SocketManager.getSocket(transferItem.uuid)?.let {
                        it.disconnect(true)
                        SocketManager.disConnect(transferItem.uuid)
                        transferItem.paused = true
                    }
                    mAdapter.notifyItemChanged(index)
                }
            }

            // Tasks with transferStatus 2 are skipped, because that is the status set once the
            // offset reaches the file size.
            tvAllResume.setOnClickListener { _ ->
                for ((index, transferItem) in mViewModel.tasks.withIndex()) {
                    if (transferItem.transferStatus != 2) {
                        val getTransferSocket = SocketManager.getSocket(transferItem.uuid)
                        if (getTransferSocket?.isConnected() == true) {
                            // A task that is already connected only needs its row redrawn.
                            mAdapter.notifyItemChanged(index)
                        } else {
                            // The body joins the size and MD5 with a colon and puts the name
                            // straight after the MD5, e.g. size 2048, MD5 abc and name a.txt give
                            // "2048:abca.txt". This must match startUpload.
                            val fileMsg = "${transferItem.fileSize}:${transferItem.fileMD5}${transferItem.fileName}"
                            val body = fileMsg.toRequestBody("text/plain".toMediaType())
                            // The task comes from mAdapter.data at the index taken from
                            // mViewModel.tasks, so both lists must be in the same order.
                            mViewModel.uploadFile(
                                mAdapter.data[index],
                                App.icouldToken,
                                body,
                            )
                        }
                    }
                }
            }

            tvDelete.setOnClickListener { _ ->
                showBottomConfirmDialog()
            }
        }
    }

    /**
     * While offline this does not upload; it posts a disconnect event after 3 seconds, and the
     * observer then calls this method again, so it keeps retrying every 3 seconds until the
     * network returns.
     */
    private fun retryConnect(uuid: String) {
        if (!NetworkUtils.isConnected()) {// 检查网络连接状态
            handleNetworkDisconnected(uuid)
            return
        }
        val task =
            mAdapter.data.firstOrNull { it.uuid == uuid } ?: run {
                LogUtils.w("未找到UUID为${uuid}的下载任务")
                return
            }
        lifecycleScope.launch {
            // Waits 2 seconds before uploading so the previous socket has time to close.
            delay(2000)
            // Any exception thrown while starting the upload is caught and dropped, so a failed
            // retry does not crash the coroutine.
            runCatching {
                startUpload(task)
            }
        }
    }

    private fun startUpload(task: TransferTask) {
        val fileMsg = "${task.fileSize}:${task.fileMD5}${task.fileName}"
        val body = fileMsg.toRequestBody("text/plain".toMediaType())
        mViewModel.uploadFile(
            task,
            App.icouldToken,
            body,
        )
    }

    private fun handleNetworkDisconnected(uuid: String) {
        // 更新 UI 或通知用户
        lifecycleScope.launch {
            ToastUtils.showShort("请检查网络")
            delay(3_000)
            LogUtils.d("触发下载重连", mapOf("uuid" to uuid))
            // The false value marks the event as a disconnect, which the observer in
            // createObserver turns into another retry.
            eventViewModel.transferDisconnectEvent.value = false to uuid
        }
    }

    override fun lazyLoadData() {
        mViewModel.getTasks(1)
    }

    override fun createObserver() {
        // Only rows with transferType 1 are handled, so events for other transfer types are
        // ignored here.
        eventViewModel.transferDisconnectEvent.observeInFragment(this) { (isConnnect, uuid) ->
            lifecycleScope.launch {
                mAdapter.data.find { it.uuid == uuid && it.transferType == 1 }?.let { previousState ->
                    previousState.paused = true
                    mAdapter.notifyItemChanged(
                        mAdapter.data.indexOf(previousState),
                        mAdapter.ITEM_PAYLOAD,
                    )
                    // Only a disconnect (false) triggers a retry; a true event just marks the row
                    // paused.
                    if (!isConnnect) {
                        retryConnect(uuid)
                    }
                }
            }
        }

        //  列表数据变化
        mViewModel.uploadData.observe(viewLifecycleOwner) {
            mAdapter.setList(it)
            updateTabInfo()
            // A finished reload clears the flag, so the next completion does not cancel a job that
            // has already run.
            mViewModel.isCommandRunning = false
        }

        mViewModel.allBtnChangeEvent.observe(viewLifecycleOwner) {
            mDatabind.tvAllResume.visibleOrGone(it)
            mDatabind.tvAllPause.visibleOrGone(!it)
        }

        eventViewModel.transferUploadSelectedEvent.observeInFragment(
            this,
            {
                // Edit mode hides the done and running tabs and shows the bottom menu; leaving
                // edit mode does the reverse.
                if (!mAdapter.isEdit) { // 退出编辑
                    mDatabind.llBottomMenu.gone()
                    mDatabind.rbtnTwo.visible()
                    mDatabind.rbtnThree.visible()
                } else { //编辑中
                    mDatabind.rbtnTwo.gone()
                    mDatabind.rbtnThree.gone()
                    mDatabind.llBottomMenu.visible()
                }
            },
        )

        eventViewModel.transferChangeEvent.observeInFragment(
            this,
            { event ->
                val task = mViewModel.tasks.filter { it.uuid == event.uuid }.let {
                    // Events for uuids not in the loaded tasks are ignored.
                    if (it.isEmpty()) return@observeInFragment else it[0]
                }
                // For example, with fileSize 1000, offset 1000 gives status 2 and paused true, and
                // offset 400 gives status 1 with paused set to isManualPause.
                task.transferStatus = if (event.offset >= task.fileSize) 2 else 1
                task.paused = event.offset >= task.fileSize || event.isManualPause
                task.offset = event.offset
                task.progress = event.progress
                task.speed = event.speed
                val position = mAdapter.data.indexOf(task)
                if (task.offset >= task.fileSize) {
                    // A finished task may change tabs or counters, so it takes the reload path
                    // instead of a plain row update.
                    handleNotification(position, task.uuid)
                } else {
                    println("uploadChangeEvent,task.paused:${task.paused}")
                    mAdapter.notifyItemChanged(position, mAdapter.ITEM_PAYLOAD)
                }
            },
        )

        eventViewModel.transferUploadAllSelectedEvent.observeInFragment(
            this,
            { isChecked ->
                mAdapter.updateEditStatus(isChecked)
                mAdapter.selectAll(isChecked, 1)
            },
        )
    }

    /**
     * Adjusts the list for a finished task without waiting for the reload: the first tab updates
     * the row, the second inserts the task from allTasks at the top, and the third removes the
     * row.
     */
    private fun updateRecycleView(position: Int, uuid: String) {
        if (mDatabind.rbtnOne.isChecked) {
            mAdapter.notifyItemChanged(position, mAdapter.ITEM_PAYLOAD)
        } else if (mDatabind.rbtnTwo.isChecked) {
            mAdapter.data.add(0, mViewModel.allTasks.first { it.uuid == uuid })
            mAdapter.notifyItemInserted(0)
            mDatabind.rvTransfer.scrollToPosition(0)
        } else if (mDatabind.rbtnThree.isChecked) {
            mAdapter.data.removeAt(position)
            mAdapter.notifyItemRemoved(position)
        }
    }

    /**
     * The counters are taken from allTasks, not from the shown list, so they stay correct whatever
     * tab is selected.
     */
    private fun updateTabInfo() {
        val finish = mViewModel.allTasks.filter { it.transferStatus == 2 }
        val download = mViewModel.allTasks.filter { it.transferStatus != 2 }
        mDatabind.rbtnTwo.setText(getString(R.string.done_task_num, finish.size.toString()))
        mDatabind.rbtnThree.setText(getString(R.string.running_task_num, download.size.toString()))
    }


    /**
     * Debounces reloads: if a task finishes while an earlier reload is still pending, that reload
     * is cancelled and a new 2 second timer starts. For example, two tasks that finish one second
     * apart lead to a single reload two seconds after the second one.
     */
    private fun handleNotification(position: Int, uuid: String) {
        if (mViewModel.isCommandRunning) {
            job?.cancel()
        }
        updateRecycleView(position, uuid)
        updateTabInfo()
        // The job uses the view lifecycle scope, so it stops when the view is destroyed.
        job = viewLifecycleOwner.lifecycleScope.launch {
            delay(2000)
            when (mDatabind.radioGroup.checkedRadioButtonId) {
                R.id.rbtn_one -> mViewModel.getTasks(1)
                R.id.rbtn_two -> mViewModel.getTasks(1, 1)
                R.id.rbtn_three -> mViewModel.getTasks(1, 2)
            }
        }
        mViewModel.isCommandRunning = true
    }

    private fun showBottomConfirmDialog() {
        val dialog = MaterialDialog(requireContext(), BottomSheet(LayoutMode.WRAP_CONTENT)).apply {
            cornerRadius(res = R.dimen.dp16)
            cancelOnTouchOutside(false)
            customView(R.layout.dialog_bottom)
            // Binding the dialog to the fragment's lifecycle closes it when the fragment is
            // destroyed.
            lifecycleOwner(this@UploadListFragment)
        }
        dialog.findViewById<TextView>(R.id.tv_title).text = "删除"
        dialog.findViewById<TextView>(R.id.tv_content).text = "是否确定删除 ？"
        dialog.findViewById<TextView>(R.id.tv_confirm).text = "确定删除 ？"
        //确定做的事情
        dialog.findViewById<TextView>(R.id.tv_confirm).setOnClickListener {
            // Deletes whatever the adapter has selected, using the same type 1 as the getTasks
            // calls.
            mViewModel.deleteTasks(mAdapter.selectedFiles, 1)
            dialog.dismiss()
        }
        //取消做的事情
        dialog.findViewById<TextView>(R.id.tv_cancel).setOnClickListener {
            dialog.dismiss()
        }
        dialog.show()
    }

    override fun onNetworkStateChanged(netState: NetState) {
        super.onNetworkStateChanged(netState)
        if (netState.isSuccess) {
            // When the connection comes back, the full task list (the first tab's query) is
            // reloaded.
            mViewModel.getTasks(1)
        } else {
            showLoading("网络断开连接,请检查网络情况")
        }
    }
}
