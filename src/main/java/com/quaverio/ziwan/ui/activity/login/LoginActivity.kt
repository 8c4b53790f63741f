/*
 * Runs a login screen that signs in either by password or by phone number plus SMS code, switched
 * by isPasswordLogin. Input and checkbox listeners call updateLoginButtonState, so the login
 * button is enabled only when the current mode's fields are valid. Requests go through
 * LoginViewModel, and createObserver handles the results: a successful login stores the session in
 * App and CacheUtil, then opens MainActivity. Requesting a code fills telUuid and starts a
 * countdown whose Disposable is kept in mDisposable. Push notification extras are shown as a
 * dialog both on creation and in onNewIntent.
 */
package com.quaverio.ziwan.ui.activity.login

import android.content.Intent
import android.graphics.Point
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.Log
import android.view.View
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.lifecycle.lifecycleOwner
import com.blankj.utilcode.util.ToastUtils
import com.quaverio.ziwan.R
import com.quaverio.ziwan.app.App
import com.quaverio.ziwan.app.eventViewModel
import com.quaverio.ziwan.app.base.BaseActivity
import com.quaverio.ziwan.app.ext.setDebouncedClickListener
import com.quaverio.ziwan.app.ext.setTextChangeListener
import com.quaverio.ziwan.app.ext.showCaptchaDialog
import com.quaverio.ziwan.app.ext.showCustomDialog
import com.quaverio.ziwan.app.ext.showMessage
import com.quaverio.ziwan.app.ext.startPhoneCodeCountDown
import com.quaverio.ziwan.app.util.CacheUtil
import com.quaverio.ziwan.app.util.RegexUtil
import com.quaverio.ziwan.databinding.ActivityLoginBinding
import com.quaverio.ziwan.ui.activity.MainActivity
import com.quaverio.ziwan.ui.activity.WebActivity
import com.quaverio.ziwan.viewmodel.LoginViewModel
import io.reactivex.rxjava3.disposables.Disposable
import me.hgj.jetpackmvvm.ext.parseState
import me.hgj.jetpackmvvm.ext.view.textString
import me.hgj.jetpackmvvm.ext.view.visibleOrGone

class LoginActivity : BaseActivity<LoginViewModel, ActivityLoginBinding>() {

    // 是否是添加账号
    private var isAddAccount = false
    override fun layoutId(): Int = R.layout.activity_login

    /**
     * Holds the running code-countdown subscription, so startCountDown and onDestroy can cancel
     * it.
     */
    private var mDisposable: Disposable? = null
    private var isPasswordLogin = true // 默认密码登录
    /**
     * Set from a successful phoneCodeResult, or from errorMsg when errCode is 206, and sent with
     * loginByCode. It stays empty until a code request gets an answer.
     */
    private var telUuid = ""

    override fun initView(savedInstanceState: Bundle?) {
        App.instance.initVcOperateSdk(applicationContext)
        CacheUtil.setFirst(false)
        // A missing extras bundle or a missing key both give false.
        isAddAccount = intent.getExtras()?.getBoolean("isAddAccount",false)?: false

        val activity = this // 保存Activity引用

        mDatabind.btnLogin.setOnClickListener {
            if (isPasswordLogin) {
                activity?.mViewModel?.login(mDatabind.etAccount.text.toString(), mDatabind.etPassword.text.toString())
            } else {
                activity?.mViewModel?.loginByCode(mDatabind.etAccount.text.toString(),mDatabind.etCode.text.toString(),telUuid)
            }
        }

        mDatabind.tvRegister.setOnClickListener {
            startActivity(Intent(this@LoginActivity, RegisterActivity::class.java))
        }


        mDatabind.tvSwitchLoginWay.setOnClickListener {
            // Flips the mode and swaps the two input rows. The button state is recomputed because
            // password mode and code mode require different fields.
            isPasswordLogin = !isPasswordLogin
            mDatabind.llPassword.visibleOrGone(isPasswordLogin)
            mDatabind.llCode.visibleOrGone(!isPasswordLogin)

            mDatabind.tvSwitchLoginWay.text = if (isPasswordLogin) "验证码登录" else "密码登录"

            mDatabind.tvPassword.text = if (isPasswordLogin) "密码" else "短信验证码"
            updateLoginButtonState()
        }

        mDatabind.tvForgetPassword.setOnClickListener {
            startActivity(Intent(this@LoginActivity, ForgetPasswordActivity::class.java))
        }

        mDatabind.tvPrivacy.setOnClickListener {
            startActivity(Intent(this, WebActivity::class.java).apply { putExtra("type",2) })
        }
        mDatabind.tvProtocal.setOnClickListener {
            startActivity(Intent(this, WebActivity::class.java).apply { putExtra("type",10) })
        }
        mDatabind.tvDisclaimer.setOnClickListener {
            startActivity(Intent(this, WebActivity::class.java).apply { putExtra("type",9) })
        }

        mDatabind.tvGetCode.setDebouncedClickListener {
            // Requires exactly 11 characters and a regex match before asking for a code. On
            // failure it shows a toast and sends no request.
            if (mDatabind.etAccount.text.toString().length != 11 || !RegexUtil.isValidPhoneNumber(mDatabind.etAccount.text.toString())) {
                ToastUtils.showShort("请输入正确的手机号")
                return@setDebouncedClickListener
            }
            mViewModel.getPhoneCode(mDatabind.etAccount.text.toString(), type = "login")
        }

        // 监听输入框
        mDatabind.etAccount.setTextChangeListener {
            updateLoginButtonState()
        }

        mDatabind.etPassword.setTextChangeListener {
            updateLoginButtonState()
        }

        mDatabind.etCode.setTextChangeListener {
            updateLoginButtonState()
        }

        // 协议勾选状态监听
        mDatabind.chkProtocol.setOnCheckedChangeListener { buttonView, isChecked ->
            updateLoginButtonState()
        }

        // 初始化登录按钮状态
        mDatabind.etAccount.setText(CacheUtil.account)
        // The cached account and password are filled in after all the listeners are attached.
        mDatabind.etPassword.setText(CacheUtil.password)

        // 添加Intent处理
        showNotificationDialogIfNeeded(intent)
    }
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // 更新当前Intent
        setIntent(intent)
        // 检查并处理消息
        showNotificationDialogIfNeeded(intent)
    }

    /**
     * Reads the notification title and alert text from the extras, treating missing keys as "". A
     * dialog appears only if at least one of the two is non-empty.
     */
    private fun showNotificationDialogIfNeeded(intent: Intent?) {
        intent?.extras?.let { extras ->
            val title = extras.getString("cn.jpush.android.NOTIFICATION_CONTENT_TITLE") ?: ""
            val content = extras.getString("cn.jpush.android.ALERT") ?: ""

            if (title.isNotEmpty() || content.isNotEmpty()) {
                showCustomDialog(title, content, negativeButtonText = "")
            }
        }
    }

    /**
     * Logs display information. Width in inches is estimated as pixels / density / 160, e.g.
     * 1080px at density 3 gives 360dp, which is 2.25in.
     */
    private fun LogParam(){
        // 获取屏幕尺寸
        val displayMetrics = DisplayMetrics()
        val point = Point()
        val display = windowManager.defaultDisplay
        display.getMetrics(displayMetrics)
        Log.e("ScreenSize", "Width: ${displayMetrics.widthPixels}px, Height: ${displayMetrics.heightPixels}px")
        // 输出屏幕的dpi
        Log.e("DPI", "DPI: ${displayMetrics.densityDpi}")

        // getRealSize reports the full display size, while getMetrics above may leave out areas
        // used by system decorations.
        windowManager.defaultDisplay.getRealSize(point)

        Log.e("PhysicalSize", "Width: ${point.x}px, Height: ${point.y}px")

        val widthInches = displayMetrics.widthPixels / displayMetrics.density / 160f
        val heightInches = displayMetrics.heightPixels / displayMetrics.density / 160f

        Log.e("PhysicalSizeInInch", "Width: ${widthInches}in, Height: ${heightInches}in")


    }

    /**
     * In both modes the trimmed account must be exactly 11 characters and the protocol box must be
     * checked. Password mode then needs any non-blank password. Code mode needs more than 4
     * characters, so "1234" keeps the button disabled and "12345" enables it.
     */
    private fun updateLoginButtonState() {
        val accountValid = mDatabind.etAccount.text.toString().trim().isNotEmpty() &&
                mDatabind.etAccount.text.toString().trim().length  == 11 &&
                mDatabind.chkProtocol.isChecked

        val passwordValid = if (isPasswordLogin) {
            mDatabind.etPassword.text.toString().trim().isNotEmpty()
        } else {
            mDatabind.etCode.text.toString().trim().isNotEmpty() &&
                    mDatabind.etCode.text.toString().trim().length > 4
        }

        mDatabind.btnLogin.isEnabled = accountValid && passwordValid
    }

    override fun createObserver() {
        mViewModel.loginResult.observe(this@LoginActivity) { resultState ->
            parseState(resultState, {
                // The account is read from the field when the response arrives, not when the
                // request was sent.
                var account = mDatabind.etAccount.text.toString().trim()

                App.userid = it.uer_id
                App.token = it.token
                App.isLogin = true

                CacheUtil.userId = it.uer_id
                CacheUtil.token = it.token
                CacheUtil.account = account
                // Saves the account together with its token, on top of the single account and
                // token fields set above.
                CacheUtil.saveAccountToken(account, it.token)
                CacheUtil.setIsLogin(true)
                startActivity(Intent(this@LoginActivity, MainActivity::class.java))
                // Only in add-account flows is the switch event posted, after MainActivity has
                // been started and before this screen finishes.
                if (isAddAccount) {
                    eventViewModel.accountSwitchSuccessEvent.value = true
                }
                finish()
            }, {
                showMessage(it.errorMsg)
            })
        }

        mViewModel.phoneCodeResult.observe(this) { resultState ->
            parseState(resultState, {
                telUuid = it
                startCountDown()
            }, {
                // Error code 206 carries a value in errorMsg. That value becomes telUuid and is
                // passed to the captcha dialog, and the countdown starts only when the dialog's
                // callback runs.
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

        // If the token check succeeds, the screen goes straight to MainActivity. If it fails,
        // clicking the login button resubmits whatever the fields currently hold in the current
        // mode.
        mViewModel.checkTokenResult.observe(this) { resultState ->
            parseState(resultState, {
                startActivity(Intent(this@LoginActivity, MainActivity::class.java))
                finish()
            }, {
                mDatabind.btnLogin.performClick()
            })
        }
    }

    /**
     * Builds a dialog that tapping outside cannot close, with its lifetime tied to this activity.
     * Confirm opens VerificationActivity with the typed account and password but does not dismiss
     * the dialog.
     */
    private fun showVerifyCodeDialog() {
        val activity = this // 保存Activity引用
        MaterialDialog(this).apply {
            cornerRadius(res = R.dimen.dp16)
            cancelOnTouchOutside(false)

            customView(R.layout.dialog_verify, noVerticalPadding = true)
            lifecycleOwner(activity)

            findViewById<View>(R.id.tv_confirm).setDebouncedClickListener {
                val intent = Intent(activity, VerificationActivity::class.java).apply {
                    putExtra("account", mDatabind.etAccount.textString())
                    putExtra("password", mDatabind.etPassword.textString())
                }
                startActivity(intent)
            }
            findViewById<View>(R.id.tv_cancel).setDebouncedClickListener { dismiss() }

            show()
        }
    }

    /**
     * The previous countdown is disposed first, so two timers never update tvGetCode at the same
     * time. The callback stores the new subscription, and the get_code text is passed as the
     * label.
     */
    private fun startCountDown() {
        // 取消之前的倒计时
        mDisposable?.dispose()

        // 开始新的倒计时
        mDatabind.tvGetCode.startPhoneCodeCountDown({
            mDisposable = it
        }, text = getString(R.string.get_code))
    }

    /**
     * Disposing here stops the countdown from updating tvGetCode after the activity is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        // 清理倒计时
        mDisposable?.dispose()
    }

}
