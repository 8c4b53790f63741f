/*
 * Shows the apps installed on the device, lets the user pick up to five and uploads their APKs as
 * archives. lazyLoadData reads the installed apps on a worker thread, then fills both the adapter
 * and data, which serves as the full list when the search text is cleared. The adapter keeps the
 * selection, and selectedApks becomes the upload list. The bottom bar reacts to count and size
 * events tagged OTHER from eventViewModel. After uploadFiles calls back, the page opens the
 * transfer list.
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
import com.quaverio.ziwan.app.util.AppInfoHelper
import com.quaverio.ziwan.app.util.FileType
import com.quaverio.ziwan.app.util.FileUtil
import com.quaverio.ziwan.data.model.cloud.AppInfo
import com.quaverio.ziwan.databinding.FragmentLocalAppListBinding
import com.quaverio.ziwan.ui.adapter.LocalAppListAdapter
import me.hgj.jetpackmvvm.ext.nav
import me.hgj.jetpackmvvm.ext.navigateAction
import me.hgj.jetpackmvvm.ext.view.visibleOrGone

class LocalAppListFragment : BaseFragment<LocalUploadViewModel, FragmentLocalAppListBinding>() {
    /**
     * Created empty. Rows come only from setList once the installed apps are loaded or the query
     * changes.
     */
    private val localAppListAdapter by lazy { LocalAppListAdapter(arrayListOf()) }

    override fun layoutId(): Int {
        return R.layout.fragment_local_app_list
    }

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.rvApps.adapter = localAppListAdapter
        localAppListAdapter.setEmptyView(R.layout.layout_data_empty)
        // Tapping a selected row always reaches selectApk, while an unselected row is refused with
        // a toast once 5 are selected. So the cap only stops new picks.
        localAppListAdapter.setOnItemClickListener { _, _, position ->
            if (localAppListAdapter.getItem(position).isSelected)
                localAppListAdapter.selectApk(position)
            else if (localAppListAdapter.selectedApks.size >= 5)
                ToastUtils.showShort("一次最多只能上传5个应用哦")
            else
                localAppListAdapter.selectApk(position)
        }
        mDatabind.searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean = false

            override fun onQueryTextChange(newText: String): Boolean {
                // Clearing the query puts back every loaded app from data, and any other text
                // shows only what the adapter's filter returns.
                if (TextUtils.isEmpty(newText)) {
                    localAppListAdapter.setList(data)
                } else {
                    localAppListAdapter.setList(localAppListAdapter.filter(newText))
                }
                return false
            }
        })
        mDatabind.btnConfirm.setOnClickListener {
            // The view model's files are cleared before each upload. Every selected app is sent as
            // its APK path paired with its package name.
            mViewModel.files.clear()
            mViewModel.uploadFiles(App.icouldToken,localAppListAdapter.selectedApks.map {
                Pair(it.apkPath,it.packageName)
            },FileType.ARCHIVE) {toTransferList()}
        }

    }

    override fun createObserver() {

        eventViewModel.localFileSelectedEvent.observeInFragment(this) {
            // Only selection events of the "other" tab concern this page
            if (it.third != "OTHER") return@observeInFragment
            // first counts the selected items and second is the size shown through formatFileSize.
            // A count above 0 reveals the bar.
            mDatabind.llBottom.visibleOrGone(it.first > 0)
            mDatabind.btnConfirm.text = getString(R.string.upload_file_with_size,it.first.toString(),
                FileUtil.formatFileSize(it.second))
        }
    }

    private fun toTransferList(){
        val bundle = Bundle()
        // Passes 0 as selectPage to the transfer list.
        bundle.putInt("selectPage",0)
        nav().navigateAction(R.id.action_fileUploadFragment_to_transferListFragment,bundle)
    }

    /**
     * Keeps the unfiltered app list so a cleared search can restore it.
     */
    private val data = mutableListOf<AppInfo>()

    override fun lazyLoadData() {
        loadLocalApps()
    }

    private fun loadLocalApps() {
        // Loading happens on a plain thread. Results reach the adapter and data only on the UI
        // thread, and nothing is applied if activity is null.
        Thread {
            val list = AppInfoHelper.getInstalledApps(requireContext())

            activity?.runOnUiThread {
                localAppListAdapter.setList(list)
                data.addAll(list)
                dismissLoading()
            }
        }.start()
    }
}
