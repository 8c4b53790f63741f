/*
 * Runs the screen where a user resets a forgotten password or changes their password by phone
 * verification code. initView reads the mode from the intent and wires the views: the code button
 * asks LoginViewModel for an SMS code, and the confirm button checks the fields and submits the
 * reset. createObserver reacts to the view model's results. A successful code request stores
 * telUuid and starts the button's countdown. A successful reset shows a toast and closes the
 * screen, and the countdown's Disposable is released in onDestroy.
 */
package com.quaverio.ziwan.ui.activity.login

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.Observer
import com.blankj.utilcode.util.ToastUtils
import com.quaverio.ziwan.R
import com.quaverio.ziwan.app.base.BaseActivity
import com.quaverio.ziwan.app.ext.setDebouncedClickListener
import com.quaverio.ziwan.app.ext.setTextChangeListener
import com.quaverio.ziwan.app.ext.showCaptchaDialog
import com.quaverio.ziwan.app.ext.showMessage
import com.quaverio.ziwan.app.ext.startPhoneCodeCountDown
import com.quaverio.ziwan.app.util.RegexUtil
import com.quaverio.ziwan.databinding.ActivityForgetPasswordBinding
import com.quaverio.ziwan.ui.activity.MainActivity
import com.quaverio.ziwan.viewmodel.LoginViewModel
import io.reactivex.rxjava3.disposables.Disposable
import me.hgj.jetpackmvvm.ext.parseState
import me.hgj.jetpackmvvm.util.get

class ForgetPasswordActivity : BaseActivity<LoginViewModel, ActivityForgetPasswordBinding>()  {
    /**
     * Holds the running countdown on tvGetCode, so it can be stopped before a new one starts and
     * when the screen is destroyed.
     */
    private var mDisposable: Disposable? = null
    /**
     * 0 selects the "forget password" title and success toast; any other value selects the "update
     * password" versions.
     */
    var type = 0
    /**
     * Filled from the code request's result, or from the error message on code 206. It is sent
     * with the reset request, and stays empty if no code was requested.
     */
    var telUuid = ""
    override fun layoutId(): Int {
        return R.layout.activity_forget_password
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Falls back to 0 when the extra is absent.
        type = intent.get("type", 0) ?: 0
        mDatabind.customTopBar.setTitle(
            getString(
                if (type == 0) {
                    R.string.forget_password
                } else {
                    R.string.update_password
                }
            )

        )
        mDatabind.customTopBar.setOnBackPressedListener {
            finish()
        }

        mDatabind.tvGetCode.setDebouncedClickListener {
            // Requires exactly 11 characters and also a match with RegexUtil's phone pattern
            // before any request is sent.
            if (mDatabind.etAccount.text.toString().length==11&&
                RegexUtil.isValidPhoneNumber(mDatabind.etAccount.text.toString())){
                // The request uses type "updatePassword" in both modes.
                mViewModel.getPhoneCode(
                    mDatabind.etAccount.text.toString(),
                    type = "updatePassword"
                )
            }else{
                ToastUtils.showShort("请输入正确的手机号")
            }
        }
        // Checks run in a fixed order, and only the first failing check shows its toast. The
        // emptiness checks here use untrimmed text.
        mDatabind.btnConfirm.setOnClickListener {
            if (mDatabind.etAccount.text.toString().isEmpty()){
                ToastUtils.showShort("请输入手机号")
                return@setOnClickListener
            }
            if (mDatabind.etCode.text.toString().isEmpty()){
                ToastUtils.showShort("请输入验证码")
                return@setOnClickListener
            }
            if (mDatabind.etNewPassword.text.toString().isEmpty()){
                ToastUtils.showShort("请输入新密码")
                return@setOnClickListener
            }
            if (!RegexUtil.isPasswordValid(mDatabind.etNewPassword.text.toString())){
                ToastUtils.showShort("请输入正确的密码格式")
                return@setOnClickListener
            }

            mViewModel.forgetPassword(
                mDatabind.etAccount.text.toString(),
                mDatabind.etCode.text.toString(),
                telUuid,
                mDatabind.etNewPassword.text.toString()
            )
        }
        mDatabind.etAccount.setTextChangeListener {
            updateLoginButtonState()
        }
        mDatabind.etCode.setTextChangeListener {
            updateLoginButtonState()
        }
        mDatabind.etNewPassword.setTextChangeListener {
            updateLoginButtonState()
        }
    }
    override fun createObserver() {
        // parseState sends a success to the first lambda and a failure to the second.
        mViewModel.forgetResult.observe(this, Observer { resultState ->
            parseState(resultState, {
                ToastUtils.showShort(
                    if (type == 0) {
                        "重置密码成功"
                    } else {
                        "修改密码成功"
                    }
                )
                finish()
            }, {
                showMessage(it.errorMsg)
            })
        })
        mViewModel.phoneCodeResult.observe(this, Observer { resultState ->
            parseState(resultState, { s ->
                telUuid = s
                startCountDown()
            }, {
                // 206: a captcha must be solved first; the message carries the uuid
                if (it.errCode == 206){
                    // For 206 the error message is kept as telUuid and passed to the captcha
                    // dialog. The countdown starts only after the dialog's callback runs.
                    telUuid = it.errorMsg
                    showCaptchaDialog(it.errorMsg){
                        startCountDown()
                    }
                }else{
                    showMessage(it.errorMsg)
                }
            })
        })
        // When a token check succeeds, the screen opens MainActivity and then finishes itself.
        mViewModel.checkTokenResult.observe(this, Observer { resultState ->
            parseState(resultState, {
                startActivity(Intent(this@ForgetPasswordActivity,MainActivity::class.java))
                finish()
            }, {
                showMessage(it.errorMsg)
            })
        })
    }

    /**
     * Runs after each edit in any of the three fields.
     */
    private fun updateLoginButtonState() {
        val username = mDatabind.etAccount.text.toString().trim()
        val password = mDatabind.etCode.text.toString().trim()
        val newPass = mDatabind.etNewPassword.text.toString().trim()

        // The button is enabled only when the account, code and new password are all non-empty
        // after trimming. For example, a field holding only spaces keeps it disabled.
        mDatabind.btnConfirm.isEnabled =
            !(username.isEmpty() || password.isEmpty() || newPass.isEmpty())

    }
    private fun startCountDown() {
        // Cancels any earlier countdown so that two timers never update the same text view.
        mDisposable?.dispose()
        mDatabind.tvGetCode.startPhoneCodeCountDown(
            { mDisposable = it },
            text = getString(R.string.get_code)
        )
    }
    override fun onDestroy() {
        super.onDestroy()
        // Stops the countdown so it does not keep ticking after the activity is gone.
        mDisposable?.dispose()
    }
}
