/*
 * Lets the signed-in user set a security password after SMS verification. initView shows the
 * masked account phone and the highlighted instructions, wires the get-code and confirm buttons,
 * and enables confirm only while all three fields are non-empty. A code request goes through the
 * view model, and createObserver stores the returned telUuid and starts the resend countdown.
 * submitSecurityPassword requires that telUuid before it calls setSecurityCode, and on success
 * App.hasSecurityCode is set and the screen navigates back. The countdown's Disposable is kept so
 * that a restarted countdown or a destroyed view can dispose it.
 */
package com.quaverio.ziwan.ui.fragment.my

import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import com.blankj.utilcode.util.ToastUtils
import com.quaverio.ziwan.R
import com.quaverio.ziwan.app.App
import com.quaverio.ziwan.app.base.BaseFragment
import com.quaverio.ziwan.app.ext.setDebouncedClickListener
import com.quaverio.ziwan.app.ext.setTextChangeListener
import com.quaverio.ziwan.app.ext.showCaptchaDialog
import com.quaverio.ziwan.app.ext.showMessage
import com.quaverio.ziwan.app.ext.startPhoneCodeCountDown
import com.quaverio.ziwan.app.util.CacheUtil
import com.quaverio.ziwan.app.util.RegexUtil
import com.quaverio.ziwan.databinding.FragmentSecurityPasswordBinding
import com.quaverio.ziwan.viewmodel.SecurityPasswordViewModel
import io.reactivex.rxjava3.disposables.Disposable
import me.hgj.jetpackmvvm.ext.nav
import me.hgj.jetpackmvvm.ext.parseState

class SecurityPasswordFragment : BaseFragment<SecurityPasswordViewModel, FragmentSecurityPasswordBinding>() {

    /**
     * Set from the phone-code result, or from the error message on code 206; it stays empty until
     * then, and submitSecurityPassword refuses to submit while it is empty.
     */
    private var telUuid: String = ""
    /**
     * Handle of the running resend countdown, disposed before another one starts and in
     * onDestroyView.
     */
    private var countDownDisposable: Disposable? = null

    override fun layoutId() = R.layout.fragment_security_password

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.customTopBar.setOnBackPressedListener {
            nav().navigateUp()
        }

        bindMaskedPhone()
        bindInstructionText()

        mDatabind.tvGetCode.setDebouncedClickListener { requestSmsCode() }

        mDatabind.btnConfirm.setOnClickListener {
            submitSecurityPassword()
        }

        // All three fields share one listener so the confirm button reflects their combined state
        // after every edit.
        mDatabind.etCode.setTextChangeListener { updateConfirmButtonState() }
        mDatabind.etNewPassword.setTextChangeListener { updateConfirmButtonState() }
        mDatabind.etConfirmPassword.setTextChangeListener { updateConfirmButtonState() }
    }

    override fun createObserver() {
        // Observed with viewLifecycleOwner so updates stop once the view is destroyed.
        mViewModel.phoneCodeResult.observe(viewLifecycleOwner) { resultState ->
            parseState(resultState, {
                telUuid = it
                startCountDown()
            }, {
                // Error code 206 is not shown as a plain message: its errorMsg is kept as telUuid
                // and passed to the captcha dialog, and the countdown starts only from the
                // dialog's callback.
                if (it.errCode == 206) {
                    telUuid = it.errorMsg
                    showCaptchaDialog(it.errorMsg) {
                        startCountDown()
                    }
                } else {
                    showMessage(it.errorMsg)
                }
            })
        }

        mViewModel.setSecurityCodeResult.observe(viewLifecycleOwner) { resultState ->
            parseState(resultState, {
                // Records globally that the user now has a security code before leaving the
                // screen.
                App.hasSecurityCode = true
                ToastUtils.showShort("安全密码设置成功")
                nav().navigateUp()
            }, {
                showMessage(it.errorMsg)
            })
        }
    }

    private fun bindMaskedPhone() {
        val account = CacheUtil.account
        // Hide the middle four digits of the phone number
        val maskedPhone = if (account.length >= 11) {
            // replaceRange(3, 7) swaps indices 3 to 6, so 13812345678 becomes 138****5678;
            // accounts shorter than 11 characters are shown unmasked.
            account.replaceRange(3, 7, "****")
        } else {
            account
        }
        mDatabind.tvPhone.text = getString(R.string.security_password_phone_label, maskedPhone)
    }

    private fun bindInstructionText() {
        val fullText = getString(R.string.security_password_instruction_content)
        val spannable = SpannableString(fullText)
        val highlightColor = Color.parseColor("#F56C6C")

        val warningText = "请牢记您的安全密码，妥善保管，切勿将安全密码泄露给他人，避免您的云手机被盗而造成财产损失。"
        // indexOf returns -1 when the resource text lacks this sentence, and then no span is
        // applied; only the first occurrence is coloured.
        val warningStart = fullText.indexOf(warningText)
        if (warningStart >= 0) {
            spannable.setSpan(
                ForegroundColorSpan(highlightColor),
                warningStart,
                warningStart + warningText.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        // Each keyword colours only its first occurrence in the text; keywords that are absent are
        // skipped.
        listOf("转移云手机").forEach { keyword ->
            val start = fullText.indexOf(keyword)
            if (start >= 0) {
                spannable.setSpan(
                    ForegroundColorSpan(highlightColor),
                    start,
                    start + keyword.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }

        mDatabind.tvInstructionContent.text = spannable
    }

    private fun requestSmsCode() {
        val phone = CacheUtil.account
        // The cached account is checked before any request, so an invalid number never reaches the
        // view model.
        if (!RegexUtil.isValidPhoneNumber(phone)) {
            ToastUtils.showShort("手机号无效")
            return
        }

        mViewModel.getPhoneCode(phone)
    }

    private fun startCountDown() {
        // Disposes any earlier timer so it stops driving tvGetCode; the new disposable arrives
        // through onStart.
        countDownDisposable?.dispose()
        mDatabind.tvGetCode.startPhoneCodeCountDown(
            onStart = { disposable ->
                countDownDisposable = disposable
            },
            text = getString(R.string.get_code)
        )
    }

    private fun submitSecurityPassword() {
        val code = mDatabind.etCode.text.toString().trim()
        val password = mDatabind.etNewPassword.text.toString().trim()
        val confirmPassword = mDatabind.etConfirmPassword.text.toString().trim()

        // Checks run in order and stop at the first failure, so only one toast appears; the
        // telUuid check comes after all field checks.
        if (code.isEmpty()) {
            ToastUtils.showShort("请输入短信验证码")
            return
        }
        if (!RegexUtil.isSecurityPasswordValid(password)) {
            ToastUtils.showShort("请输入6-8位数字或字母的安全密码")
            return
        }
        if (password != confirmPassword) {
            ToastUtils.showShort("两次输入的安全密码不一致")
            return
        }
        if (telUuid.isEmpty()) {
            ToastUtils.showShort("请先获取验证码")
            return
        }

        mViewModel.setSecurityCode(
            code,
            telUuid,
            password
        )
    }

    private fun updateConfirmButtonState() {
        // Only tests non-emptiness after trimming; length, format and matching are enforced in
        // submitSecurityPassword.
        mDatabind.btnConfirm.isEnabled =
            mDatabind.etCode.text.toString().trim().isNotEmpty() &&
                mDatabind.etNewPassword.text.toString().trim().isNotEmpty() &&
                mDatabind.etConfirmPassword.text.toString().trim().isNotEmpty()
    }

    override fun onDestroyView() {
        // Stops the countdown before the view and its binding are torn down.
        countDownDisposable?.dispose()
        super.onDestroyView()
    }
}
