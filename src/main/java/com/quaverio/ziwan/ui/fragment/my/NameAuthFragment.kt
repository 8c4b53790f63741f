/*
 * Shows a real-name verification form: the user enters a name and ID number, which are checked
 * locally and then submitted through the view model. Editability starts from the "isAuthed"
 * argument and is later set again from the auth state in arriving user info. Existing auth info is
 * fetched to prefill the fields, and a successful submission posts an app-wide event and goes
 * back.
 */
package com.quaverio.ziwan.ui.fragment.my

import android.os.Bundle
import com.blankj.utilcode.util.ToastUtils
import com.quaverio.ziwan.R
import com.quaverio.ziwan.app.base.BaseFragment
import com.quaverio.ziwan.app.eventViewModel
import com.quaverio.ziwan.app.util.RegexUtil
import com.quaverio.ziwan.databinding.FragmentNameAuthBinding
import com.quaverio.ziwan.viewmodel.AccountInfoViewModel
import me.hgj.jetpackmvvm.ext.nav

/**
 * 实名认证
 */
class NameAuthFragment : BaseFragment<AccountInfoViewModel, FragmentNameAuthBinding>() {

    override fun layoutId(): Int = R.layout.fragment_name_auth

    override fun initView(savedInstanceState: Bundle?) {
        // A missing argument counts as not verified, so the form starts editable.
        val isAuthed = arguments?.getBoolean("isAuthed", false) ?: false
        mDatabind.etRealName.isEnabled = !isAuthed
        mDatabind.etIdcard.isEnabled = !isAuthed
        mDatabind.btnCommit.isEnabled = !isAuthed
        mDatabind.btnCommit.text = if (isAuthed) "已认证" else "提交"

        mDatabind.customTopBar.setOnBackPressedListener { nav().navigateUp() }
        mDatabind.btnCommit.setOnClickListener {
            // The checks run in order and stop at the first failure, so only one toast is shown;
            // an empty name is reported before an empty ID.
            if (mDatabind.etRealName.text.toString().isEmpty()) {
                ToastUtils.showShort("请输入姓名")
                return@setOnClickListener
            }
            if (mDatabind.etIdcard.text.toString().isEmpty()) {
                ToastUtils.showShort("请输入身份证号")
                return@setOnClickListener
            }
            if (!RegexUtil.isValidIdCard(mDatabind.etIdcard.text.toString())) {
                ToastUtils.showShort("请输入正确的身份证号")
                return@setOnClickListener
            }
            mViewModel.realNameAuth(mDatabind.etRealName.text.toString(), mDatabind.etIdcard.text.toString())
        }
    }

    override fun lazyLoadData() {
        mViewModel.authInfo()
    }

    override fun createObserver() {
        mViewModel.realNameAuthResult.observe(viewLifecycleOwner) {
            if (it) {
                ToastUtils.showShort("实名认证成功")
                // Posts the shared event before leaving so that other screens observing it can
                // react.
                eventViewModel.nameAuthEvent.value = true
                nav().navigateUp()
            }
        }
        mViewModel.userInfoResult.observe(viewLifecycleOwner) {
            // Only authState 1 locks the form. Any other value unlocks it, even if the argument
            // had locked it, and the button text is left unchanged.
            if (it.authState == 1) {
                // 已认证，实名信息不可修改
                mDatabind.etRealName.isEnabled = false
                mDatabind.etIdcard.isEnabled = false
                mDatabind.btnCommit.isEnabled = false
            } else {
                mDatabind.etRealName.isEnabled = true
                mDatabind.etIdcard.isEnabled = true
                mDatabind.btnCommit.isEnabled = true
            }
        }
        mViewModel.authInfoResult.observe(viewLifecycleOwner) {
            // Overwrites any text the user has already typed if this result arrives late.
            mDatabind.etRealName.setText(it.Name)
            mDatabind.etIdcard.setText(it.IdNo)
        }
    }
}
