/*
 * Lists the user-installed launchable apps in a grid, lets the user filter them by search text and
 * select APKs, then uploads each selected APK and opens the transfer list. The full scan result is
 * kept in data so the list can be restored when the query is cleared. For each selected APK,
 * uploadFile reads its size, computes its MD5 off the main thread, adds a FileModel to the view
 * model's files and sends a text body of the form "size:md5name". The loading dialog shown in
 * initView is dismissed at the end of the scan, which lazyLoadData runs. The confirm button is
 * enabled only while apkSelectedEvent reports more than zero.
 */
package com.quaverio.ziwan.ui.fragment.cloud

import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.text.TextUtils
import android.util.Log
import android.os.Bundle
import android.widget.SearchView
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SizeUtils
import com.quaverio.ziwan.R
import com.quaverio.ziwan.app.App
import com.quaverio.ziwan.app.base.BaseFragment
import com.quaverio.ziwan.app.eventViewModel
import com.quaverio.ziwan.app.util.DataConverter
import com.quaverio.ziwan.app.widget.recyclerview.GridOffsetDecoration
import com.quaverio.ziwan.data.model.FileModel
import com.quaverio.ziwan.data.model.cloud.AppInfo
import com.quaverio.ziwan.databinding.FragmentAppinfoListBinding
import com.quaverio.ziwan.ui.adapter.AppInfoListAdapter
import com.quaverio.ziwan.viewmodel.AppInfoViewModel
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
     * Starts empty; lazyLoadData fills it, and the search listener replaces what it shows.
     */
    private val mAdapter: AppInfoListAdapter by lazy { AppInfoListAdapter(arrayListOf()) }
    /**
     * Unfiltered scan result; the search listener shows it again when the query becomes empty.
     */
    private val data= mutableListOf<AppInfo>()
    override fun layoutId(): Int = R.layout.fragment_appinfo_list
    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.ivClose.setOnClickListener { nav().navigateUp() }
        mDatabind.rvApps.adapter = mAdapter
        mAdapter.setEmptyView(R.layout.layout_data_empty)
        mDatabind.rvApps.addItemDecoration(GridOffsetDecoration(4, SizeUtils.dp2px(14f), 0))
        // The adapter keeps the selection state, and getSelectedApks reads it back when confirm is
        // pressed.
        mAdapter.setOnItemClickListener { _, _, position->
            mAdapter.selectApk(position)
        }
        // Dismissed inside getInstalledApps once the scan finishes.
        showLoading("正在加载中")
        mDatabind.searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener{
            override fun onQueryTextSubmit(query: String): Boolean {
                return false
            }

            // Returning false leaves the SearchView's default handling in place.
            override fun onQueryTextChange(newText: String): Boolean {
               if(TextUtils.isEmpty(newText)){
                   mAdapter.setList(data)
               }else{
                   mAdapter.setList(mAdapter.filter(newText))
               }
                return false
            }

        })
        mDatabind.btnConfirm.setOnClickListener {
            // The APKs are hashed off the main thread (uploadFile), so a large selection does not
            // freeze the screen.
            lifecycleScope.launch {
                // Index passed to the view model follows selection order (0, 1, 2…); it still
                // advances when a file is skipped for a null MD5.
                var anInt = 0
                mAdapter.getSelectedApks().forEach {
                    // Each call suspends until its own hashing is done, so files are hashed one
                    // after another.
                    uploadFile(it.apkPath,it.packageName,anInt)
                    anInt++
                }
                // The transfer list (page 0) opens on top of this screen, which stays in the back
                // stack: its view model's upload requests, started above, still have to be answered.
                val bundle = Bundle()
                bundle.putInt("selectPage", 0)
                nav().navigateAction(R.id.action_icloudFragment_to_transferListFragment, bundle)
            }
        }
    }



    override fun createObserver() {
     eventViewModel.apkSelectedEvent.observeInFragment(this){
         // Uses the event's first value; zero disables confirm.
         mDatabind.btnConfirm.isEnabled=it.first>0
     }
    }
    private suspend fun uploadFile(apkPath: kotlin.String, apkName: kotlin.String,index:Int) {
        // 2. 使用 FileUtils.getLength() 获取文件大小
        val file = File(apkPath)
        // The size is read on the calling thread, before hashing starts.
        val fileSize = FileUtils.getLength(file)
        // 使用 FileUtils.getFileMD5() 计算 MD5
        val md5 = withContext(Dispatchers.IO) { FileUtils.getFileMD5(file) }
        // When hashing fails, no FileModel is recorded and no request is sent.
        if (md5 == null) {
            Log.e("Upload", "MD5 calculation returned null for file: $apkPath")
            return
        }
        LogUtils.wTag("fileHash-md5",md5)
        // 将 MD5 字节数组转换为十六进制字符串
        // 3. 生成 filehash
        val filehash = "$fileSize:${DataConverter.bytes2Hex(md5)}$apkName"
        LogUtils.wTag("文件上传格式",filehash)
        // The same random uuid goes into the FileModel and the request, linking the two.
        val token = UUID.randomUUID().toString()

        // Recorded before the request is made, so the entry exists whatever the request's outcome.
        mViewModel.files.add(FileModel(uri = null, fileSize = fileSize, fileMD5 = DataConverter.bytes2Hex(md5), fileName = apkName, uuid = token, filePath = apkPath))

        // 4. 将 filehash 转换为 RequestBody
        val requestBody = filehash.toRequestBody("text/plain".toMediaType())
        // Any exception thrown by this call is discarded, so the confirm loop goes on to the next
        // selected file.
        runCatching {
            mViewModel.uploadFile(index,App.icouldToken, apkName,token, requestBody)
        }
    }
    fun getApkNameFromPath(path: String): String {
        val name = path.substring(path.lastIndexOf("/") + 1)
        return name
    }
    private fun getInstalledApps(): List<AppInfo> {
        val pm: PackageManager = requireContext().packageManager
        val installedApps = mutableListOf<AppInfo>()

        val mainIntent = Intent(Intent.ACTION_MAIN, null).apply {
            addCategory(Intent.CATEGORY_LAUNCHER)
        }

        val resolveInfos = pm.queryIntentActivities(mainIntent, 0)
        for (resolveInfo in resolveInfos) {
            val appInfo = pm.getApplicationInfo(resolveInfo.activityInfo.packageName, PackageManager.GET_META_DATA)
            // Keeps only apps whose FLAG_SYSTEM bit is clear. Updated system apps still carry the
            // bit and are skipped too.
            if ((appInfo.flags and ApplicationInfo.FLAG_SYSTEM) == ApplicationInfo.FLAG_SYSTEM) {
                continue // 过滤系统应用
            }

            val appName = appInfo.loadLabel(pm).toString()
            val appIcon = appInfo.loadIcon(pm)
            // Only the base APK path is used; this is the file that gets hashed and uploaded.
            val apkPath = appInfo.sourceDir
            // The packageName field receives this file name, e.g. label "Notes" and package
            // "com.x.notes" give "Notes(com.x.notes).apk".
            val apkName = "${appInfo.loadLabel(pm)}(${appInfo.packageName}).apk"
            installedApps.add(
                AppInfo(
                    appName = appName,
                    appIcon = appIcon,
                    apkPath = apkPath,
                    packageName = apkName
                )
            )
        }
        // Appended, so the full list stays available to the search listener.
        data.addAll(installedApps)
        dismissLoading() // 隐藏加载弹窗
        return installedApps
    }

    override fun lazyLoadData() {
        // The scan runs on whatever thread calls lazyLoadData.
        mAdapter.setList(getInstalledApps())
    }

}
