/*
 * Shows the user's cloud file list and drives upload, download, delete, rename and share for the
 * selected files, with the work done through IcloudViewModel. Loading starts with a token check;
 * its result stores the cloud token and requests the file list, which the observers filter and
 * hand to the adapter. Download and upload reset the view model's files list and completedCount,
 * add one FileModel per file, and count finished callbacks until the batch size is reached. At
 * that point the fragment opens the transfer list page. Shared app events update the selection
 * header, refresh the list, install APKs and announce finished downloads.
 */
package com.quaverio.ziwan.ui.fragment.cloud

import android.Manifest
import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.text.TextUtils
import android.util.Log
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SearchView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope

import com.afollestad.materialdialogs.LayoutMode
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.bottomsheets.BottomSheet
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.lifecycle.lifecycleOwner
import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.UriUtils
import com.quaverio.ziwan.R
import com.quaverio.ziwan.app.App
import com.quaverio.ziwan.app.base.BaseFragment
import com.quaverio.ziwan.app.eventViewModel
import com.quaverio.ziwan.app.ext.init
import com.quaverio.ziwan.app.ext.showCustomDialog
import com.quaverio.ziwan.app.ext.showFileName
import com.quaverio.ziwan.app.ext.showMessage
import com.quaverio.ziwan.app.ext.showQrCodeDialog
import com.quaverio.ziwan.app.ext.showSetShareTimeDialog
import com.quaverio.ziwan.app.ext.showShareDialog
import com.quaverio.ziwan.app.network.ApiService
import com.quaverio.ziwan.app.socket.SocketManager
import com.quaverio.ziwan.app.util.DataConverter
import com.quaverio.ziwan.app.util.PermissionRequestHelper
import com.quaverio.ziwan.app.util.PickUtils
import com.quaverio.ziwan.data.model.FileModel
import com.quaverio.ziwan.data.model.ShareModel
import com.quaverio.ziwan.data.model.bean.UserFile
import com.quaverio.ziwan.databinding.FragmentIcloudBinding
import com.quaverio.ziwan.ui.adapter.HomeFileListAdapter
import com.quaverio.ziwan.ui.adapter.diff.DiffCallback
import com.quaverio.ziwan.viewmodel.IcloudViewModel

import java.io.File
import java.net.URLDecoder
import java.util.UUID

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import me.hgj.jetpackmvvm.ext.nav
import me.hgj.jetpackmvvm.ext.navigateAction
import me.hgj.jetpackmvvm.ext.parseState
import me.hgj.jetpackmvvm.ext.view.visibleOrGone

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * The view model keeps the full file list in userFiles and the per-batch transfer state in files
 * and completedCount. The fragment reads and resets these fields directly, so a batch must start
 * with both cleared.
 */
class IcloudFragment : BaseFragment<IcloudViewModel, FragmentIcloudBinding>() {
    /**
     * Starts empty. Its contents come only from setList calls fed by mViewModel.userFiles, either
     * the whole list or a filtered copy of it.
     */
    private val filesAdapter by lazy { HomeFileListAdapter(arrayListOf()) }

    /**
     * onActivityResult compares against this value to recognise results from the document picker
     * opened by pickFile.
     */
    private val pickFileRequestCode = 110

    //分享天数
    private var shareDays = 7

    override fun layoutId(): Int = R.layout.fragment_icloud

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.ivBack.setOnClickListener { nav().navigateUp() }

        mDatabind.rvUserFile.adapter = filesAdapter
        mDatabind.btnUpload.setOnClickListener {
            checkAndRequestPermissions(1)
        }

        // Each filter runs over the full mViewModel.userFiles, not the adapter's current list.
        // Deleting characters therefore widens the results again. Returning false in both
        // callbacks leaves SearchView's default handling in place.
        mDatabind.searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                return false
            }

            override fun onQueryTextChange(newText: String): Boolean {
                // Empty text restores the unfiltered list. This also covers the case where the
                // query is cleared with the close button.
                if (TextUtils.isEmpty(newText)) {
                    filesAdapter.setList(mViewModel.userFiles)
                } else {
                    newText.apply {
                        filesAdapter.setList(filesAdapter.filter(this, mViewModel.userFiles))
                    }
                }
                return false
            }
        })

        filesAdapter.apply {
            setEmptyView(R.layout.layout_data_empty)
            setDiffCallback(DiffCallback())

            setOnItemClickListener { _, _, position ->
                selectFile(position)
            }
        }

        mDatabind.apply {
            ivClose.setOnClickListener {
                filesAdapter.selectAll(false)
            }
            // The label is set from the state before toggling. When everything is selected it
            // shows the select-all label and clears the selection; otherwise it shows the cancel
            // label and selects everything.
            tvAllSelect.setOnClickListener {
                filesAdapter.apply {
                    if (allSelected()) {
                        tvAllSelect.text = "全选"
                        selectAll(false)
                    } else {
                        tvAllSelect.text = "取消全选"
                        selectAll(true)
                    }
                }

            }

            tvDownload.setOnClickListener {
                checkAndRequestPermissions(2)
            }

            // The ShareModel list is built from the selection as it stands when the duration is
            // chosen. shareDays is updated before the request so the result dialog shows the same
            // duration.
            tvShare.setOnClickListener {
                showSetShareTimeDialog { duration ->
                    val shareList = arrayListOf<ShareModel>().apply {
                        filesAdapter.selectedFiles.forEach {
                            add(ShareModel(it.id, it.name))
                        }
                    }
                    shareDays = duration
                    mViewModel.shareFiles(App.icouldToken, duration, shareList)
                }
            }

            tvRename.setOnClickListener { showBottomRenameDialog() }

            tvDelete.setOnClickListener {
                showBottomConfirmDialog(2)
            }

            ivTransfer.setOnClickListener {
                nav().navigateAction(R.id.action_icloudFragment_to_transferListFragment)
            }
            // Pull-to-refresh checks the token rather than reloading directly. The list reload
            // happens in the checkTokenResult observer, which also stops the spinner.
            swipeRefresh.init {
                mViewModel.checktoken(App.token)
            }
        }

    }


    private fun showPermissionDeniedDialog() {
        ToastUtils.showShort("权限被拒绝\n请前往应用设置页面开启权限")
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
            data = Uri.parse("package:${requireContext().packageName}")
        }
        startActivity(intent)
    }

    private fun pickFile() {
        // With EXTRA_ALLOW_MULTIPLE, a multi-item pick comes back in clipData and a single pick in
        // data. onActivityResult handles both shapes.
        val intent = Intent(Intent.ACTION_OPEN_DOCUMENT).apply {
            putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
            addCategory(Intent.CATEGORY_OPENABLE)
            type = "*/*"
            flags = Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION
        }
        startActivityForResult(intent, pickFileRequestCode)
    }

    /**
     * Renames the first selected file. The fileSelectedEvent observer shows the rename button only
     * while fewer than two files are selected.
     */
    private fun showBottomRenameDialog() {
        val dialog = MaterialDialog(requireContext(), BottomSheet(LayoutMode.WRAP_CONTENT)).apply {
            cornerRadius(res = R.dimen.dp16)
            cancelOnTouchOutside(false)
            customView(R.layout.dialog_bottom_rename)
            lifecycleOwner(this@IcloudFragment)  // 添加生命周期支持
        }

        val tvCancel = dialog.findViewById<TextView>(R.id.tv_cancel)
        tvCancel.setOnClickListener {
            dialog.dismiss()
        }

        // 获取选中的文件
        val file = filesAdapter.selectedFiles[0] as UserFile

        // 初始化编辑框并设置选择范围
        val editText = dialog.findViewById<EditText>(R.id.et_new_name)
        val fileName = showFileName(file.name)

        // 提前提取扩展名并处理无扩展名情况
        val originalExt = fileName.substringAfterLast('.', "")  // 默认值为空字符串
        editText.setText(fileName)

        // Posting waits until the text is laid out before setting the selection. For
        // "report.final.pdf" the range is 0 to 12, which selects "report.final" and leaves ".pdf"
        // outside it, so typing replaces only the base name.
        if (fileName.contains(".")) editText.post {
            val start = 0
            val end = fileName.lastIndexOf(".")
            editText.setSelection(start, end)
            editText.requestFocus()
            KeyboardUtils.showSoftInput()
        }
        else editText.post {
            editText.requestFocus()
            editText.selectAll()
            KeyboardUtils.showSoftInput()
        }

        // 设置确认按钮点击事件
        dialog.findViewById<TextView>(R.id.tv_confirm).setOnClickListener {
            val newFileName = editText.text.toString()

            // 验证输入非空
            if (newFileName.isEmpty()) {
                ToastUtils.showShort("请输入文件名")
                return@setOnClickListener
            }

            // 获取输入内容的扩展名（处理无点号的情况）
            val newExt = editText.text.toString().substringAfterLast('.', "")

            // 判断扩展名是否改变
            if (newExt != originalExt) {
                // Continuing sends the same rename request as the unchanged-extension branch. The
                // second callback only clears the selection.
                showCustomDialog(
                    "更改文件类型",
                    "更改文件类型可能导致文件不可用,\n是否继续?", false, {
                        mViewModel.rename(
                            App.icouldToken, file.id,
                            showFileName(file.name),
                            newFileName
                        )
                        dialog.dismiss()
                    }, {
                        filesAdapter.selectAll(false)
                    })
            } else {
                mViewModel.rename(
                    App.icouldToken, file.id,
                    showFileName(file.name),
                    newFileName
                )
            }
            dialog.dismiss()
        }

        // 取消按钮处理
        dialog.findViewById<TextView>(R.id.tv_cancel).setOnClickListener {
            filesAdapter.selectAll(false)
            dialog.dismiss()
        }

        dialog.show()
    }

    /**
     * type 1 sets up the dialog as a download confirmation; any other value sets it up as a delete
     * confirmation.
     */
    private fun showBottomConfirmDialog(type: Int) {
        val dialog = MaterialDialog(requireContext(), BottomSheet(LayoutMode.WRAP_CONTENT)).apply {
            cornerRadius(res = R.dimen.dp16)
            cancelOnTouchOutside(false)
            customView(R.layout.dialog_bottom)
            lifecycleOwner(this@IcloudFragment)  // 添加生命周期支持
        }

        dialog.findViewById<TextView>(R.id.tv_title).text = if (type == 1) "下载" else "删除"
        dialog.findViewById<TextView>(R.id.tv_content).text = if (type == 1) "是否确定下载 ？" else "是否确定删除 ？"
        dialog.findViewById<TextView>(R.id.tv_confirm).text = if (type == 1) "确定下载 ？" else "确定删除 ？"

        dialog.findViewById<TextView>(R.id.tv_confirm).setOnClickListener {
            //清空进度列表
            mViewModel.files.clear()
            mViewModel.completedCount = 0
            handleSelectedFiles(type)
            dialog.dismiss()
        }
        dialog.findViewById<TextView>(R.id.tv_cancel).setOnClickListener {
            dialog.dismiss()
        }

        dialog.show()
    }

    /**
     * Goes through the current selection once. operation 1 downloads each file; any other value
     * deletes each file.
     */
    private fun handleSelectedFiles(operation: Int) {
        filesAdapter.selectedFiles.forEach { file ->
            when (operation) {
                1 -> handleDownload(file)
                else -> handleDelete(file)
            }
        }
    }

    private fun handleDownload(file: UserFile) {
        // A file whose id already matches a running socket task's fileMD5 is not queued again. It
        // is still passed to checkAndJump so the batch count can reach the selection size.
        if (SocketManager.getSockets().any { it.task.fileMD5 == file.id }) {
            ToastUtils.showShort("下载列表中已存在${file.name}的下载任务")
            checkAndJump()
            return
        }
        // A len of 0 falls back to size. The parameter string has the form {size}:{id}{name}; size
        // 2048, id "abc" and name "x.pdf" give "2048:abcx.pdf".
        val filesize = file.len.takeIf { it != 0L } ?: file.size

        downLoadExt(filesize, file, filesize.toString() + ":" + file.id + showFileName(file.name)) {
            checkAndJump()
        }
    }

    /**
     * Each finished or skipped download adds one. When the count equals the live selection size,
     * the fragment opens the download page of the transfer list and clears the selection. The
     * launch runs on the main dispatcher, and the isAdded check skips navigation once the fragment
     * is detached.
     */
    private fun checkAndJump() {
        mViewModel.completedCount++
        if (mViewModel.completedCount == filesAdapter.selectedFiles.size) {
            lifecycleScope.launch(Dispatchers.Main) {
                if (!isAdded) return@launch
                toTransferList(1)
                filesAdapter.selectAll(false)
            }
        }
    }

    /**
     * Sends one delete request per file, with the body {id}{name}. The list is reloaded by the
     * deleteFileResult observer after each successful delete.
     */
    private fun handleDelete(file: UserFile) {
        val metadata = file.id+showFileName(file.name)

        mViewModel.deleteFile(
            App.icouldToken, metadata.toRequestBody("text/plain".toMediaType())
        )
        filesAdapter.selectAll(false)
    }

    /**
     * The page index is passed as "selectPage". This fragment passes 0 after uploads and 1 after
     * downloads; the default 0 is used when none is given.
     */
    fun toTransferList(page: Int = 0) {
        val bundle = Bundle()
        bundle.putInt("selectPage", page)
        nav().navigateAction(R.id.action_icloudFragment_to_transferListFragment, bundle)
    }

    /**
     * Records a FileModel with no uri under a fresh guid and passes the same guid to downloadFile.
     * runCatching swallows anything downloadFile throws directly; in that case the callback may
     * never run, and the batch may not reach its jump.
     */
    private fun downLoadExt(
        filesize: Long,
        file: UserFile,
        fileParams: String,
        callback: () -> Unit = {}
    ) {
        val guid = UUID.randomUUID().toString()
        mViewModel.files.add(
            FileModel(
                uri = null,
                fileSize = filesize,
                fileMD5 = file.id,
                fileName = showFileName(file.name),
                uuid = guid
            )
        )
        runCatching {
            mViewModel.downloadFile(
                App.icouldToken,
                fileParams.toRequestBody("text/plain".toMediaType()),
                showFileName(file.name),
                guid,
                callback
            )
        }
    }

    private fun showFileSelectDialog() {
        val dialog = MaterialDialog(requireContext(), BottomSheet(LayoutMode.WRAP_CONTENT)).apply {
            cornerRadius(res = R.dimen.dp16)
            cancelOnTouchOutside(false)
            customView(R.layout.dialog_bottom_select)
            lifecycleOwner(this@IcloudFragment)  // 添加生命周期支持
        }

        dialog.findViewById<ImageView>(R.id.iv_close).setOnClickListener { dialog.dismiss() }

        dialog.findViewById<LinearLayout>(R.id.ll_file).setOnClickListener {
            // The transfer list is cleared before the picker opens. onActivityResult clears it
            // again on a successful result.
            mViewModel.files.clear()
            pickFile()
        }

        dialog.findViewById<LinearLayout>(R.id.ll_app).setOnClickListener {
            // On Android 11 and later this checks QUERY_ALL_PACKAGES. If that permission is
            // missing, a settings screen opens and the dialog stays open. Otherwise, and on older
            // versions, the fragment navigates to the app list and dismisses the dialog.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) if (ContextCompat.checkSelfPermission(
                    requireContext(), Manifest.permission.QUERY_ALL_PACKAGES
                ) != PackageManager.PERMISSION_GRANTED
            ) startActivity(Intent(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION))
            else {
                nav().navigateAction(R.id.action_icloudFragment_to_appInfoListFragment)
                dialog.dismiss()
            }
            else {
                nav().navigateAction(R.id.action_icloudFragment_to_appInfoListFragment)
                dialog.dismiss()
            }
        }

        dialog.show()
    }

    /**
     * Results that are not a successful pick from pickFile go to the superclass untouched.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == pickFileRequestCode && resultCode == Activity.RESULT_OK) {
            mViewModel.files.clear()
            mViewModel.completedCount = 0
            data?.let { intent ->
                val clipData = intent.clipData
                if (clipData != null) { // 多文件选择
                    // Every picked file is uploaded. The callbacks share completedCount, and the
                    // upload page opens once the count equals the number of picked items. For
                    // three picks, the third finished callback makes the count 3 and triggers the
                    // jump.
                    val count = clipData.itemCount
                    for (i in 0 until count) {
                        val uri = clipData.getItemAt(i).uri
                        uploadFile(uri) {
                            mViewModel.completedCount++
                            if (mViewModel.completedCount == count) {
                                lifecycleScope.launch(Dispatchers.Main){
                                    if (!isAdded) return@launch
                                    toTransferList(0)
                                }
                            }
                        }
                    }
                } else { // 单文件选择
                    LogUtils.wTag("onActivityResult:data", data.data)
                    // For a single pick there is nothing to count, so its callback navigates to
                    // the upload page directly.
                    data.data?.let { uri ->
                        uploadFile(uri){
                            lifecycleScope.launch(Dispatchers.Main){
                                if (!isAdded) return@launch
                                toTransferList(0)
                            }
                        }
                    }
                }
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Resolves the uri to a File, then reads its length and raw MD5 bytes. The hex form of the MD5
     * is used both in the request metadata and in the FileModel.
     */
    private fun uploadFile(uri: Uri, callback: () -> Unit = {}) {
        LogUtils.wTag("onActivityResult:data", uri)
        val file = UriUtils.uri2File(uri)
        val filesize = FileUtils.getLength(file)
        val fileHash = FileUtils.getFileMD5(file)
        // When the MD5 is null the method returns before adding a FileModel or starting the
        // upload. It is still counted as done, as the view model counts a failed upload.
        if (fileHash == null) {
            Log.e("Upload", "MD5 calculation returned null for file: $uri")
            mViewModel.completedCount++
            return
        }
        LogUtils.wTag("fileHash-md5", fileHash)
        //获取文件名
        val filename = PickUtils.getFileName(requireContext(), uri, true)
        LogUtils.wTag("filename", filename)

        // 上传参数格式：{文件大小}:{MD5}{文件名}
        val metadata = filesize.toString()+":"+ DataConverter.bytes2Hex(fileHash) +filename

        LogUtils.wTag("文件上传格式", metadata)

        val fileGuid = UUID.randomUUID().toString()
        // The filename!! throws if PickUtils returns null. fileGuid ties this FileModel to the
        // upload request started below.
        mViewModel.files.add(FileModel(uri, filesize, DataConverter.bytes2Hex(fileHash), filename!!, fileGuid))
        mViewModel.uploadFile(
            App.icouldToken, metadata.toRequestBody(
                "text/plain".toMediaType()
            ), filename, fileGuid,callback
        )
    }

    override fun createObserver() {
        mViewModel.userFileListResult.observe(viewLifecycleOwner, Observer {
            // Only entries with len equal to size and greater than 0 are kept. len 100 with size
            // 100 stays, len 50 with size 100 is dropped, and len 0 with size 0 is dropped.
            parseState(it, { userFiles ->
                mViewModel.userFiles.clear()
                mViewModel.userFiles.addAll(userFiles.filter { item -> item.len == item.size && item.len > 0 })
                filesAdapter.setList(mViewModel.userFiles)
            }, {
                showMessage(it.errorMsg)
            })
        })
        mViewModel.deleteFileResult.observe(viewLifecycleOwner, Observer {
            parseState(it, { isDeleted ->
                if (isDeleted) {
                    mViewModel.getUserFileList(App.icouldToken)
                    filesAdapter.selectAll(false)
                }
            }, {
                showMessage(it.errorMsg)
            })
        })

        mViewModel.shareFilesResult.observe(viewLifecycleOwner, Observer {
            // The share URL is stored in the view model so the dialog callbacks and the later QR
            // dialog reuse it. Every share option copies the link to the clipboard before
            // launching the other app.
            parseState(it, { showFile ->
                mViewModel.shareUrl =
                    ApiService.SHARE_HOST_URL + showFile.sPath + "?k=" + showFile.sKey
                showShareDialog(
                    shareDays,
                    {
                        ClipboardUtils.copyText(mViewModel.shareUrl)
                        shareToWechat()
                    },
                    {
                        ClipboardUtils.copyText(mViewModel.shareUrl)
                        shareToQQ()
                    },
                    {
                        ClipboardUtils.copyText(mViewModel.shareUrl)
                        ToastUtils.showShort("链接已复制")
                    }, {
                        // Asks for share details with the same path and key. The reply arrives
                        // through shareDetailResult and opens the QR code dialog.
                        mViewModel.shareDetail(
                            showFile.sPath,
                            showFile.sKey
                        )
                    })
                filesAdapter.selectAll(false)
            }, {
                showMessage(it.errorMsg)
            })
        })

        mViewModel.shareDetailResult.observe(viewLifecycleOwner, Observer {
            parseState(it, { showFile ->
                showQrCodeDialog(
                    true,
                    showFile,
                    mViewModel.shareUrl,
                    URLDecoder.decode(showFile.expireTime, "UTF-8"), {
                        ClipboardUtils.copyText(mViewModel.shareUrl)
                        shareToWechat()
                    }, {
                        ClipboardUtils.copyText(mViewModel.shareUrl)
                        shareToQQ()
                    }
                ) {
                    ToastUtils.showShort("保存二维码到本地")
                }
            }, {
                showMessage(it.errorMsg)
            })
        })

        mViewModel.renameResult.observe(viewLifecycleOwner, Observer {
            // Only the success branch is handled. A true result reloads the list, clears the
            // selection and shows a toast.
            parseState(it, { isSuccess ->
                if (isSuccess) {
                    mViewModel.getUserFileList(App.icouldToken)
                    filesAdapter.selectAll(false)
                    ToastUtils.showShort("重命名成功")
                }
            })
        })

        mViewModel.checkTokenResult.observe(viewLifecycleOwner, Observer {
            // The spinner stops on both success and error. A successful result stores the token in
            // App.icouldToken, which every later request in this fragment reads.
            mDatabind.swipeRefresh.isRefreshing = false
            parseState(it, { token ->
                App.icouldToken = token
                mViewModel.getUserFileList(token)
            }, {
                // Error code 1001 is forwarded as a token-expired event. Other errors are not
                // shown.
                if (it.errCode == 1001) eventViewModel.tokenExpiresEvent.value = true
            })
        })

        eventViewModel.fileSelectedEvent.observeInFragment(this, Observer {
            // The value is the number of selected files. With 0, the normal header and upload
            // button show. Above 0, the bottom menu, close button, count title and select-all
            // option show. For example, 3 selected shows the menu with rename hidden, because
            // rename shows only while the count is below 2.
            mDatabind.apply {
                llBottomMenu.visibleOrGone(it > 0)
                btnUpload.visibleOrGone(it < 1)
                ivTitle.visibleOrGone(it < 1)
                tvRename.visibleOrGone(it < 2)
                ivClose.visibleOrGone(it > 0)
                ivBack.visibleOrGone(it < 1)
                tvTopTitle.visibleOrGone(it > 0)
                tvAllSelect.visibleOrGone(it > 0)
                tvTopTitle.text = getString(R.string.files_selected_numbers, it.toString())
            }
        })

        // Storage permission is requested first. The APK at the emitted path is installed only
        // after every permission is granted.
        eventViewModel.apkInstallEvent.observeInFragment(this, Observer { it ->
            PermissionRequestHelper.requestStorage(requireActivity(), onAllGranted = {
                installApk(requireContext(), it)
            })
        })

        // Every finished upload shows a toast, reloads the list and clears the selection.
        eventViewModel.fileUploadDoneEvent.observeInFragment(this, Observer { it0 ->
            ToastUtils.showShort("${it0}已完成上传")
            mViewModel.getUserFileList(App.icouldToken)
            filesAdapter.selectAll(false)
        })

        eventViewModel.clearEvent.observeInFragment(this, Observer {
            filesAdapter.selectAll(false)
        })

        eventViewModel.homeFreshEvent.observeInFragment(this, Observer {
            mViewModel.getUserFileList(App.icouldToken)
        })

        // 广播下载完成事件
        eventViewModel.downloadDoneEvent.observeInFragment(this, Observer {
            // The saved file is announced to the media scanner through a file URI.
            val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
            // The emitted value is used as a local file path.
            intent.data = Uri.fromFile(File(it))
            intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
            requireContext().sendBroadcast(intent)
        })
    }

    /**
     * Launches the launcher activity of the package named in the ComponentName as a new task. If
     * startActivityForResult throws, for example because that app is not installed, a toast is
     * shown instead.
     */
    private fun shareToWechat() {
        try {
            val intent = Intent()
            val cmp = ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI")
            intent.action = Intent.ACTION_MAIN
            intent.addCategory(Intent.CATEGORY_LAUNCHER)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.component = cmp
            startActivityForResult(intent, 0)
        } catch (e: Exception) {
            ToastUtils.showShort("无法跳转到微信，请检查您是否安装了微信！")
        }
    }

    /**
     * Works the same way as shareToWechat, using a different launcher component.
     */
    private fun shareToQQ() {
        try {
            val intent = Intent()
            val comp = ComponentName("com.tencent.mobileqq", "com.tencent.mobileqq.activity.HomeActivity")
            intent.action = Intent.ACTION_MAIN
            intent.addCategory(Intent.CATEGORY_LAUNCHER)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.component = comp
            startActivityForResult(intent, 0)
        } catch (e: Exception) {
            ToastUtils.showShort("无法跳转到QQ，请检查您是否安装了QQ！")
        }
    }

    private fun installApk(context: Context, apkFilePath: String) {
        val apkFile = File(apkFilePath)
        if (apkFile.exists()) {
            // 获取 Uri
            val apkUri = FileProvider.getUriForFile(
                context,
                context.packageName + ".fileProvider",
                apkFile
            )

            // 创建安装 Intent
            val intent = Intent(Intent.ACTION_VIEW).apply {
                setDataAndType(apkUri, "application/vnd.android.package-archive")
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION) // 授予读取权限
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK) // 添加新任务标志
            }

            // 检查安装未知来源权限
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !context.packageManager.canRequestPackageInstalls()) {
                context.startActivity(
                    Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES).apply {
                        data = Uri.parse("package:${context.packageName}")
                    }
                )
                return
            }

            // 启动安装
            context.startActivity(intent)
        } else {
            ToastUtils.showShort("APK 文件不存在,请重新下载")
        }
    }

    /**
     * Asks for storage permission first. op 1 opens the upload source dialog; any other value
     * opens the download confirmation.
     */
    private fun checkAndRequestPermissions(op: Int) {
        PermissionRequestHelper.requestStorage(requireActivity(), {
            if (op == 1) showFileSelectDialog()
            else showBottomConfirmDialog(1)
        })
    }

    /**
     * The first load goes through the token check. The file list is requested only after a token
     * comes back.
     */
    override fun lazyLoadData() {
        mViewModel.checktoken(App.token)
    }
}
