/*
 * Lists APK files found in the download folder, lets the user pick up to five of them and uploads
 * the picks as archives. lazyLoadData scans on a background thread, then hands the result to the
 * adapter and copies it into data, which backs the search reset. Selection state lives in the
 * adapter, and selectedApks feeds the upload. The bottom bar follows count and size events from
 * the shared eventViewModel. Once uploadFiles calls back, the page moves to the transfer list.
 */
package com.quaverio.ziwan.ui.fragment.cloud

import android.os.Bundle
import android.text.TextUtils
import android.widget.SearchView
import com.blankj.utilcode.util.ToastUtils
import com.quaverio.ziwan.R
import com.quaverio.ziwan.app.App
import com.quaverio.ziwan.app.base.BaseFragment
import com.quaverio.ziwan.app.eventViewModel
import com.quaverio.ziwan.app.ext.gone
import com.quaverio.ziwan.app.util.AppInfoHelper
import com.quaverio.ziwan.app.util.FileHelper
import com.quaverio.ziwan.app.util.FileType
import com.quaverio.ziwan.app.util.FileUtil
import com.quaverio.ziwan.data.model.cloud.AppInfo
import com.quaverio.ziwan.databinding.FragmentLocalAppListBinding
import com.quaverio.ziwan.ui.adapter.LocalApkListAdapter
import me.hgj.jetpackmvvm.ext.nav
import me.hgj.jetpackmvvm.ext.navigateAction
import me.hgj.jetpackmvvm.ext.view.visibleOrGone

class LocalApkListFragment :
    BaseFragment<LocalUploadViewModel, FragmentLocalAppListBinding>() {
    /**
     * Starts empty, so rows only appear through setList after the scan finishes or the search text
     * changes.
     */
    private val localApkListAdapter by lazy { LocalApkListAdapter(arrayListOf()) }

    override fun layoutId(): Int {
        return R.layout.fragment_local_app_list
    }

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.rvApps.adapter = localApkListAdapter
        localApkListAdapter.setEmptyView(R.layout.layout_data_empty)
        // An item that is already selected always goes to selectApk, so the cap of 5 never blocks
        // unselecting. With 5 picked, tapping a sixth unselected row only shows the limit toast.
        localApkListAdapter.setOnItemClickListener { _, _, position ->
            if (localApkListAdapter.getItem(position).isSelected)
                localApkListAdapter.selectApk(position)
            else if (localApkListAdapter.selectedApks.size >= 5)
                ToastUtils.showShort("一次最多只能上传5个应用哦")
            else
                localApkListAdapter.selectApk(position)
        }
        mDatabind.searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean = false

            override fun onQueryTextChange(newText: String): Boolean {
                // An empty query restores the full scanned list from data instead of filtering.
                if (TextUtils.isEmpty(newText)) {
                    localApkListAdapter.setList(data)
                } else {
                    localApkListAdapter.setList(localApkListAdapter.filter(newText))
                }
                return false
            }
        })
        // The search box is hidden on this page, so the query listener above is never reached from
        // the visible layout.
        mDatabind.searchView.gone()
        mDatabind.btnConfirm.setOnClickListener {
            // Clears the view model's files before the new upload. Each selected APK is sent as a
            // (path, package name) pair.
            mViewModel.files.clear()
            mViewModel.uploadFiles(App.icouldToken,localApkListAdapter.selectedApks.map {
                 Pair(it.apkPath,it.packageName)
            },FileType.ARCHIVE) { toTransferList() }
        }

    }

    private fun toTransferList(){
        val bundle = Bundle()
        // The transfer list receives 0 under the key selectPage.
        bundle.putInt("selectPage",0)
        nav().navigateAction(R.id.action_fileUploadFragment_to_transferListFragment,bundle)
    }

    override fun createObserver() {
        eventViewModel.localFileSelectedEvent.observeInFragment(this) {
            // Only selection events of the archive tab concern this page
            if (it.third != "ARCHIVE") return@observeInFragment
            // first is the selected count and second the total size passed to formatFileSize. A
            // count of 0 hides the bar, and a count of 3 shows it with "3" in the button text.
            mDatabind.llBottom.visibleOrGone(it.first > 0)
            mDatabind.btnConfirm.text = getString(R.string.upload_file_with_size,it.first.toString(),
                FileUtil.formatFileSize(it.second))
        }
    }

    /**
     * Unfiltered copy of the scan result. Filtering replaces the adapter's list but never this
     * one.
     */
    private val data = mutableListOf<AppInfo>()

    override fun lazyLoadData() {
        loadLocalApps()
    }

    private fun loadLocalApps() {
        // Scanning runs off the main thread. The adapter and data are only touched inside
        // runOnUiThread, and the result is dropped if activity is null.
        Thread {
            val list = AppInfoHelper.scanApkFiles(requireContext(), FileHelper.getDownloadPath())

            activity?.runOnUiThread {
                localApkListAdapter.setList(list)
                data.addAll(list)
                dismissLoading()
            }
        }.start()
    }
}
