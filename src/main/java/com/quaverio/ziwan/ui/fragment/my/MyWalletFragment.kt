/*
 * Wallet screen that shows the points balance from userInfoResult. initView calls checkLogin once,
 * and rechargeSuccessEvent calls it again so the balance can refresh after a recharge. The
 * remaining buttons only navigate back, to recharge, or to recharge history.
 */
package com.quaverio.ziwan.ui.fragment.my

import android.os.Bundle
import androidx.lifecycle.Observer
import com.quaverio.ziwan.R
import com.quaverio.ziwan.app.base.BaseFragment
import com.quaverio.ziwan.app.eventViewModel
import com.quaverio.ziwan.data.model.bean.UserInfo
import com.quaverio.ziwan.databinding.FragmentMyWalletBinding
import com.quaverio.ziwan.viewmodel.AccountInfoViewModel
import me.hgj.jetpackmvvm.ext.nav

/**
 * 描述	      我的钱包
 */
class MyWalletFragment : BaseFragment<AccountInfoViewModel, FragmentMyWalletBinding>() {

    override fun layoutId(): Int = R.layout.fragment_my_wallet

    override fun createObserver() {
        // Observed with viewLifecycleOwner, so only the current view's tvBalance is written.
        mViewModel.userInfoResult.observe(viewLifecycleOwner, Observer<UserInfo> {
            //余额
            mDatabind.tvBalance.text = it.points.toString()
        })
        //充值成功
        eventViewModel.rechargeSuccessEvent.observeInFragment(this, Observer {
            // Repeats the initial checkLogin call instead of changing the balance locally.
            mViewModel.checkLogin()
        })
    }

    override fun initView(savedInstanceState: Bundle?) {
        //返回
        mDatabind.ivBack.setOnClickListener {
            nav().navigateUp()
        }

        //充值
        mDatabind.tvRecharge.setOnClickListener {
            nav().navigate(R.id.action_myWalletFragment_to_rechargeFragment)
        }

        //检验登录
        mViewModel.checkLogin()

        //充值记录
        mDatabind.tvRechargeHistory.setOnClickListener {
            nav().navigate(R.id.action_myWalletFragment_to_rechargeRecordFragment)
        }
    }


}
