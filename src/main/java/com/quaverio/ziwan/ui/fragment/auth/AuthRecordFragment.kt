/*
 * Hosts two AuthRecordListFragment pages in a ViewPager2 with a tab indicator, one built with
 * pageIndex 1 and one with pageIndex 0, both sharing the isAuthorized flag read from the
 * "authStatus" argument. The pager is bound in initView to the still-empty fragments list, and
 * lazyLoadData fills that list and notifies the adapter and indicator, so the pages appear only
 * after that call. A dropdown on the top bar switches both pages between the two record kinds and
 * retitles the bar.
 */
package com.quaverio.ziwan.ui.fragment.auth

import android.graphics.Color
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.SizeUtils
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.enums.PopupAnimation
import com.quaverio.ziwan.R
import com.quaverio.ziwan.app.base.BaseFragment
import com.quaverio.ziwan.app.ext.bindViewPager2
import com.quaverio.ziwan.app.ext.init
import com.quaverio.ziwan.databinding.FragmentAuthRecordBinding
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.nav

/**
 * 账号授权记录
 */
class AuthRecordFragment : BaseFragment<BaseViewModel, FragmentAuthRecordBinding>() {

    /**
     * Tab titles, in the same order as fragment1 and fragment2 are added in lazyLoadData.
     */
    private val mTitles = arrayListOf("授权中", "已归还")
    private lateinit var fragment1: AuthRecordListFragment
    private lateinit var fragment2: AuthRecordListFragment

    private val fragments = ArrayList<Fragment>()

    private var isAuthorized = true

    override fun layoutId(): Int = R.layout.fragment_auth_record

    override fun initView(savedInstanceState: Bundle?) {
        // Only an authStatus of exactly 1 counts as authorized; a missing key reads as 0 and null
        // arguments compare as null, so both give false and the "被授权记录" title.
        isAuthorized = arguments?.getInt("authStatus") == 1
        // pageIndex 1 is the first tab, which is the list that shows the manage button; pageIndex
        // 0 is the second.
        fragment1 = AuthRecordListFragment.newInstance(1, isAuthorized)
        fragment2 = AuthRecordListFragment.newInstance(0, isAuthorized)
        mDatabind.customTopBar.setTitle(if (isAuthorized) "授权记录" else "被授权记录")

        mDatabind.customTopBar.setOnBackPressedListener {
            nav().navigateUp()
        }

        mDatabind.customTopBar.setOnFuncClickListener {
            showDropDownPopupWindow()
        }

        // The adapter is bound to the list while it is still empty; pages are added later in
        // lazyLoadData.
        mDatabind.viewPager.init(this, fragments, true)
        mDatabind.magicIndicator.bindViewPager2(
            mDatabind.viewPager, mTitles,
            textColorDefault = Color.parseColor("#999999"),
            textColorSelected = Color.parseColor("#222222"),
            indicatorColorSelected = Color.parseColor("#FFE60F"),
            isRadius = true
        ) { position ->
            println("当前页面$position")
        }
    }

    /**
     * Both list fragments get the same flag: picking item 0 ("授权记录") calls update(true) on each,
     * item 1 calls update(false), and the bar takes the picked text as its title.
     */
    private fun showDropDownPopupWindow() {
        XPopup.Builder(context)
            .maxHeight(SizeUtils.dp2px(300f))
            .popupAnimation(PopupAnimation.ScrollAlphaFromTop)
            .atView(mDatabind.customTopBar)
            .offsetX(SizeUtils.dp2px(15f))
            .asAttachList(
                arrayOf("授权记录", "被授权记录"), intArrayOf(),
                { position, text ->
                    fragment1.update(position == 0)
                    fragment2.update(position == 0)
                    mDatabind.customTopBar.setTitle(text)
                },
                R.layout.layout_dropdown1, R.layout.item_group1
            )
            .show()
    }

    override fun createObserver() {
    }

    override fun lazyLoadData() {
        fragments.add(fragment1)
        fragments.add(fragment2)

        // Both the indicator and the adapter were set up against the empty list, so each must be
        // told about the added pages.
        mDatabind.magicIndicator.navigator.notifyDataSetChanged()
        mDatabind.viewPager.adapter?.notifyDataSetChanged()
        // A limit equal to the page count (2) keeps both pages alive offscreen, so a dropdown
        // update reaches both list fragments.
        mDatabind.viewPager.offscreenPageLimit = fragments.size
        mDatabind.viewPager.currentItem = 0
    }
}
