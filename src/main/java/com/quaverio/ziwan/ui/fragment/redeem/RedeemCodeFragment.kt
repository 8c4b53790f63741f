/*
 * Offers two redeem-code flows and starts the chosen one by navigation with a "type" argument: 0
 * goes straight to code entry, while 1 goes to device model selection first. The back button only
 * navigates up.
 */
package com.quaverio.ziwan.ui.fragment.redeem

import android.os.Bundle
import androidx.core.os.bundleOf
import com.quaverio.ziwan.R
import com.quaverio.ziwan.app.base.BaseFragment
import com.quaverio.ziwan.databinding.FragmentRedeemCodeBinding
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.nav

/**
 * 文 件 名: RedeemCodeFragment
 * 介   绍: 选择兑换码类型
 */
class RedeemCodeFragment : BaseFragment<BaseViewModel, FragmentRedeemCodeBinding>() {
    override fun layoutId() = R.layout.fragment_redeem_code

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.customTopBar.setOnBackPressedListener {
            nav().navigateUp()
        }

        mDatabind.flSubscribe.setOnClickListener {
            nav().navigate(R.id.action_redeemCodeFragment_to_inputRedeemCodeFragment, bundleOf("type" to 0))
        }

        mDatabind.flRenewal.setOnClickListener {
            // Type 1 leads on to model and then device selection, and that screen passes type 1
            // again with the chosen device ids to code entry.
            nav().navigate(R.id.action_redeemCodeFragment_to_selectDevModelFragment, bundleOf("type" to 1))
        }
    }
}
