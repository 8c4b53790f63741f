/*
 * Shows the number of codes redeemed, read from the "num" argument, and posts true to the shared
 * devFreshEvent. Both the back button and the complete button return to the main screen.
 */
package com.quaverio.ziwan.ui.fragment.redeem

import android.os.Bundle
import com.quaverio.ziwan.R
import com.quaverio.ziwan.app.base.BaseFragment
import com.quaverio.ziwan.app.eventViewModel
import com.quaverio.ziwan.databinding.FragmentRedeemSuccessBinding
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.nav

/**
 * 文 件 名: RedeemSuccessFragment
 * 介   绍: 兑换成功
 */
class RedeemSuccessFragment : BaseFragment<BaseViewModel, FragmentRedeemSuccessBinding>() {
    override fun layoutId() = R.layout.fragment_redeem_success

    override fun initView(savedInstanceState: Bundle?) {
        // The fallback of 1 applies only when there are no arguments at all. If the bundle exists
        // but has no "num", getInt returns 0.
        val num = arguments?.getInt("num") ?: 1
        mDatabind.customTopBar.setOnBackPressedListener {
            // With inclusive false, every screen above mainFragment is popped and mainFragment
            // stays on top, so the user does not step back into the redeem flow.
            nav().popBackStack(R.id.mainFragment, false)
        }

        mDatabind.btnComplete.setOnClickListener {
            nav().popBackStack(R.id.mainFragment, false)
        }

        mDatabind.tvDes.text = "已成功 $num 个兑换码"
        // This runs in initView, so the event is posted each time the view is created.
        eventViewModel.devFreshEvent.value = true
    }
}
