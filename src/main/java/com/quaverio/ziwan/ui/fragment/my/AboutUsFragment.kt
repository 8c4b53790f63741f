/*
 * Shows the about screen. The top bar's back button pops the navigation stack, and the version
 * label comes from the installed package's version name. Each of the three text links opens the
 * web activity through the same navigation action; they differ only in the integer "type" put in
 * its bundle.
 */
package com.quaverio.ziwan.ui.fragment.my

import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.core.os.bundleOf
import com.quaverio.ziwan.R
import com.quaverio.ziwan.app.base.BaseFragment
import com.quaverio.ziwan.databinding.FragmentAboutUsBinding
import com.quaverio.ziwan.viewmodel.AccountInfoViewModel
import me.hgj.jetpackmvvm.ext.nav
import me.hgj.jetpackmvvm.ext.navigateAction

/**
 * 关于
 */
class AboutUsFragment : BaseFragment<AccountInfoViewModel, FragmentAboutUsBinding>() {
    override fun layoutId() = R.layout.fragment_about_us

    override fun initView(savedInstanceState: Bundle?) {

        mDatabind.customTopBar.setOnBackPressedListener {
            nav().navigateUp()
        }
        // The label is built once when the view is created, so it reads "当前版本：" followed by
        // whatever getLocalVersion returns, e.g. "当前版本：1.2.3".
        mDatabind.tvVersion.text = "当前版本：${getLocalVersion(requireContext())}"
        mDatabind.tvPrivacy.setOnClickListener {
            // The three links share the same action id and differ only by the "type" value (2, 10
            // or 9) passed to the web activity.
            nav().navigateAction(R.id.action_aboutUsFragment_to_webActivity, bundleOf("type" to 2))
        }
        mDatabind.tvProtocal.setOnClickListener {
            nav().navigateAction(R.id.action_aboutUsFragment_to_webActivity, bundleOf("type" to 10))
        }
        mDatabind.tvDisclaimer.setOnClickListener {
            nav().navigateAction(R.id.action_aboutUsFragment_to_webActivity, bundleOf("type" to 9))
        }
    }

    /**
     * 获取本地版本号
     */
    private fun getLocalVersion(context: Context): String {
        // Asks PackageManager for this app's own package info with no flags.
        var versionName = ""
        try {
            val pm: PackageManager = context.packageManager
            val pi = pm.getPackageInfo(context.packageName, 0)
            versionName = pi.versionName!!
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            // If the package name cannot be resolved, the fixed "1.0.0" is returned instead of the
            // empty initial value.
            return "1.0.0"
        }
        return versionName
    }


    override fun lazyLoadData() {

    }

    override fun createObserver() {

    }
}
