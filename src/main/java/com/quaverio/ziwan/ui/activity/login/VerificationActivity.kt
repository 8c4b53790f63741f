/*
 * Completes a login that needs an SMS code. The account and password arrive as intent extras, and
 * a code with purpose "newdevice" is requested as soon as the view is set up. The id in the reply
 * is kept in telUuid. A completed 6-character code enables submit, which calls login with account,
 * password, telUuid and the code, and a successful login caches the session and opens
 * MainActivity.
 */
package com.quaverio.ziwan.ui.activity.login

import android.content.Intent
import android.os.Bundle
import com.blankj.utilcode.util.LogUtils
import com.quaverio.ziwan.R
import com.quaverio.ziwan.app.App
import com.quaverio.ziwan.app.base.BaseActivity
import com.quaverio.ziwan.app.ext.showMessage
import com.quaverio.ziwan.app.ext.hideSoftKeyboard
import com.quaverio.ziwan.app.util.CacheUtil
import com.quaverio.ziwan.databinding.ActivityVerificationBinding
import com.quaverio.ziwan.ui.activity.MainActivity
import com.quaverio.ziwan.viewmodel.LoginViewModel
import me.hgj.jetpackmvvm.ext.parseState

class VerificationActivity : BaseActivity<LoginViewModel, ActivityVerificationBinding>() {
    /**
     * Last code reported by the code view, read only when submit is tapped.
     */
    private var verifyCode:String = ""
    private lateinit var account:String
    private lateinit var password:String
    private var telUuid: String =""

    override fun layoutId() = R.layout.activity_verification

    override fun initView(savedInstanceState: Bundle?) {
        // Missing extras become empty strings, so both lateinit fields are set before any listener
        // can read them.
        account = intent.getStringExtra("account") ?: ""
        password = intent.getStringExtra("password") ?: ""
        LogUtils.e("account: "+ account)
        // Each completion callback updates the stored code and the submit button's state and hides
        // the keyboard. Submit is enabled only when the code length is 6.
        mDatabind.verificationCodeView.setOnCodeCompleteListener { code ->
            mDatabind.btnSubmit.isEnabled = code.length == 6
            verifyCode = code
            hideSoftKeyboard()
        }

        mDatabind.btnSubmit.setOnClickListener {
            mViewModel.login(account,password,telUuid,verifyCode)
        }
        
        // Posting defers the focus request until the view has been attached and laid out.
        mDatabind.verificationCodeView.post {
            mDatabind.verificationCodeView.requestInputFocus()
        }
        
        mDatabind.ivBack.setOnClickListener {
            finish()
        }

        // telUuid stays empty until phoneCodeResult answers, so a submit before then sends an
        // empty id.
        mViewModel.getPhoneCode(account,"","","newdevice")
    }

    override fun createObserver() {
        mViewModel.run {
            phoneCodeResult.observe(this@VerificationActivity) { it ->
                parseState(it, {
                    telUuid = it
                }, {
                    showMessage(it.errorMsg)
                })

            }
            // Unlike the registration flow, this also sets App.isLogin and stores the
            // account-token pair through CacheUtil.saveAccountToken.
            loginResult.observe(this@VerificationActivity) { state ->
                parseState(state, {
                    App.userid = it.uer_id
                    App.token = it.token
                    App.isLogin = true
                    CacheUtil.userId = it.uer_id
                    CacheUtil.token = it.token
                    CacheUtil.account = account
                    CacheUtil.saveAccountToken(account,it.token)
                    startActivity(Intent(this@VerificationActivity, MainActivity::class.java))
                    finish()
                }, {
                    showMessage(it.errorMsg)
                })
            }
        }
    }
}
