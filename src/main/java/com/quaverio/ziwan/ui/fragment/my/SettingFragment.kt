/*
 * Settings screen that wires each row of its layout to an action. Several rows only show an "in
 * development" toast, one opens the about page, and logout clears the stored token and login flag,
 * opens the login activity and finishes the host activity. The update row reads the shared
 * App.downloadStatus to choose between requesting the latest version, reporting a running download
 * and offering to install a finished APK. The versionResult observer compares the fetched version
 * with the installed one and, when it is newer, starts a download whose listener writes each state
 * back into App.downloadStatus and App.apkFileL for the update row to read on later taps.
 */
package com.quaverio.ziwan.ui.fragment.my

import android.os.Bundle
import com.azhon.appupdate.config.Constant
import com.azhon.appupdate.listener.OnDownloadListener
import com.azhon.appupdate.manager.DownloadManager
import com.azhon.appupdate.util.ApkUtil
import com.blankj.utilcode.util.ToastUtils
import com.quaverio.ziwan.R
import com.quaverio.ziwan.app.App
import com.quaverio.ziwan.app.base.BaseFragment
import com.quaverio.ziwan.app.ext.showCustomDialog
import com.quaverio.ziwan.app.ext.showMessage
import com.quaverio.ziwan.app.util.CacheUtil
import com.quaverio.ziwan.databinding.FragmentSettingBinding
import com.quaverio.ziwan.viewmodel.AccountInfoViewModel
import java.io.File
import me.hgj.jetpackmvvm.ext.nav
import me.hgj.jetpackmvvm.ext.navigateAction
import me.hgj.jetpackmvvm.ext.parseState

/**
 * 设置
 */
class SettingFragment : BaseFragment<AccountInfoViewModel, FragmentSettingBinding>() {
    override fun layoutId() = R.layout.fragment_setting

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.customTopBar.setOnBackPressedListener {
            nav().navigateUp()
        }
        mDatabind.itemPushMessages.setItemOnClickListener { ToastUtils.showShort("开发中,敬请期待...") }
        mDatabind.itemPersonalizedRecommendations.setItemOnClickListener { ToastUtils.showShort("开发中,敬请期待...") }
        mDatabind.itemClearPackage.setItemOnClickListener { ToastUtils.showShort("开发中,敬请期待...") }
        mDatabind.itemClearCache.setItemOnClickListener { ToastUtils.showShort("开发中,敬请期待...") }
        mDatabind.itemRestartApp.setItemOnClickListener { ToastUtils.showShort("开发中,敬请期待...") }
        mDatabind.itemAboutUs.setItemOnClickListener { nav().navigateAction(R.id.action_settingFragment_to_aboutUsFragment) }
        // The token and login flag are cleared before navigating so the login screen starts logged
        // out, and finishing the activity keeps back navigation from returning to settings.
        mDatabind.itemLogout.setItemOnClickListener {
            showCustomDialog(
                "退出登录",
                "确定退出登录？",
                positiveAction = {
                    CacheUtil.token = ""
                    App.isLogin = false
                    nav().navigateAction(R.id.action_settingFragment_to_loginActivity)
                    requireActivity().finish()
                }
            )
        }
        mDatabind.itemUpdate.setItemOnClickListener {
            // The codes follow the download listener below: 0 started, 1 downloading, 2 cancelled,
            // 3 done, 4 error. Every state except downloading and done runs a fresh version check.
            when (App.downloadStatus) {
                0 -> mViewModel.getVersion()
                1 -> ToastUtils.showShort("正在下载中...")
                2 -> mViewModel.getVersion()
                // Status 3 is set only in done(), which also stores the file, so App.apkFileL is
                // expected to be filled when this branch runs.
                3 -> {
                    showCustomDialog(
                        "版本更新",
                        "新版本已下载完成，是否立即安装？",
                        positiveButtonText = "立即安装",
                        negativeButtonText = "稍后安装",
                        positiveAction = {
                            CacheUtil.setFirst(false)
                            ApkUtil.installApk(requireContext(), Constant.AUTHORITIES!!, App.apkFileL!!)
                        }
                    )
                }
                4 -> mViewModel.getVersion()
            }
        }
        // Shows the installed version beside the update row.
        mDatabind.itemUpdate.setRightText("版本:" + mViewModel.getLocalVersion(requireContext()))
    }

    override fun lazyLoadData() {

    }

    override fun createObserver() {
        mViewModel.versionResult.observe(
            viewLifecycleOwner
        ) {
            // Drops the result if the fragment is no longer attached, since the download builder
            // and the message below need a live activity.
            if (!isAdded) {
                return@observe
            }
            val activity = activity ?: return@observe
            parseState(
                it,
                {
                    val localVersion: String = mViewModel.getLocalVersion(activity)
                    // Only a result of -1 starts a download. Any other result, including equal
                    // versions, shows the "already the latest version" toast.
                    val compareVersions = mViewModel.compareVersions(localVersion, it.data)
                    if (compareVersions == -1) {
                        val builder = DownloadManager.Builder(activity).apply {
                            apkUrl(it.apkUrl)
                            apkName("ziwan_" + it.data + ".apk")
                            smallIcon(R.mipmap.ic_launcher_round)
                            // Uses a version code one above the installed one, so installed code
                            // 12 gives 13.
                            apkVersionCode(ApkUtil.getVersionCode(activity).toInt() + 1)
                            apkVersionName("v" + it.data)
                            apkSize(it.apkSize)
                            forcedUpgrade(it.isForce)
                            apkDescription(it.updateLog)
                            // The listener mirrors the download state into App-level fields, so
                            // the update row can read it on later taps, even from a new instance
                            // of this fragment.
                            onDownloadListener(object : OnDownloadListener {
                                override fun start() {
                                    App.downloadStatus = 0
                                }

                                override fun downloading(max: Int, progress: Int) {
                                    App.downloadStatus = 1
                                }

                                // Keeping the file here lets the status 3 branch install it
                                // without downloading again.
                                override fun done(apk: File) {
                                    App.downloadStatus = 3
                                    App.apkFileL = apk
                                }

                                override fun cancel() {
                                    App.downloadStatus = 2
                                }

                                override fun error(e: Throwable) {
                                    App.downloadStatus = 4
                                }
                            })
                        }
                        builder.build().download()
                    } else {
                        ToastUtils.showShort("已经是最新版本")
                    }
                },
                {
                    // On failure, parseState shows the error message and the download status is
                    // left unchanged.
                    showMessage(it.errorMsg)
                }
            )
        }
    }

}
