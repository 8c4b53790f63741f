/*
 * Hosts a two-page ViewPager2 that the bottom navigation switches between. On every resume while
 * it is the current navigation destination, it reads the clipboard. If the text is a link on the
 * share host with a second path segment and a k query parameter, it offers a dialog that navigates
 * to the share-check screen with those values, then clears the clipboard so the same link is not
 * offered again. Pay-success and account-switch events both send the user back to the home tab.
 */
package com.quaverio.ziwan.ui.fragment

import android.content.ClipData
import android.os.Build
import android.os.Bundle
import android.view.ViewTreeObserver
import android.widget.TextView

import com.blankj.utilcode.util.LogUtils
import com.quaverio.ziwan.R
import com.quaverio.ziwan.app.network.ApiService
import com.quaverio.ziwan.app.eventViewModel
import com.quaverio.ziwan.app.base.BaseFragment
import com.quaverio.ziwan.app.ext.initMain
import com.quaverio.ziwan.app.ext.interceptLongClick
import com.quaverio.ziwan.databinding.FragmentMainBinding
import com.quaverio.ziwan.viewmodel.MainViewModel
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.lifecycle.lifecycleOwner
import me.hgj.jetpackmvvm.ext.nav
import me.hgj.jetpackmvvm.ext.navigateAction
import me.hgj.jetpackmvvm.ext.util.getClipboardManager

import java.net.URL

class MainFragment : BaseFragment<MainViewModel, FragmentMainBinding>() {
    override fun layoutId(): Int {
        return R.layout.fragment_main
    }

    /**
     * Pages are switched without animation, and returning true lets the bottom bar show the tapped
     * item as selected.
     */
    override fun initView(savedInstanceState: Bundle?) {
        //初始化 ViewPager2
        mDatabind.mainViewpager.initMain(this)
        //初始化 item 点击，手动处理 item 点击切换页面
        mDatabind.mainBottom.setOnItemSelectedListener { menuItem ->
            when (menuItem.itemId) {
                R.id.homeFragment -> mDatabind.mainViewpager.setCurrentItem(0, false)
                R.id.myFragment -> mDatabind.mainViewpager.setCurrentItem(1, false)
            }
            return@setOnItemSelectedListener true
        }
        //拦截 BottomNavigationView 长按事件
        mDatabind.mainBottom.interceptLongClick(R.id.homeFragment, R.id.myFragment)
    }

    override fun onResume() {
        super.onResume()
        // 仅在当前导航目的地是主页面时处理
        val navController = nav()
        // The clipboard is checked only while this fragment is the current navigation destination.
        if (navController.currentDestination?.id == R.id.mainFragment) {
            // 检查剪切板
            checkClipboard()
        }
    }

    private fun checkClipboard() {
        // The `!!` throws if no clipboard manager is returned.
        val clipboardManager = requireContext().getClipboardManager()!!
        // 检查剪切板是否有数据
        if (clipboardManager.hasPrimaryClip()) {
            // 在Android 10及以上版本中，检查应用是否在前台
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !isAppInForeground()) {
                LogUtils.w("Application is not in foreground, deferring clipboard check")
                // The listener ignores focus loss, removes itself on the first focus gain, and
                // retries only if the fragment is still resumed.
                view?.viewTreeObserver?.addOnWindowFocusChangeListener(object : ViewTreeObserver.OnWindowFocusChangeListener {
                    override fun onWindowFocusChanged(hasFocus: Boolean) {
                        if (!hasFocus) return
                        view?.viewTreeObserver?.removeOnWindowFocusChangeListener(this)
                        if (isResumed) checkClipboard()
                    }
                })
                return
            }
            // 获取剪切板内容
            val clipData = clipboardManager.primaryClip
            // Only the first clip item's text is used; an empty or non-text clip becomes "" and is
            // ignored.
            val clipText = clipData?.let {
                if (it.itemCount > 0) it.getItemAt(0).text?.toString() ?: "" else ""
            } ?: ""
            if (clipText.isNotEmpty()) {
                // URL校验逻辑判断是否是分享链接
                if (!checkHost(clipText, URL(ApiService.SHARE_HOST_URL).let { it.protocol + "://" + it.host })) {
                    return
                }
                val url = URL(clipText)
                val path = url.path
                // For "/s/abc", split gives ["", "s", "abc"], so index 2 is the second segment,
                // "abc".
                val pathParts = path.split("/")
                if (pathParts.size >= 3) {
                    val sPath = pathParts[2]
                    val query = url.query ?: return
                    // 取第一个名为 k 的参数值
                    val sKey = query.split("&")
                        .map { it.split("=") }
                        .firstOrNull { it[0] == "k" }
                        ?.getOrNull(1)
                    // For "a=1&k=x=y", sKey is "x"; a bare "k" with no "=" gives null and no
                    // dialog. Values are not URL-decoded.
                    if (sKey != null) {
                        showShareLinkDialog(sPath, sKey)
                        // Below Android 9 the clip is overwritten with empty text instead, which
                        // the empty check above then ignores.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                            clipboardManager.clearPrimaryClip()
                        } else {
                            clipboardManager.setPrimaryClip(ClipData.newPlainText("", ""))
                        }
                    }
                }
            }
        }
    }

    /**
     * True only while the activity is neither destroyed nor finishing and its window has focus.
     */
    private fun isAppInForeground(): Boolean {
        // 检查Activity是否处于前台
        return !requireActivity().isDestroyed && !requireActivity().isFinishing && requireActivity().hasWindowFocus()
    }

    private fun checkHost(urlString: String, targetHost: String): Boolean {
        return try {
            val url = URL(urlString)
            val host = url.protocol + "://" + url.host
            host == targetHost
        } catch (e: Exception) {
            // 处理异常，例如URL格式错误
            e.printStackTrace()
            false
        }
    }

    private fun showShareLinkDialog(
        sPath: String,
        sKey: String
    ) {
        // The dialog is tied to this fragment's lifecycle and closes on an outside touch.
        val dialog = MaterialDialog(requireContext())
            .cornerRadius(res = R.dimen.dp16)
            .cancelOnTouchOutside(true)
            .customView(viewRes = R.layout.dialog_check_share)
            .lifecycleOwner(this)
        // Navigates with the segment and key under "path" and "key", then dismisses the dialog.
        dialog.findViewById<TextView>(R.id.tv_check).setOnClickListener {
            val bundle = Bundle()
            bundle.putString("path", sPath)
            bundle.putString("key", sKey)
            nav().navigateAction(R.id.action_mainFragment_to_checkShareFragment, bundle)
            dialog.dismiss()
        }
        dialog.show()
    }


    /**
     * Both events act only on a true value while home is not selected. Setting selectedItemId also
     * runs the item listener, which selects page 0 again.
     */
    override fun createObserver() {
        eventViewModel.paySuccessEvent.observeInFragment(this) {
            if (it && mDatabind.mainBottom.selectedItemId != R.id.homeFragment) {
                mDatabind.mainViewpager.setCurrentItem(0, false)
                mDatabind.mainBottom.selectedItemId = R.id.homeFragment
            }
        }
        eventViewModel.accountSwitchSuccessEvent.observeInFragment(this) {
            if (it && mDatabind.mainBottom.selectedItemId != R.id.homeFragment) {
                mDatabind.mainViewpager.setCurrentItem(0, false)
                mDatabind.mainBottom.selectedItemId = R.id.homeFragment

            }
        }
    }
}
