/*
 * Browses external storage as a folder tree starting at rootPath, lets the user pick up to five
 * files, and uploads their paths and names as documents through the shared upload view model
 * before opening the transfer list. currentPath holds the folder on screen: loadFiles sets it once
 * read permission is granted, and navigateToParentDirectory and updatePathDisplay both read it.
 * Listing runs on a new thread, and the adapter and path label are updated on the UI thread. A
 * shared selection event, filtered to the DOCUMENT tag, drives the bottom bar and button label.
 */
package com.quaverio.ziwan.ui.fragment.cloud

import android.Manifest
import android.os.Bundle
import androidx.lifecycle.Observer
import com.blankj.utilcode.util.ToastUtils
import com.quaverio.ziwan.R
import com.quaverio.ziwan.app.App
import com.quaverio.ziwan.app.eventViewModel
import com.quaverio.ziwan.app.base.BaseFragment
import com.quaverio.ziwan.app.util.FileHelper
import com.quaverio.ziwan.app.util.FileType
import com.quaverio.ziwan.app.util.FileUtil
import com.quaverio.ziwan.app.util.PermissionRequestHelper
import com.quaverio.ziwan.databinding.FragmentLocalFileListBinding
import com.quaverio.ziwan.ui.adapter.LocalFileListAdapter
import java.io.File
import me.hgj.jetpackmvvm.ext.nav
import me.hgj.jetpackmvvm.ext.navigateAction
import me.hgj.jetpackmvvm.ext.view.visibleOrGone

class LocalFileListFragment : BaseFragment<LocalUploadViewModel, FragmentLocalFileListBinding>() {

    private val fileAdapter by lazy { LocalFileListAdapter(arrayListOf()) }
    /**
     * Read once when the fragment is created; it is the top of navigation and the only folder
     * listed without a parent entry.
     */
    private val rootPath = FileHelper.getExternalStoragePath()
    private var currentPath: String = ""

    override fun layoutId(): Int = R.layout.fragment_local_file_list

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.rvFiles.adapter = fileAdapter
        mDatabind.btnConfirm.setOnClickListener {
            mViewModel.files.clear()
            mViewModel.uploadFiles(
                App.icouldToken,
                fileAdapter.selectedFiles.map { it.path to it.name },FileType.DOCUMENT) {
                //这边传参调转页面
                toTransferList()
            }
        }

        fileAdapter.setEmptyView(R.layout.layout_data_empty)
        fileAdapter.setOnItemClickListener { adapter, view, position ->
            val file = fileAdapter.data[position]
            // The parent entry is checked before isDirectory, so it leads upward rather than being
            // opened as a folder; only plain files can be selected, under the same five-item cap.
            if (file.isParentDirectory) {
                navigateToParentDirectory()
            } else if (file.isDirectory) {
                loadFiles(file.path)
            } else {
                if (fileAdapter.getItem(position).isSelected) {
                    fileAdapter.selectFile(position)
                } else {
                    if (fileAdapter.selectedFiles.size>=5){
                        ToastUtils.showShort("一次最多只能上传5个文件哦")
                    }else{
                        fileAdapter.selectFile(position)
                    }
                }
            }

        }
    }

    override fun lazyLoadData() {
        currentPath = rootPath
        loadFiles(currentPath)
    }

    private fun toTransferList(){
        val bundle = Bundle().apply {
            putInt("selectPage", 0)
        }
        nav().navigateAction(R.id.action_fileUploadFragment_to_transferListFragment, bundle)
    }

    override fun createObserver() {
        eventViewModel.localFileSelectedEvent.observeInFragment(this, Observer {
            if (it.third != "DOCUMENT") return@Observer
            mDatabind.llBottom.visibleOrGone(it.first > 0)
            mDatabind.btnConfirm.text = getString(
                R.string.upload_file_with_size,
                it.first.toString(),
                FileUtil.formatFileSize(it.second)
            )
        })
    }


    private fun loadFiles(path: String) {
        PermissionRequestHelper.requestWithDialog(
            requireActivity(),
            Manifest.permission.READ_EXTERNAL_STORAGE,
            {
                // currentPath changes only after permission is granted, so a denied request leaves
                // the previous folder as current.
                currentPath = path
                Thread {
                    // Outside the root directory the list gets a parent-directory entry
                    val files = FileHelper.loadFilesFromDirectory(path, showParentDirectory = path != rootPath)
                    // activity?. skips the update when the fragment is no longer attached to an
                    // activity.
                    activity?.runOnUiThread {
                        fileAdapter.setList(files)
                        updatePathDisplay()
                    }
                }.start()
            }
        )
    }


    private fun navigateToParentDirectory() {
        // At the root, or when the path has no parent, nothing is reloaded.
        if (currentPath != rootPath) {
            val parentPath = File(currentPath).parentFile?.absolutePath
            parentPath?.let { loadFiles(it) }
        }
    }

    private fun updatePathDisplay() {
        val displayPath = if (currentPath == rootPath) {
            rootPath
        } else {
            // For example /storage/emulated/0/Download/a/b splits into seven parts (the leading
            // slash gives an empty first part), so it shows as .../a/b; a path of six parts or
            // fewer is shown whole.
            val parts = currentPath.split("/")
            if (parts.size > 6) ".../" + parts.takeLast(2).joinToString("/") else currentPath
        }
        mDatabind.tvCurrentPath.text = displayPath
    }
}
