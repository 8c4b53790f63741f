/*
 * Settings screen that binds three switches directly to CacheUtil flags and shows the current line
 * from App.line as text. The line itself is chosen on a separate fragment. A NavController
 * destination listener notices the return to this screen, compares the shown text with App.line
 * and, when they differ, refreshes the label and raises switchLineEvent. The listener is kept in a
 * field so it can be removed before being re-added and again in onDestroy.
 */
package com.quaverio.ziwan.ui.fragment.my

import android.os.Bundle
import androidx.navigation.NavController
import com.quaverio.ziwan.R
import com.quaverio.ziwan.app.App
import com.quaverio.ziwan.app.base.BaseFragment
import com.quaverio.ziwan.app.eventViewModel
import com.quaverio.ziwan.app.util.CacheUtil
import com.quaverio.ziwan.databinding.FragmentIcloudSettingBinding
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.nav
import me.hgj.jetpackmvvm.ext.navigateAction

/**
 * 描述	      设置
 */
class IcloudSettingFragment : BaseFragment<BaseViewModel, FragmentIcloudSettingBinding>() {

    /**
     * Holds the one listener this fragment has registered; it is null before the first initView.
     */
    private var destinationListener: NavController.OnDestinationChangedListener? = null

    override fun layoutId(): Int = R.layout.fragment_icloud_setting

    override fun createObserver() {
    }

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.customTopBar.setOnBackPressedListener {
            nav().navigateUp()
        }

        // Each switch gets its stored value before its listener is attached, so the initial
        // assignment does not write back to CacheUtil.
        mDatabind.switchAudio.isChecked = CacheUtil.isOpenAudio
        mDatabind.switchAudio.setOnCheckedChangeListener { _, isChecked ->
            CacheUtil.isOpenAudio = isChecked
        }

        mDatabind.switchFullScreen.isChecked = CacheUtil.isNotFullScreen
        mDatabind.switchFullScreen.setOnCheckedChangeListener { _, isChecked ->
            CacheUtil.isNotFullScreen = isChecked
        }

        mDatabind.switchSavePicture.isChecked = CacheUtil.isSavePicture
        mDatabind.switchSavePicture.setOnCheckedChangeListener { _, isChecked ->
            CacheUtil.isSavePicture = isChecked
        }

        mDatabind.switchLines.setItemOnClickListener {
            nav().navigateAction(R.id.action_icloudSettingFragment_to_switchLinesFragment)
        }
        mDatabind.switchLines.setRightText(when (App.line) {
            1 -> "线路一"
            2 -> "线路二"
            3 -> "线路三"
            else -> "默认"
        })
        val listener = NavController.OnDestinationChangedListener { _, destination, _ ->
            if (destination.id == R.id.icloudSettingFragment) {
                val rightText = when (mDatabind.switchLines.getRightText()) {
                    "线路一" -> 1
                    "线路二" -> 2
                    "线路三" -> 3
                    else -> 0
                }
                if (rightText != App.line) {
                    mDatabind.switchLines.setRightText(when (App.line) {
                        1 -> "线路一"
                        2 -> "线路二"
                        3 -> "线路三"
                        else -> "默认"
                    })
                    eventViewModel.switchLineEvent.value = true
                }
            }
        }
        // Removing any earlier listener first keeps a repeated initView from registering two of
        // them.
        destinationListener?.let { nav().removeOnDestinationChangedListener(it) }
        destinationListener = listener
        nav().addOnDestinationChangedListener(listener)
    }

    override fun onDestroy() {
        // Unregistered here so the listener, which reads and writes mDatabind, is no longer called
        // once the fragment is destroyed.
        destinationListener?.let { nav().removeOnDestinationChangedListener(it) }
        super.onDestroy()
    }

    override fun lazyLoadData() {
    }

}
