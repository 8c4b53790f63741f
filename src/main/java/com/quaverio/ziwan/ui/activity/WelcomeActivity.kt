/*
 * Chooses the app's first screen. On a first launch it shows a privacy dialog; otherwise it starts
 * third-party SDKs and then routes by the cached token. CacheUtil's first-launch flag is read
 * here, in the dialog and in the device-id callback, and it is written by the dialog and by
 * ProxyClick.
 */
package com.quaverio.ziwan.ui.activity

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.bun.miitmdid.core.JLibrary
import com.bun.miitmdid.core.MdidSdkHelper
import com.tencent.bugly.crashreport.CrashReport
import com.quaverio.ziwan.R
import com.quaverio.ziwan.app.App
import com.quaverio.ziwan.app.base.BaseActivity
import com.quaverio.ziwan.app.util.CacheUtil
import com.quaverio.ziwan.app.util.DeviceIdUtil
import com.quaverio.ziwan.databinding.ActivityWelcomeBinding
import com.quaverio.ziwan.ui.activity.login.LoginActivity
import com.quaverio.ziwan.viewmodel.WelcomeViewModel
import io.dcloud.common.util.RuningAcitvityUtil
import me.hgj.jetpackmvvm.ext.view.visible

class WelcomeActivity : BaseActivity<WelcomeViewModel, ActivityWelcomeBinding>() {
    override fun layoutId(): Int {
        return R.layout.activity_welcome
    }

    override fun initView(savedInstanceState: Bundle?) {
        // 从后台被带到前台时直接关闭
        if (intent.flags and Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT != 0) {
            finish()
            return
        }
        // The layout's data binding reaches ProxyClick.toMain through this variable.
        mDatabind.click = ProxyClick()
        if (CacheUtil.isFirst) {
            showPrivacyDialog()
        } else {
            initSdkAndDeviceId()
            mDatabind.welcomeImage.visible()
            // After 100 ms, a non-empty token opens MainActivity and a null or empty one opens
            // LoginActivity, because TextUtils.isEmpty treats both alike.
            mDatabind.welcomeImage.postDelayed({
                if (!TextUtils.isEmpty(CacheUtil.token)) {
                    startActivity(Intent(this@WelcomeActivity, MainActivity::class.java))
                } else {
                    startActivity(Intent(this@WelcomeActivity, LoginActivity::class.java))
                }
                finish()
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
            }, 100)
        }
    }

    private fun showPrivacyDialog() {
        // show() runs before setContentView so the custom layout replaces the content AlertDialog
        // installs when it is shown.
        val dialog = AlertDialog.Builder(this).create()
        dialog.show()
        dialog.setCancelable(false)
        val window = dialog.window
        if (window != null) {
            window.setContentView(R.layout.dialog_privacy)
            window.setGravity(Gravity.CENTER)
            val tv_content = window.findViewById<TextView>(R.id.tv_content)
            val tv_cancel = window.findViewById<TextView>(R.id.tv_cancel)
            val tv_agree = window.findViewById<TextView>(R.id.tv_agree)
            val builder = SpannableStringBuilder()
            val text = "    感谢您对本公司的支持!本公司非常重视您的个人信息和隐私保护。为了更好地保障您的个人权益，在您使用我们的产品前，请务必审慎阅读《隐私政策》和《用户协议》内的所有条款，尤其是:\n 1.我们对您的个人信息的收集/保存/使用/对外提供/保护等规则条款，以及您的用户权利等条款;\n 2. 约定我们的限制责任、免责条款;\n 3.其他以颜色或加粗进行标识的重要条款。\n如您对以上协议有任何疑问，可通过人工客服或发邮件至contact@mail.example与我们联系。您点击“同意并继续”的行为即表示您已阅读完毕并同意以上协议的全部内容。如您同意以上协议内容，请点击“同意”，开始使用我们的产品和服务!"
            builder.append(text)
            // The text holds exactly two 《 characters, so indexOf finds the first title and
            // lastIndexOf the second. Each span's length includes the brackets, and adding another
            // 《 to the text would shift the second span.
            var start = text.indexOf("《", 0)
            builder.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    startActivity(
                            Intent(this@WelcomeActivity, WebActivity::class.java)
                                .putExtra("type", 2))
                }
            }, start, start + "《隐私政策》".length, 0)
            start = text.lastIndexOf("《")
            builder.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    startActivity(
                            Intent(this@WelcomeActivity, WebActivity::class.java)
                                .putExtra("type", 10))
                }
            }, start, start + "《用户协议》".length, 0)
            // Without LinkMovementMethod, touches never reach the ClickableSpan onClick handlers.
            tv_content.movementMethod = LinkMovementMethod.getInstance()
            tv_content.setText(builder, TextView.BufferType.SPANNABLE)
            tv_cancel.setOnClickListener {
                // The flag stays true, so the next launch shows this dialog again.
                CacheUtil.setFirst(true)
                dialog.cancel()
                finish()
            }
            tv_agree.setOnClickListener {
                // Agreeing skips the else branch of initView, so the SDKs are started here before
                // going straight to login.
                initSdkAndDeviceId()
                dialog.cancel()
                startActivity(Intent(this@WelcomeActivity, LoginActivity::class.java))
                finish()
            }
        }
    }

    private fun initSdkAndDeviceId() {
        val s = RuningAcitvityUtil.getAppName(baseContext)
        // If the app name contains "unimp", device-id, crash-report and VcOperate setup is
        // skipped, but the Uni SDK and push setup below still run.
        if (!s.contains("unimp")) {
            JLibrary.InitEntry(this)
            MdidSdkHelper.InitSdk(
                applicationContext,
                true
            ) { support, idSupplier ->
                if (null == idSupplier || !idSupplier.isSupported) return@InitSdk
                App.Companion.oaid = idSupplier.oaid
                // openApp is called only while the first-launch flag is still set.
                if (CacheUtil.isFirst) {
                    mViewModel.openApp()
                }
                println("idSupplier.oaid:" + idSupplier.oaid)
            }
            CrashReport.initCrashReport(App.instance, "YOUR_BUGLY_APP_ID", false)
            CrashReport.setDeviceModel(App.instance, android.os.Build.MODEL)
            CrashReport.setDeviceId(App.instance, DeviceIdUtil.getAndroidId())

            App.instance.initVcOperateSdk(applicationContext)
        }
        (applicationContext as? App)?.initUniSdK()

        // 初始化极光推送
        (applicationContext as? App)?.initJPushIfPrivacyReady(true)
    }

    inner class ProxyClick {
        fun toMain() {
            // Clearing the flag sends later launches through the token-based route in initView.
            CacheUtil.setFirst(false)
            startActivity(Intent(this@WelcomeActivity, LoginActivity::class.java))
            finish()
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
        }
    }
}
