/*
 * Manages saved accounts: onResume rebuilds the list from CacheUtil's stored account tokens and
 * marks the entry whose key equals CacheUtil.account. Tapping an unmarked entry asks the view
 * model to log in with that entry's token. createObserver handles the result: it either saves the
 * new session into App and CacheUtil and returns to the main screen, or offers a re-login when the
 * returned token is empty. Deleting an entry drops its cached token and its row, and adding an
 * account opens the login activity with an isAddAccount flag.
 */
package com.quaverio.ziwan.ui.fragment.my

import android.os.Bundle
import androidx.lifecycle.Observer
import com.blankj.utilcode.util.ToastUtils
import com.quaverio.ziwan.R
import com.quaverio.ziwan.app.App
import com.quaverio.ziwan.app.base.BaseFragment
import com.quaverio.ziwan.app.eventViewModel
import com.quaverio.ziwan.app.ext.gone
import com.quaverio.ziwan.app.ext.setNbOnItemChildClickListener
import com.quaverio.ziwan.app.ext.setNbOnItemClickListener
import com.quaverio.ziwan.app.ext.showCustomDialog
import com.quaverio.ziwan.app.ext.visible
import com.quaverio.ziwan.app.util.CacheUtil
import com.quaverio.ziwan.data.model.AccountModel
import com.quaverio.ziwan.data.model.bean.LoginBean
import com.quaverio.ziwan.databinding.FragmentAccountManageBinding
import com.quaverio.ziwan.ui.adapter.AccountManageAdapter
import com.quaverio.ziwan.viewmodel.AccountManageViewModel
import me.hgj.jetpackmvvm.ext.nav

/**
 * 描述	      账号管理
 */
class AccountManageFragment :
    BaseFragment<AccountManageViewModel, FragmentAccountManageBinding>() {

    /**
     * 账号列表
     */
    private val accountManageAdapter: AccountManageAdapter by lazy {
        // Starts empty; rows come only from the setList call in onResume.
        AccountManageAdapter(arrayListOf())
    }

    override fun layoutId(): Int = R.layout.fragment_account_manage

    override fun createObserver() {
        //登录
        mViewModel.loginBeanResult.observe(viewLifecycleOwner, Observer<LoginBean> {
            // An empty token marks a failed switch and a non-empty one is treated as a live
            // session; indexOfFirst yields -1 when no row's account equals the returned username.
            if (it.token.isNotEmpty()) {
                //账号切换成功
                accountManageAdapter.selectAccount(
                    accountManageAdapter.data.indexOfFirst { accountModel ->
                        accountModel.account == it.username
                    }
                )
                // App and CacheUtil are both updated before the event fires and the back stack is
                // popped, so observers of accountSwitchSuccessEvent already see the new user and
                // token.
                App.userid = it.uer_id
                App.token = it.token
                CacheUtil.account = it.username
                CacheUtil.token = it.token
                ToastUtils.showShort("账号切换成功")
                eventViewModel.accountSwitchSuccessEvent.value = true
                // With inclusive set to false, this pops down to mainFragment and keeps
                // mainFragment itself.
                nav().popBackStack(R.id.mainFragment, false)
            } else {//token失效，重新登录
                // The username is stored as the current account only on the dialog's positive
                // action, just before tokenExpiresEvent is raised.
                showCustomDialog(
                    title = "账号切换失败",
                    content = "token失效，请重新登陆",
                    positiveAction = { _ ->
                        CacheUtil.account = it.username
                        eventViewModel.tokenExpiresEvent.value = true
                    }
                )
            }
        })
    }

    override fun initView(savedInstanceState: Bundle?) {

        //返回
        mDatabind.ivBack.setOnClickListener {
            nav().navigateUp()
        }

        //编辑
        mDatabind.ivEdit.setOnClickListener {
            // Both the edit and done buttons call editMode; they differ only in which of ivEdit
            // and tvAchieve is left visible.
            accountManageAdapter.editMode()
            mDatabind.ivEdit.gone()
            mDatabind.tvAchieve.visible()
        }

        //完成
        mDatabind.tvAchieve.setOnClickListener {
            accountManageAdapter.editMode()
            mDatabind.ivEdit.visible()
            mDatabind.tvAchieve.gone()
        }

        mDatabind.rvAccounts.apply {
            adapter = accountManageAdapter
        }

        //点击切换账号
        accountManageAdapter.setNbOnItemClickListener { _, _, position ->
            if (!accountManageAdapter.data[position].isChecked) {
                // Checked rows are skipped so the current account is not logged in again.
                mViewModel.loginByToken(
                    accountManageAdapter.data[position].token,
                    accountManageAdapter.data[position].account
                )
            }
        }

        // Registering iv_delete here is what lets the child-click listener below receive taps on
        // it.
        accountManageAdapter.addChildClickViewIds(R.id.iv_delete)

        accountManageAdapter.setNbOnItemChildClickListener { _, view, position ->
            if (view.id == R.id.iv_delete) {
                // The account is read from data[position] before removeAt; reversing the two would
                // remove the token of the row that shifts into that position.
                CacheUtil.removeAccountToken(
                    accountManageAdapter.data[position].account
                )
                accountManageAdapter.removeAt(position)
            }
        }

        //添加账号
        mDatabind.tvAddAccount.setOnClickListener {
            val bundle = Bundle()
            bundle.putBoolean("isAddAccount", true)
            nav().navigate(R.id.action_accountManageFragment_to_loginActivity, bundle)
        }

    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so accounts added through the login activity appear when the user
        // returns.
        accountManageAdapter.setList(
            CacheUtil.getAccountTokens().map {
                AccountModel(it.key, it.value, it.key == CacheUtil.account)
            }
        )
    }

    override fun lazyLoadData() {
    }

}
