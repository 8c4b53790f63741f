/*
 * Runs phone-number registration. The user enters a phone number, asks for an SMS code, types the
 * code and a password, ticks the protocol box and submits. Clicks and text changes call
 * LoginViewModel, and the results come back through the LiveData observers set up in
 * createObserver. The id returned by the code request is kept in telUuid and sent with register. A
 * successful register calls login with the same phone and password, and a successful login caches
 * the session and opens MainActivity.
 */
package com.quaverio.ziwan.ui.activity.login

import android.content.Intent
import android.os.Bundle
import com.blankj.utilcode.util.ToastUtils
import com.quaverio.ziwan.R
import com.quaverio.ziwan.app.App
import com.quaverio.ziwan.app.base.BaseActivity
import com.quaverio.ziwan.app.ext.setDebouncedClickListener
import com.quaverio.ziwan.app.ext.setTextChangeListener
import com.quaverio.ziwan.app.ext.startPhoneCodeCountDown
import com.quaverio.ziwan.app.ext.showCaptchaDialog
import com.quaverio.ziwan.app.ext.showMessage
import com.quaverio.ziwan.app.util.CacheUtil
import com.quaverio.ziwan.app.util.RegexUtil
import com.quaverio.ziwan.databinding.ActivityRegisterBinding
import com.quaverio.ziwan.ui.activity.MainActivity
import com.quaverio.ziwan.ui.activity.WebActivity
import com.quaverio.ziwan.viewmodel.LoginViewModel
import io.reactivex.rxjava3.disposables.Disposable
import me.hgj.jetpackmvvm.ext.parseState

class RegisterActivity : BaseActivity<LoginViewModel, ActivityRegisterBinding>() {
    /**
     * Subscription of the running get-code countdown. It is replaced on each restart and disposed
     * in onDestroy.
     */
    private var mDisposable: Disposable? = null
    /**
     * Id from the code request, or taken from errorMsg on error code 206. It stays empty until a
     * code request answers and is passed to register as it stands.
     */
    var telUuid: String =""
    override fun layoutId() = R.layout.activity_register

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.customTopBar.setOnBackPressedListener { 
            finish() 
        }
        // The three links differ only in the integer "type" extra handed to WebActivity: 2, 10 and
        // 9.
        mDatabind.tvPrivacy.setOnClickListener {
            val intent = Intent(this, WebActivity::class.java)
            intent.putExtra("type", 2)
            startActivity(intent)
        }
        mDatabind.tvProtocal.setOnClickListener {
            val intent = Intent(this, WebActivity::class.java)
            intent.putExtra("type", 10)
            startActivity(intent)
        }
        mDatabind.tvDisclaimer.setOnClickListener {
            val intent = Intent(this, WebActivity::class.java)
            intent.putExtra("type", 9)
            startActivity(intent)
        }

        // A code is requested with purpose "register" only if the phone text is exactly 11
        // characters and passes RegexUtil.isValidPhoneNumber. Otherwise a toast asks for a correct
        // number.
        mDatabind.tvGetCode.setDebouncedClickListener {
            if(mDatabind.etPhone.text.toString().length == 11 && RegexUtil.isValidPhoneNumber(mDatabind.etPhone.text.toString())){
                mViewModel.getPhoneCode(mDatabind.etPhone.text.toString(),"","","register")
            }else{
                ToastUtils.showShort("请输入正确的手机号")
            }
        }

        // Checks run in order: phone present, code present, password present, password format. The
        // first failure shows a toast and returns. The phone's format is not rechecked here, and
        // telUuid is sent even if no code request has answered yet.
        mDatabind.btnConfirm.setOnClickListener {
            if (mDatabind.etPhone.text.toString().isEmpty()) {
                ToastUtils.showShort("请输入手机号")
                return@setOnClickListener
            }
            
            if (mDatabind.etCode.text.toString().isEmpty()) {
                ToastUtils.showShort("请输入验证码")
                return@setOnClickListener
            }
            if(mDatabind.etPassword.text.toString().isEmpty()){
                ToastUtils.showShort("请输入密码")
                return@setOnClickListener
            }
            if(!RegexUtil.isPasswordValid(mDatabind.etPassword.text.toString())){
                ToastUtils.showShort("请输入正确的密码格式")
                return@setOnClickListener
            }
            mViewModel.register(mDatabind.etPhone.text.toString(),mDatabind.etCode.text.toString(),telUuid,mDatabind.etPassword.text.toString(),"",0)
        }
        // A change to any of the three fields or to the checkbox recomputes whether confirm is
        // enabled.
        mDatabind.etPhone.setTextChangeListener {
            updateButtonState()
        }
        mDatabind.etCode.setTextChangeListener {
            updateButtonState()
        }
        mDatabind.etPassword.setTextChangeListener {
            updateButtonState()
        }
        mDatabind.chkProtocol.setOnCheckedChangeListener { _, _ ->
            updateButtonState()
        }
    }
    /**
     * Confirm is enabled only when phone, code and password are non-empty after trim and the
     * protocol box is checked. For example, a code field holding two spaces trims to "" and keeps
     * the button disabled.
     */
    private fun updateButtonState() {
        val account = mDatabind.etPhone.text.toString().trim()
        val password = mDatabind.etCode.text.toString().trim()
        val password1 = mDatabind.etPassword.text.toString().trim()
        val isChecked = mDatabind.chkProtocol.isChecked
        mDatabind.btnConfirm.isEnabled = account.isNotEmpty() && password.isNotEmpty() && password1.isNotEmpty() && isChecked
    }
    override fun createObserver() {
        mViewModel.run {
            // On success the returned id goes into telUuid and the countdown starts. Error code
            // 206 instead carries the id in errorMsg and shows a captcha dialog, whose callback
            // starts the countdown. Any other error only shows its message.
            phoneCodeResult.observe(this@RegisterActivity) { it ->
                parseState(it, {
                    telUuid = it
                    startCountDown()
                },{
                    if (it.errCode == 206) {
                        telUuid = it.errorMsg
                        showCaptchaDialog(telUuid){
                            startCountDown()
                        }
                    }else{
                        showMessage(it.errorMsg)
                    }
                })

            }
            // Register success does not navigate by itself. It logs in with the current phone and
            // password text, and the loginResult observer handles the rest.
            registerResult.observe(this@RegisterActivity){it ->
                parseState(it, {
                    mViewModel.login(mDatabind.etPhone.text.toString(),mDatabind.etPassword.text.toString(),"","")
                },{
                    showMessage(it.errorMsg)
                })
            }
            checkTokenResult.observe(this@RegisterActivity) { state ->
                parseState(state, {
                    startActivity(Intent(this@RegisterActivity, MainActivity::class.java))
                    finish()
                }, {
                    showMessage(it.errorMsg)
                })
            }
            // Token and user id are written to both CacheUtil and App. The account is stored
            // trimmed and the login flag is set before MainActivity opens and this screen
            // finishes.
            loginResult.observe(this@RegisterActivity) { state ->
                parseState(state, {
                    CacheUtil.token = it.token
                    CacheUtil.userId = it.uer_id
                    App.userid = it.uer_id
                    App.token = it.token
                    CacheUtil.account = mDatabind.etPhone.text.toString().trim()
                    CacheUtil.setIsLogin(true)
                    startActivity(Intent(this@RegisterActivity, MainActivity::class.java))
                    finish()
                }, {
                    showMessage(it.errorMsg)
                })
            }
        }
    }
    /**
     * Disposing the previous subscription first keeps two countdowns from driving the button at
     * once. The extension hands the new Disposable back through onStart.
     */
    private fun startCountDown() {
        mDisposable?.dispose() // 先取消已存在的订阅
        mDatabind.tvGetCode.startPhoneCodeCountDown(
            onStart = { disposable -> mDisposable = disposable },
            text = getString(R.string.get_code)
        )
    }

    override fun onDestroy() {
        // Disposing here stops a countdown that is still running when the activity is destroyed.
        super.onDestroy()
        mDisposable?.dispose()
    }
}
