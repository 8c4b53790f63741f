/*
 * Hosts six local-file tabs for upload, pairing a magic indicator with a ViewPager2. initView
 * binds the pager to the fragment list while that list is still empty. lazyLoadData later fills
 * the same list and notifies both the pager adapter and the indicator. The top bar's back button
 * navigates up, and its function button opens the transfer list.
 */
package com.quaverio.ziwan.ui.fragment.cloud

import android.graphics.Color
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.quaverio.ziwan.R
import com.quaverio.ziwan.app.base.BaseFragment
import com.quaverio.ziwan.app.ext.bindViewPager2
import com.quaverio.ziwan.app.ext.init
import com.quaverio.ziwan.databinding.FragmentFileUploadBinding
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.nav
import me.hgj.jetpackmvvm.ext.navigateAction

class FileUploadFragment : BaseFragment<BaseViewModel, FragmentFileUploadBinding>() {
    /**
     * Passed to the pager in initView while still empty, then filled in lazyLoadData.
     */
    private var fragments = ArrayList<Fragment>()
    /**
     * Order must match the fragments added in lazyLoadData, since title i labels page i.
     */
    private var mTitles = arrayListOf(
        "本机应用",
        "安装包",
        "文档",
        "图片",
        "音频",
        "视频"
    )
    private var isClickable = true
    override fun layoutId(): Int = R.layout.fragment_file_upload

    override fun initView(savedInstanceState: Bundle?) {
        showLoading("正在加载中")
        mDatabind.customTopBar.setOnBackPressedListener { nav().navigateUp() }
        mDatabind.customTopBar.setOnFuncClickListener { toTransferList() }
        mDatabind.viewPager.init(this, fragments, true)
        mDatabind.magicIndicator.bindViewPager2(mDatabind.viewPager,
            mTitles,
            Color.parseColor("#666666"),
            Color.parseColor("#000000"),
            Color.parseColor("#FBB044"),
            true,
            false) { }



    }

    private fun toTransferList() {
        val data = Bundle()
        // Asks the transfer list to open on its first page.
        data.putInt("selectPage", 0)
        nav().navigateAction(R.id.action_fileUploadFragment_to_transferListFragment, data)
    }

    override fun createObserver() {}
    override fun lazyLoadData() {
        //lazy loading data
        fragments.add(LocalAppListFragment())
        fragments.add(LocalApkListFragment())
        fragments.add(LocalFileListFragment())
        fragments.add(LocalImageListFragment())
        fragments.add(LocalAudioListFragment())
        fragments.add(LocalVideoListFragment())


        // Both are notified because the fragment list grew after the pager and indicator were
        // bound.
        mDatabind.magicIndicator.navigator.notifyDataSetChanged()
        mDatabind.viewPager.adapter?.notifyDataSetChanged()
        // Keeps all six pages alive, so switching tabs does not recreate them.
        mDatabind.viewPager.offscreenPageLimit = fragments.size
        mDatabind.viewPager.currentItem = 0

    }



}
