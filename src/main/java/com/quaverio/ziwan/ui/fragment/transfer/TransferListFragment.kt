/*
 * Hosts the upload and download transfer lists as two pages of a ViewPager2 with a tab indicator,
 * and opens on the page index passed as "selectPage". initView binds the pager and tabs while the
 * page list is still empty. lazyLoadData then adds both pages, refreshes the indicator and
 * adapter, and jumps to the stored index. The shared eventViewModel links this container to its
 * pages. A selection event from either page swaps the toolbar for close and select-all controls,
 * and those controls post select-all true or false to the event of whichever page type currently
 * names.
 */
package com.quaverio.ziwan.ui.fragment.transfer

import android.graphics.Color
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.quaverio.ziwan.R
import com.quaverio.ziwan.app.base.BaseFragment
import com.quaverio.ziwan.app.eventViewModel
import com.quaverio.ziwan.app.ext.bindViewPager2
import com.quaverio.ziwan.app.ext.gone
import com.quaverio.ziwan.app.ext.init
import com.quaverio.ziwan.app.ext.initClose
import com.quaverio.ziwan.app.ext.showMessage
import com.quaverio.ziwan.app.ext.visible
import com.quaverio.ziwan.databinding.FragmentTransferListBinding
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.nav

/**
 * 转移列表容器
 */
class TransferListFragment: BaseFragment<BaseViewModel, FragmentTransferListBinding>() {
    /**
     * Index of the page that select-all and close act on: 0 for upload, 1 for download. It is set
     * from the arguments and then kept in step with the tab the user picks.
     */
    private var type: Int = 0
    private val fragments = arrayListOf<Fragment>()
    private val mTitles = arrayListOf("上传", "下载")
    private var isClickable = true

    override fun layoutId(): Int = R.layout.fragment_transfer_list

    override fun initView(savedInstanceState: Bundle?) {
        // A missing key yields 0, the upload page; the !! only throws when the fragment has no
        // arguments at all.
        type = arguments?.getInt("selectPage")!!
        mDatabind.toolbar.initClose(backgroundColor = requireContext().getColor(R.color.background)) {
            nav().navigateUp()
        }

        mDatabind.viewPager.init(this, fragments, false)
        // The trailing callback receives the tab index the user selects, so type always names the
        // visible page for the buttons below.
        mDatabind.magicIndicator.bindViewPager2(
            mDatabind.viewPager,
            mTitles,
            Color.parseColor("#999999"),
            Color.parseColor("#222222"),
            Color.parseColor("#FFE60F"),
            true
        ){index ->
            type = index
        }

        // Leaves selection mode: it clears select-all on the current page's event and then
        // restores the toolbar. A type other than 0 or 1 posts nothing but still restores the
        // views.
        mDatabind.ivClose.setOnClickListener {
            when(type){
                0 -> eventViewModel.transferUploadAllSelectedEvent.value = false
                1 -> eventViewModel.transferDownloadAllSelectedEvent.value = false
            }
            mDatabind.ivClose.gone()
            mDatabind.tvAllSelect.gone()
            mDatabind.toolbar.visible()
            isClickable = true
        }

        mDatabind.tvAllSelect.setOnClickListener {
            when(type){
                0 -> eventViewModel.transferUploadAllSelectedEvent.value = true
                1 -> eventViewModel.transferDownloadAllSelectedEvent.value = true
            }
        }
    }

    override fun createObserver() {
        // A selection event from either page switches the header in the same way, whichever page
        // sent it.
        eventViewModel.transferUploadSelectedEvent.observeInFragment(this) {
            mDatabind.ivClose.visible()
            mDatabind.tvAllSelect.visible()
            mDatabind.toolbar.gone()
            isClickable = false
        }

        eventViewModel.transferDownloadSelectedEvent.observeInFragment(this) {
            mDatabind.ivClose.visible()
            mDatabind.tvAllSelect.visible()
            mDatabind.toolbar.gone()
            isClickable = false
        }

        eventViewModel.serverErrorEvent.observeInFragment(this) {
            showMessage("服务器异常，请联系客服")
        }
    }


    override fun lazyLoadData() {
        fragments.add(UploadListFragment())
        fragments.add(DownloadListFragment())
        mDatabind.magicIndicator.navigator.notifyDataSetChanged()
        mDatabind.viewPager.adapter?.notifyDataSetChanged()
        // With two pages, this limit keeps both pages created while the other one is shown.
        mDatabind.viewPager.offscreenPageLimit = fragments.size
        // Set after the pages exist and the adapter is notified, so the requested index can be
        // shown; without a smooth scroll, which the pager (not yet laid out) would never finish.
        mDatabind.viewPager.setCurrentItem(type, false)
    }
}
