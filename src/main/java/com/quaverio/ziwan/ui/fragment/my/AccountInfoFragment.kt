/*
 * Shows the account-info screen: the masked account, user id and a password-strength hint, plus
 * rows that open password, account-management, security-password and real-name screens or copy the
 * account. The userInfoResult observer writes user data into CacheUtil, App flags and the view
 * model's isRealNameAuthed and hasMoney fields, and the click handlers read those fields later.
 * Both onResume and a true name-auth event call checkLogin again. The deregistration dialog checks
 * device, balance and authorization flags before calling userDelete, and a true delete result
 * opens login and finishes the activity.
 */
package com.quaverio.ziwan.ui.fragment.my

import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.widget.addTextChangedListener
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.lifecycle.lifecycleOwner
import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.ToastUtils
import com.quaverio.ziwan.R
import com.quaverio.ziwan.app.App
import com.quaverio.ziwan.app.base.BaseFragment
import com.quaverio.ziwan.app.eventViewModel
import com.quaverio.ziwan.app.ext.maskAccount
import com.quaverio.ziwan.app.ext.showCustomDialog
import com.quaverio.ziwan.app.util.CacheUtil
import com.quaverio.ziwan.databinding.FragmentAccountInfoBinding
import com.quaverio.ziwan.viewmodel.AccountInfoViewModel
import me.hgj.jetpackmvvm.ext.nav
import me.hgj.jetpackmvvm.ext.navigateAction

/**
 * @Description: 账户信息界面
 */

class AccountInfoFragment : BaseFragment<AccountInfoViewModel, FragmentAccountInfoBinding>() {

    override fun layoutId() = R.layout.fragment_account_info

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.customTopBar.setOnBackPressedListener {
            nav().navigateUp()
        }

        // Masks index 3 to 6 with four asterisks, e.g. "13812345678" becomes "138****5678"; a
        // shorter account is masked from index 3 to its end.
        mDatabind.itemPhone.setRightText(CacheUtil.account.maskAccount())
        mDatabind.itemUserId.setRightText(App.userid)
        // The hint is applied here, again in onResume and after each user-info result, because
        // App.passStrength can change while this screen is away.
        applyPasswordStrengthHint()

        //修改登录密码
        mDatabind.itemUpdatePassword.setItemOnClickListener {
            val bundle = Bundle()
            bundle.putInt("type", 1)
            nav().navigateAction(
                R.id.action_accountInfoFragment_to_forgetPasswordActivity,
                bundle
            )
        }
        //账号管理
        mDatabind.itemAccountManage.setItemOnClickListener {
            // When not logged in, the click does nothing.
            if (CacheUtil.isLogin) {
                nav().navigateAction(R.id.action_accountInfoFragment_to_accountManageFragment)
            }
        }
        //安全密码
        mDatabind.itemSafePassword.setItemOnClickListener {
            nav().navigateAction(R.id.action_accountInfoFragment_to_securityPasswordFragment)
        }
        //实名验证
        mDatabind.itemRealnameAuth.setItemOnClickListener {
            // isRealNameAuthed stays false until a userInfoResult with authState 1 arrives, so a
            // click before the first result sends false.
            nav().navigateAction(
                R.id.action_accountInfoFragment_to_nameAuthFragment,
                bundleOf(
                    "isAuthed" to mViewModel.isRealNameAuthed
                )

            )
        }
        //绑定QQ
        mDatabind.itemBindQq.setItemOnClickListener {
            ToastUtils.showShort("开发中,敬请期待...")
        }
        //绑定微信
        mDatabind.itemBindWecaht.setItemOnClickListener {
            ToastUtils.showShort("开发中,敬请期待...")
        }
        //绑定手机
        mDatabind.itemBindPhone.setItemOnClickListener {
            ToastUtils.showShort("开发中,敬请期待...")
        }
        //第三方登录管理
        mDatabind.itemThirdLogin.setItemOnClickListener {
            ToastUtils.showShort("开发中,敬请期待...")
        }
        //注销账号
        mDatabind.itemLoginOut.setItemOnClickListener {
            showSafeReminderDialog()
        }
        //复制账号
        mDatabind.itemPhone.setItemOnClickListener {
            // Copies the unmasked CacheUtil.account, even though the row shows the masked form.
            ClipboardUtils.copyText(CacheUtil.account)
            ToastUtils.showShort("复制成功")
        }
    }

    private fun showSafeReminderDialog() {
        // requireContext throws if the fragment is detached, and the dialog is tied to
        // viewLifecycleOwner so it follows the view's lifecycle.
        requireContext().let {
            val dialog = MaterialDialog(it)
            dialog.cornerRadius(res = R.dimen.dp12)
                .cancelOnTouchOutside(false)
                .customView(R.layout.dialog_safe_reminder)
                .lifecycleOwner(viewLifecycleOwner)
            val text = "注销账号，将会删除你账户的全部数据与个人信息，且账号不可再使用。确认执行注销账号操作吗?"
            val spannableString = SpannableString(text)
            val redForegroundColorSpan = ForegroundColorSpan(Color.parseColor("#FFFE3253"))
            //左闭右开
            spannableString.setSpan(
                redForegroundColorSpan,
                23,
                31,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            dialog.findViewById<TextView>(R.id.tv_remind_tip).text = spannableString
            val passwordEdit = dialog.findViewById<EditText>(R.id.et_password)
            // Confirm is enabled only while the password field is non-empty, and its state before
            // any typing comes from the layout.
            passwordEdit.addTextChangedListener(afterTextChanged = {
                dialog.findViewById<TextView>(R.id.btn_confirm).isEnabled = it.toString().isNotEmpty()
            })
            dialog.findViewById<TextView>(R.id.tv_cancel).setOnClickListener {
                dialog.dismiss()
            }
            dialog.findViewById<TextView>(R.id.btn_confirm)
                .setOnClickListener {
                    // Order matters: an owned device or any positive points balance blocks first,
                    // then an authorized device. Only when neither applies is userDelete called
                    // with the typed password. For example, 0.5 points gives hasMoney true and
                    // shows the first warning.
                    if (App.hasDevice || mViewModel.hasMoney) {
                        // The positive action leaves this screen first, then opens the web
                        // activity with type 6.
                        showCustomDialog(
                            title = "安全提醒",
                            content = "我们检测到当前账户还有云手机未到期，请转移设备或待云手机到期后尝试注销流程哦",
                            positiveAction = {
                                nav().navigateUp()
                                nav().navigateAction(
                                    R.id.action_mainFragment_to_webActivity,
                                    bundleOf("type" to 6)
                                )
                            },
                            positiveButtonText = "联系客服"
                        )
                    } else if (App.hasAuthedDevice) {
                        showCustomDialog(
                            title = "安全提醒",
                            content = "我们检测到你当前账号还有被授权的云手机，请自行取消授权后在重试...",
                            positiveAction = {},
                            negativeButtonText = ""
                        )
                    } else {
                        mViewModel.userDelete(passwordEdit.text.toString())
                    }
                    // Runs after all three branches, so after a warning the dialog is gone and the
                    // password must be typed again.
                    dialog.dismiss()
                }

            dialog.show()
        }
    }

    override fun onResume() {
        super.onResume()
        mViewModel.checkLogin()
        applyPasswordStrengthHint()
    }

    private fun applyPasswordStrengthHint() {
        // Returns early when detached, since ContextCompat.getColor below needs a Context.
        val context = this.context ?: return
        // 0 gives the set-login hint in red, 1 the weak hint in red, 2 the same weak hint in
        // orange. Any other value, negative ones included, gives the protect hint in gray.
        val (text, colorRes) = when (App.passStrength) {
            0 -> Pair(getString(R.string.pass_hint_set_login), R.color.red_FF3E58)
            1 -> Pair(getString(R.string.pass_hint_weak_simple), R.color.red_FF3E58)
            2 -> Pair(getString(R.string.pass_hint_weak_simple), R.color.orange_ff8425)
            else -> Pair(getString(R.string.pass_hint_protect_account), R.color.gray99)
        }

        mDatabind.itemUpdatePassword.setRightText(text)
        mDatabind.itemUpdatePassword.setRightTextColor(
            ContextCompat.getColor(
                context,
                colorRes
            )
        )
    }

    override fun createObserver() {
        mViewModel.userInfoResult.observe(viewLifecycleOwner, { user ->
            run {
                CacheUtil.user = user
                App.passStrength = user.passStrength
                // Any securityCode except the exact string "0" sets the flag true.
                App.hasSecurityCode = user.securityCode != "0"
                // Only an authState of exactly 1 counts as authed.
                mViewModel.isRealNameAuthed = user.authState == 1
                // These two fields are read later by the real-name click and by the deregistration
                // check.
                mViewModel.hasMoney = user.points > 0f
                // Shows the masked username from the result, while the copy handler still copies
                // CacheUtil.account.
                mDatabind.itemPhone.setRightText(user.username.maskAccount())
                applyPasswordStrengthHint()
            }
        })

        mViewModel.userDeleteResult.observe(viewLifecycleOwner, {
            // A false result is ignored and shows no message.
            if (it) {
                ToastUtils.showShort("注销申请成功")
                nav().navigateAction(R.id.action_accountInfoFragment_to_loginActivity)
                // Finishes the hosting activity after opening login, so Back cannot return to this
                // screen.
                requireActivity().finish()
            }
        })

        eventViewModel.nameAuthEvent.observeInFragment(this, {
            if (it) {
                // Only a true event triggers the check.
                mViewModel.checkLogin()
            }
        })
    }

    override fun lazyLoadData() {
    }
}
