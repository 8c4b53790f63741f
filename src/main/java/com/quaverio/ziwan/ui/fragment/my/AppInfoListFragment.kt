/*
 * Lists the installed non-system apps that have a launcher entry, lets the user narrow them with a
 * search box and pick some, then uploads the picked APKs. The scan fills both the adapter and the
 * field data, which holds the full list that the search restores when its text is cleared. The
 * confirm button is enabled by apkSelectedEvent counts. Pressing it hashes each selected APK in
 * turn, records it in the view model's files list, hands it to the view model's uploadFile and
 * then opens the transfer list.
 */
package com.quaverio.ziwan.ui.fragment.my

import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.os.Bundle
import android.text.TextUtils
import android.widget.SearchView
import androidx.lifecycle.lifecycleScope
import com.quaverio.ziwan.R
import com.quaverio.ziwan.app.App
import com.quaverio.ziwan.app.base.BaseFragment
import com.quaverio.ziwan.app.eventViewModel
import com.quaverio.ziwan.app.util.DataConverter
import com.quaverio.ziwan.data.model.AppInfo
import com.quaverio.ziwan.data.model.FileModel
import com.quaverio.ziwan.databinding.FragmentAppinfoListBinding
import com.quaverio.ziwan.ui.adapter.AppInfoListAdapter
import com.quaverio.ziwan.viewmodel.AppInfoViewModel
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.LogUtils
import me.hgj.jetpackmvvm.ext.nav
import me.hgj.jetpackmvvm.ext.navigateAction
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.File
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AppInfoListFragment : BaseFragment<AppInfoViewModel, FragmentAppinfoListBinding>() {

    /**
     * The adapter starts empty and is filled by lazyLoadData.
     */
    private val mAdapter: AppInfoListAdapter by lazy { AppInfoListAdapter(ArrayList()) }
    /**
     * The full unfiltered scan result, kept so that clearing the search can bring back every app.
     */
    private val data = mutableListOf<AppInfo>()

    override fun layoutId() = R.layout.fragment_appinfo_list

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.ivClose.setOnClickListener {
            nav().navigateUp()
        }
        mDatabind.rvApps.adapter = mAdapter
        mAdapter.setEmptyView(R.layout.layout_data_empty)

        mAdapter.setOnItemClickListener { adapter, view, position ->
            mAdapter.selectApk(position)
        }
        // This loading dialog is dismissed at the end of getInstalledApps.
        showLoading("正在加载中")
        mDatabind.searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                return false
            }

            // Empty text shows the full list again; any other text shows the adapter's filter
            // result. Returning false leaves the SearchView's default handling in place.
            override fun onQueryTextChange(newText: String): Boolean {
                if (TextUtils.isEmpty(newText)) {
                    mAdapter.setList(data)
                } else {
                    val filter = mAdapter.filter(newText)
                    mAdapter.setList(filter)
                }
                return false
            }

        })
        mDatabind.btnConfirm.setOnClickListener {
            // The APKs are hashed off the main thread (uploadFile), so a large selection does not
            // freeze the screen.
            lifecycleScope.launch {
                // Each APK is handled before the next one starts, because uploadFile suspends
                // while it hashes; the list index is passed on as the position.
                mAdapter.selectedApks.forEachIndexed { index, appInfo ->
                    uploadFile(
                        appInfo.apkPath,
                        appInfo.apkName,
                        index
                    )
                }

                // This runs only after every upload request has been made: it leaves this screen,
                // then opens the transfer list on page 0.
                nav().navigateUp()
                nav().navigateAction(
                    R.id.action_icloudFragment_to_transferListFragment,
                    Bundle().apply {
                        putInt("selectPage", 0)
                    })
            }
        }
    }

    override fun createObserver() {
        eventViewModel.apkSelectedEvent.observeInFragment(this) {
            // The button stays disabled while no APK is selected.
            mDatabind.btnConfirm.isEnabled = it > 0
        }
    }

    private suspend fun uploadFile(url: String, name: String, position: Int) {
        val file = File(url)
        val length = FileUtils.getLength(file)
        val md5 = withContext(Dispatchers.IO) { FileUtils.getFileMD5(file) }
        LogUtils.wTag("fileHash-md5", md5)

        // Gives the size, a colon, the hex MD5 and the name with no separator, e.g.
        // "2048:<hex>Notes(com.example.notes).apk".
        val fileHash = "${length}:${DataConverter.bytes2Hex(md5)}${name}"
        LogUtils.wTag("文件上传格式", fileHash)

        // The same uid goes into the FileModel and the upload call, which links the two.
        val uid = UUID.randomUUID().toString()
        mViewModel.files.add(
            FileModel(
                uri = null,
                fileSize = length,
                fileMD5 = DataConverter.bytes2Hex(md5),
                fileName = name,
                uuid = uid,
                filePath = url
            )
        )

        // Any exception from the upload call is absorbed here, so the loop in the confirm handler
        // goes on to the next APK.
        kotlin.runCatching {
            mViewModel.uploadFile(
                position,
                App.icouldToken,
                name,
                uid,
                fileHash.toRequestBody("text/plain".toMediaType())
            )
        }
    }

    fun getApkNameFromPath(path: String): String {
        // Returns the text after the last slash, e.g. "/data/app/x/base.apk" gives "base.apk"; a
        // path with no slash comes back whole.
        return path.substring(path.lastIndexOf("/") + 1)
    }

    private fun getInstalledApps(): List<AppInfo> {
        val packageManager = requireContext().packageManager

        // Only MAIN activities in the launcher category are returned, so apps without a launcher
        // entry are not listed.
        val intent = Intent(Intent.ACTION_MAIN, null)
        intent.addCategory(Intent.CATEGORY_LAUNCHER)
        val activities = packageManager.queryIntentActivities(intent, 0)
        val appInfoList = mutableListOf<AppInfo>()

        for (activityInfo in activities) {
            val applicationInfo = packageManager.getApplicationInfo(
                activityInfo.activityInfo.packageName,
                PackageManager.GET_META_DATA
            )
            val isSystemApp = (applicationInfo.flags and ApplicationInfo.FLAG_SYSTEM) != 0
            if (!isSystemApp) {
                val appName = applicationInfo.loadLabel(packageManager).toString()
                val appIcon = applicationInfo.loadIcon(packageManager)
                // sourceDir is the installed APK file that uploadFile later reads and hashes.
                val apkPath = applicationInfo.sourceDir
                // The upload name joins the label and the package, e.g.
                // "Notes(com.example.notes).apk".
                val apkName =
                    "${applicationInfo.loadLabel(packageManager)}(${applicationInfo.packageName}).apk"
                val appInfo = AppInfo(appName, appIcon, apkPath, apkName)
                appInfoList.add(appInfo)
            }
        }
        // Adds the scan result to data, the list the search falls back to.
        data.addAll(appInfoList)
        dismissLoading()
        return appInfoList
    }

    override fun lazyLoadData() {
        mAdapter.setList(getInstalledApps())
    }
}
