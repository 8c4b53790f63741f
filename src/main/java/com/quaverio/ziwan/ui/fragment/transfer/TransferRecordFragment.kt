/*
 * Hosts two record tabs, each a TransferRecordListFragment, outgoing first and incoming second, in
 * a ViewPager2 tied to a MagicIndicator.
 */
package com.quaverio.ziwan.ui.fragment.transfer

import android.graphics.Color
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.quaverio.ziwan.R
import com.quaverio.ziwan.app.base.BaseFragment
import com.quaverio.ziwan.app.ext.bindViewPager2
import com.quaverio.ziwan.app.ext.init
import com.quaverio.ziwan.databinding.FragmentTransferRecordBinding
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.nav

class TransferRecordFragment : BaseFragment<BaseViewModel, FragmentTransferRecordBinding>() {
    private lateinit var outFragment: TransferRecordListFragment
    private lateinit var inFragment: TransferRecordListFragment
    /**
     * Passed to the pager while still empty. lazyLoadData then appends the two pages and notifies
     * the adapter, so no page shows before lazy load.
     */
    private var fragments: ArrayList<Fragment> = ArrayList()
    /**
     * The order matches the fragments list: index 0 is outgoing, index 1 is incoming.
     */
    private var titles: ArrayList<String> = arrayListOf("转出", "转入")

    override fun layoutId(): Int = R.layout.fragment_transfer_record

    override fun initView(savedInstanceState: Bundle?) {
        // Created here but only added to the pager in lazyLoadData.
        outFragment = TransferRecordListFragment.newInstance(true)
        inFragment = TransferRecordListFragment.newInstance(false)

        mDatabind.customTopBar.setTitle("转移记录")
        mDatabind.customTopBar.setOnBackPressedListener {
            nav().navigateUp()
        }
        mDatabind.customTopBar.setRightIconVisible(false)
        mDatabind.viewPager.init(this, fragments, true)

        mDatabind.magicIndicator.bindViewPager2(
            mDatabind.viewPager,
            titles,
            Color.parseColor("#999999"),
            Color.parseColor("#222222"),
            Color.parseColor("#FFE60F"),
            true
        ){

        }
    }

    override fun lazyLoadData() {
        fragments.add(outFragment)
        fragments.add(inFragment)
        mDatabind.magicIndicator.navigator.notifyDataSetChanged()
        mDatabind.viewPager.adapter?.notifyDataSetChanged()
        // With two fragments, both pages stay alive offscreen.
        mDatabind.viewPager.offscreenPageLimit = fragments.size
        mDatabind.viewPager.currentItem = 0
    }
}
