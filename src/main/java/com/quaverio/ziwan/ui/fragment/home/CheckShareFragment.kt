/*
 * Shows the files of one share, named by the "path" and "key" arguments, and lets the user either
 * download the selected files or save the whole share to the cloud drive. initView stores both
 * arguments in the view model and requests the share detail, and createObserver fills the adapter
 * when that result arrives. A confirm dialog clears the view model's files list and completedCount
 * before any batch starts. Each finished or skipped download then calls checkAndJump, and when
 * every selected file is counted the fragment opens the transfer list on page 1. Saving sends the
 * share path and key joined as a plain-text body, and its result clears the selection.
 */
package com.quaverio.ziwan.ui.fragment.home

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.afollestad.materialdialogs.LayoutMode
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.bottomsheets.BottomSheet
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.lifecycle.lifecycleOwner
import com.blankj.utilcode.util.ToastUtils
import com.tbruyelle.rxpermissions3.RxPermissions
import com.quaverio.ziwan.R
import com.quaverio.ziwan.app.base.BaseFragment
import com.quaverio.ziwan.app.eventViewModel
import com.quaverio.ziwan.app.ext.showFileName
import com.quaverio.ziwan.app.socket.SocketManager
import com.quaverio.ziwan.app.util.CacheUtil
import com.quaverio.ziwan.data.model.FileModel
import com.quaverio.ziwan.data.model.bean.ShareFileBean
import com.quaverio.ziwan.databinding.FragmentCheckShareBinding
import com.quaverio.ziwan.ui.adapter.CheckShareListAdapter
import com.quaverio.ziwan.viewmodel.CheckShareViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import me.hgj.jetpackmvvm.ext.navigateAction
import me.hgj.jetpackmvvm.ext.nav
import me.hgj.jetpackmvvm.ext.parseState
import me.hgj.jetpackmvvm.ext.view.visibleOrGone
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import java.net.URLDecoder
import java.util.UUID

class CheckShareFragment : BaseFragment<CheckShareViewModel, FragmentCheckShareBinding>() {
    /**
     * Starts empty and is filled from shareDetailResult; it also holds the selection state that
     * the buttons and handlers read.
     */
    private val mAdapter: CheckShareListAdapter by lazy { CheckShareListAdapter(arrayListOf()) }

    override fun layoutId(): Int = R.layout.fragment_check_share

    override fun initView(savedInstanceState: Bundle?) {
        // `!!` makes both string arguments a precondition, because the fragment throws if either
        // is missing.
        mViewModel.sPath = arguments?.getString("path")!!
        mViewModel.sKey = arguments?.getString("key")!!
        mDatabind.ivClose.setOnClickListener { nav().navigateUp() }
        mDatabind.rvShareList.adapter = mAdapter
        mAdapter.setEmptyView(R.layout.layout_data_empty)
        mAdapter.setOnItemClickListener { _, _, i -> mAdapter.selectFile(i) }
        mViewModel.shareDetail(mViewModel.sPath, mViewModel.sKey)
        mDatabind.tvAllSelect.setOnClickListener {
            // The label names the action of the next tap, so it reads "取消全选" only while everything
            // is selected.
            if (mAdapter.allSelected()) {
                mDatabind.tvAllSelect.text = "全选"
                mAdapter.selectAll(false)
            } else {
                mDatabind.tvAllSelect.text = "取消全选"
                mAdapter.selectAll(true)
            }
        }

        /**
         * 保存到爱玩云盘
         */
        mDatabind.tvSave.setOnClickListener {
            // Selecting everything first means a save always covers the whole share, and
            // handleSave sends only path and key, never single file ids.
            mAdapter.selectAll(true)
            showBottomConfirmDialog(2)
        }

        mDatabind.ivTransfer.setOnClickListener { toTransferList() }

        /**
         * 下载
         */
        mDatabind.tvDownload.setOnClickListener {
            // The subscriber gets true only when both storage permissions are granted, and the
            // selection is checked only after that.
            RxPermissions(this).request(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ).subscribe {
                if (it) {
                    if (mAdapter.selectedFiles.isNotEmpty()) {
                        showBottomConfirmDialog(1)
                    } else {
                        ToastUtils.showShort("请至少选择一个文件")
                    }

                } else {
                    showPermissionDeniedDialog()
                }
            }
        }
    }

    fun showPermissionDeniedDialog() {
        ToastUtils.showShort("权限被拒绝\n请前往应用设置页面开启权限")
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        // The "package:" URI opens this app's own details page in system settings.
        val uri = Uri.parse("package:${requireContext().packageName}")
        intent.data = uri
        startActivity(intent)
    }

    /**
     * Page 0 is the default; a finished download batch passes 1.
     */
    private fun toTransferList(page: Int = 0) {
        nav().navigateAction(
            R.id.action_checkShareFragment_to_transferListFragment, Bundle().apply {
                putInt("selectPage", page)
            }
        )
    }

    fun showBottomConfirmDialog(type: Int) {
        //type 1 下载 2 保存
        val materialDialog =
            MaterialDialog(requireContext(), BottomSheet(layoutMode = LayoutMode.WRAP_CONTENT))
                .cornerRadius(res = R.dimen.dp16)
                .cancelOnTouchOutside(false)
                .customView(R.layout.dialog_bottom)
                .lifecycleOwner(this)
        materialDialog.findViewById<TextView>(R.id.tv_title).text = if (type == 1) "下载" else "保存"
        materialDialog.findViewById<TextView>(R.id.tv_content).text =
            if (type == 1) "是否确定下载 ？" else "是否保存到爱玩云盘？"
        materialDialog.findViewById<TextView>(R.id.tv_confirm).text =
            if (type == 1) "确定下载 ？" else "确定保存"
        materialDialog.findViewById<TextView>(R.id.tv_confirm).setOnClickListener {
            // Resetting here means checkAndJump counts only the downloads of this confirm.
            mViewModel.files.clear()
            mViewModel.completedCount = 0
            handleSelectedFiles(type)
            materialDialog.dismiss()
        }
        materialDialog.findViewById<TextView>(R.id.tv_cancel)
            .setOnClickListener { materialDialog.dismiss() }
        materialDialog.show()

    }

    private fun handleSelectedFiles(type: Int) {
        // Any type other than 1 is treated as save, and a save with nothing selected does nothing.
        if (type != 1) {
            if (mAdapter.selectedFiles.isNotEmpty()) handleSave()
            return
        }
        mAdapter.selectedFiles.forEach { file ->
            handleDownload(file)
        }
    }

    private fun handleDownload(file: ShareFileBean) {
        // A file counts as already queued when a socket task's fileMD5 equals its id. It is still
        // counted through checkAndJump so the batch can reach its total: with 3 selected and 1
        // already queued, 1 skip plus 2 callbacks makes 3.
        if (SocketManager.getSockets().any { it.task.fileMD5 == file.id }) {
            ToastUtils.showShort("下载列表中已存在" + file.name + "的下载任务")
            checkAndJump()
            return
        }
        val data = file.len
        // The request text is the length, a colon, the id, then the shown name, so len 2048 with
        // id "ab" starts "2048:ab".
        this.downLoadExt(data, file, "$data:${file.id}${file.name.showFileName()}") {
            checkAndJump()
        }
    }

    private fun checkAndJump() {
        // The total is read from selectedFiles at each call, so the selection must stay the same
        // until the last download reports.
        mViewModel.completedCount++
        if (mViewModel.completedCount == mAdapter.selectedFiles.size) {
            // Navigation runs on the main dispatcher, and isAdded stops it when the fragment is no
            // longer attached.
            lifecycleScope.launch(Dispatchers.Main) {
                if (isAdded) {
                    toTransferList(1)
                    mAdapter.selectAll(false)
                }
            }
        }
    }

    private fun handleSave() {
        mViewModel.shareSave(
            CacheUtil.token,
            "${mViewModel.sPath}${mViewModel.sKey}".toRequestBody("text/plain".toMediaType())
        )
    }

    private fun downLoadExt(
        len: Long,
        file: ShareFileBean,
        fileParams: String,
        callback: () -> Unit = {}
    ) {
        // The random UUID links the FileModel added to files with the download started just below.
        val fileChain = UUID.randomUUID().toString()
        mViewModel.files.add(
            FileModel(
                uri = null, fileSize = len,
                fileMD5 = file.id, fileName = file.name.showFileName(), uuid = fileChain
            )
        )
        // Any exception thrown while starting the download is dropped here.
        runCatching {
            mViewModel.downloadFile(
                CacheUtil.token, fileChain,
                fileParams.toRequestBody("text/plain".toMediaType()), callback
            )
        }
    }

    override fun createObserver() {
        mViewModel.shareDetailResult.observe(viewLifecycleOwner) { resultState ->
            parseState(resultState, { shareFile ->
                mAdapter.setList(shareFile.files)
                mDatabind.tvShareperson.text = "来自${shareFile.userName}的分享"
                mDatabind.tvExpireTime.text =
                    "有效期至${URLDecoder.decode(shareFile.expireTime, "UTF-8")}"
            }, { errorMsg ->
                ToastUtils.showShort(errorMsg.errorMsg)
            })
        }

        mViewModel.shareSaveResult.observe(viewLifecycleOwner) { resultState ->
            parseState(resultState, { data ->
                mAdapter.selectAll(false)
                // Posting an empty string to fileUploadDoneEvent signals its observers that new
                // files now exist in the drive.
                eventViewModel.fileUploadDoneEvent.value = ""
                ToastUtils.showShort("成功保存到爱玩云盘")
            })
        }
        eventViewModel.checkShareFileSelectedEvent.observeInFragment(this) {
            // The event value is the selected count, and the close, title and select-all controls
            // are hidden while it is zero.
            mDatabind.ivClose.visibleOrGone(it > 0)
            mDatabind.tvTopTitle.visibleOrGone(it > 0)
            mDatabind.tvTopTitle.text = getString(R.string.files_selected_numbers, it.toString())
            mDatabind.tvAllSelect.visibleOrGone(it > 0)
        }
    }
}
