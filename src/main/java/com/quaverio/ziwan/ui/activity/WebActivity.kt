/*
 * Shows a titled in-app web page inside an AgentWeb WebView, with the address picked by an integer
 * "type" extra. initView fills the view model's title and URL from the extras. It then builds the
 * AgentWeb with a link-intercepting client and a file-chooser hook that checks storage permission,
 * and finally loads the URL. Links to the checkmweb payment page are reloaded with a Referer
 * header and an added redirect_url parameter. The back arrow and the system back key follow the
 * same rule: step back through page history, then finish, sometimes posting a refresh event first.
 */
package com.quaverio.ziwan.ui.activity

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.webkit.ValueCallback
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.LinearLayout

import androidx.activity.OnBackPressedCallback

import com.blankj.utilcode.util.ToastUtils
import com.just.agentweb.AgentWeb
import com.just.agentweb.WebChromeClient
import com.just.agentweb.WebViewClient
import com.tbruyelle.rxpermissions3.RxPermissions
import com.quaverio.ziwan.R
import com.quaverio.ziwan.app.App
import com.quaverio.ziwan.app.network.webPage
import com.quaverio.ziwan.app.eventViewModel
import com.quaverio.ziwan.app.base.BaseActivity
import com.quaverio.ziwan.app.ext.hideSoftKeyboard
import com.quaverio.ziwan.app.ext.showCustomDialog
import com.quaverio.ziwan.app.ext.showMessage
import com.quaverio.ziwan.app.ext.visible
import com.quaverio.ziwan.databinding.FragmentWebBinding
import com.quaverio.ziwan.viewmodel.WebViewModel

class WebActivity : BaseActivity<WebViewModel, FragmentWebBinding>() {

    /**
     * Stays null until initView reaches go(), so every use goes through a safe call and does
     * nothing before then.
     */
    private var mAgentWeb: AgentWeb? = null
    /**
     * Holds the built, ready AgentWeb before a URL is given; go() on it produces mAgentWeb.
     */
    private var preWeb: AgentWeb.PreAgentWeb? = null
    /**
     * The client actually installed on the WebView; it decides per link whether the WebView loads
     * it or the app handles it.
     */
    private val webClient = object : WebViewClient() {
        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest): Boolean {
            // A link with the filechooser scheme never navigates; it opens the custom dialog, and
            // returning true tells the WebView the load was handled.
            if ("filechooser" == request.url.scheme) {
                this@WebActivity.showCustomDialog()
                return true //拦截链接
            }
            // Any other link goes to handleWechatPay, which returns true only for the checkmweb
            // prefix; false lets the WebView load the link itself.
            return handleWechatPay(request.url.toString())
        }

        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            return super.shouldOverrideUrlLoading(view, url)
        }
    }

    override fun layoutId(): Int = R.layout.fragment_web


    /**
     * Any URL it sees is printed. A payment link is taken over by handleWechatPay, and any other
     * link is left to the base client.
     */
    private val wechatPayClient = object : WebViewClient() {
        override fun shouldOverrideUrlLoading(
            view: WebView?,
            request: WebResourceRequest
        ): Boolean {
            val url = request.url.toString()
            println(url)
            return handleWechatPay(url) || super.shouldOverrideUrlLoading(view, request)
        }

        // For a non-null URL the result comes from handleWechatPay alone; the base client is asked
        // only when the URL is null.
        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            // 对于老版本的Android
            url?.let {
                return handleWechatPay(it)
            }
            return super.shouldOverrideUrlLoading(view, url)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        intent?.apply {
            // getIntExtra defaults to 0, which matches no branch. That case, and any type outside
            // 1..17, sets neither title nor URL, so the view model keeps the values it already
            // holds.
            when (getIntExtra("type", 0)) {
                1 -> {
                    mViewModel.showTitle = "服务协议"
                    mViewModel.url = "https://www.partner.example/Home/Regagree"
                }

                2 -> {
                    mViewModel.showTitle = "隐私协议"
                    mViewModel.url = "https://cdn.app.example/privacyPolicy.html"
                }

                3 -> {
                    mViewModel.showTitle = "新增云手机"
                    // App.token and App.oaid are read once, here, and put into the query as they
                    // are; a later change of token is not seen by this page.
                    mViewModel.url = "https://app.example/buy?token=${App.token}&oaid=${App.oaid}"
                    // Only type 3 shows the function icon; its click opens this activity again as
                    // type 14.
                    mDatabind.ivFunction.visible()
                }

                4 -> {
                    mViewModel.showTitle = "云手机续费"
                    mViewModel.url = "https://app.example/equipment.html?token=${App.token}"
                }

                5 -> {
                    mViewModel.showTitle = "订单记录"
                    mViewModel.url = "https://app.example/order.html?token=${App.token}"
                }

                6 -> {
                    mViewModel.showTitle = "在线客服"
                    mViewModel.url = "https://chat.app.example/u.html?token=${App.token}"
                }

                7 -> {
                    mViewModel.showTitle = "推广入驻"
                    mViewModel.url = "https://pub.app.example/index.html?token=${App.token}"
                }

                8 -> {
                    mViewModel.showTitle = "授权协议"
                    mViewModel.url = "https://cdn.app.example/license.html"
                }

                9 -> {
                    mViewModel.showTitle = "平台免责申明"
                    mViewModel.url = "https://cdn.app.example/disclaimers.html"
                }

                10 -> {
                    mViewModel.showTitle = "用户协议"
                    mViewModel.url = "https://cdn.app.example/userAgreement.html"
                }

                11 -> {
                    mViewModel.showTitle = "关于我们"
                    mViewModel.url = "https://app.example/cooperation.html"
                }

                12 -> {
                    mViewModel.showTitle = "常见问题"
                    mViewModel.url = "https://app.example/guide.html"
                }

                13 -> {
                    mViewModel.showTitle = "充值"
                    // Types 13 and 15 take the address from the "url" extra; a missing extra gives
                    // an empty URL.
                    mViewModel.url = getStringExtra("url") ?: ""

                    // A raw checkmweb payment link is not loaded directly. It is swapped for the
                    // app's redirect page, keyed by the "id" extra.
                    if (mViewModel.url.startsWith("https://wx.tenpay.com/cgi-bin/mmpayweb-bin/checkmweb")) {
                        mViewModel.url =
                            "https://app.example/wxredirect.html?id=" + getStringExtra("id")
                    }
                }

                14 -> {
                    mViewModel.showTitle = "新手体验"
                    mViewModel.url = "https://app.example/effect.html?token=${App.token}"
                }

                15 -> {
                    mViewModel.showTitle = "登录成功"
                    mViewModel.url = getStringExtra("url") ?: ""

                }

                16 -> {
                    mViewModel.showTitle = "新手教程"
                    mViewModel.url = "https://app.example/teach"
                }

                17 -> {
                    mViewModel.showTitle = "转移协议"
                    mViewModel.url = "https://cdn.app.example/transferAgreement.html"
                }
            }

            // Defaults to true. Only the function-icon launch below passes false.
            mViewModel.isFresh = getBooleanExtra("isFresh", true)
        }


        // Runs after the type switch so the header shows the title that the switch chose.
        mDatabind.tvTitle.text = mViewModel.showTitle

        mDatabind.ivBack.setOnClickListener {
            hideSoftKeyboard(this)
            // While mAgentWeb is still null the arrow does nothing. Otherwise it steps back in
            // page history and finishes only on the first page.
            mAgentWeb?.let {
                if (it.webCreator.webView.canGoBack()) {
                    it.webCreator.webView.goBack()
                }else{
                    // The check compares the title text, not the type, so only type 14 matches.
                    // Changing that title string would stop devFreshEvent from being posted.
                    if (mViewModel.showTitle == "新手体验" && mViewModel.isFresh) {
                        eventViewModel.devFreshEvent.value = true
                    }
                    finish()
                }
            }
        }

        // The WebView fills the webcontent container (MATCH_PARENT for width and height) and uses
        // the library's default progress indicator.
        preWeb = AgentWeb.with(this)
            .setAgentWebParent(mDatabind.webcontent, LinearLayout.LayoutParams(-1, -1))
            .useDefaultIndicator()
            .setWebViewClient(webClient)
            .setWebChromeClient(object : WebChromeClient() {
                override fun onShowFileChooser(
                    p0: WebView?,
                    p1: ValueCallback<Array<Uri>>?,
                    p2: FileChooserParams?
                ): Boolean {
                    // Below Android 13, without the storage permission no chooser opens. The dialog
                    // offers the app settings page, and false tells the WebView the request was not
                    // taken up.
                    val granted = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ||
                        RxPermissions(this@WebActivity).isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    if (granted) {
                        return super.onShowFileChooser(p0, p1, p2)
                    }
                    showMessage(
                        message = "我们需要访问您的存储空间，以便读取文件。",
                        title = "需要存储权限",
                        positiveButtonText = "允许",
                        positiveAction = {
                            // 这里跳转到应用的设置页面，让用户手动开启权限
                            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                            intent.data = Uri.parse("package:" + this@WebActivity.getPackageName())
                            this@WebActivity.startActivity(intent)
                        },
                        negativeButtonText = "拒绝",
                        negativeAction = {
                            ToastUtils.showShort("权限被拒绝，部分功能可能不可用")
                        }
                    )
                    return false
                }
            })

            .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
            .createAgentWeb().ready()

        // go() loads mViewModel.url, so the type switch above has to run before this line. The
        // page's host goes through the "ziwan.server" setting (webPage).
        mAgentWeb = preWeb?.go(webPage(mViewModel.url))
        // The callback is created enabled, so it takes every system back press. The activity
        // closes only through the finish() below, which mirrors the back-arrow logic; keep the two
        // in step.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                mAgentWeb?.let {
                    if (it.webCreator.webView.canGoBack()) {
                        it.webCreator.webView.goBack()
                    }else{
                        if (mViewModel.showTitle == "新手体验" && mViewModel.isFresh) {
                            eventViewModel.devFreshEvent.value = true
                        }
                        finish()
                    }
                }
            }
        })

        mDatabind.ivFunction.setOnClickListener {
            val bundle = Bundle()
            // Opens the type 14 page with isFresh false, so closing that new page does not post
            // devFreshEvent.
            bundle.putInt("type", 14)
            bundle.putBoolean("isFresh", false)
            startActivity(
                Intent(this, WebActivity::class.java).putExtras(
                    bundle
                )
            )
        }
    }

    /**
     * If write-storage permission is already granted, opens an image picker. If not, it shows the
     * same settings dialog as the file-chooser hook; it never asks for the permission itself.
     */
    private fun checkAndRequestPermissions() {
        // RxPermissions 实例化
        val rxPermissions = RxPermissions(this)

        // 需要的存储权限
        val allRequiredPermissions =
            Manifest.permission.WRITE_EXTERNAL_STORAGE

        // 检查权限是否已授予
        if (rxPermissions.isGranted(allRequiredPermissions)) {
            // 权限已经授予，可以执行 Intent
            val intent = Intent(Intent.ACTION_GET_CONTENT)
            intent.addCategory(Intent.CATEGORY_OPENABLE)
            intent.type = "image/*"
            // Started with startActivity, not for a result, so the picked image does not come back
            // to this activity.
            startActivity(intent)
        } else {
            // 告知用户权限的必要性
            showMessage(
                message = "我们需要访问您的存储空间，以便保存和读取文件。",
                title = "需要存储权限",
                positiveButtonText = "允许",
                positiveAction = {
                    // 这里跳转到应用的设置页面，让用户手动开启权限
                    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                    intent.data = Uri.parse("package:" + this@WebActivity.getPackageName())
                    this@WebActivity.startActivity(intent)
                },
                negativeButtonText = "拒绝",
                negativeAction = {
                    ToastUtils.showShort("权限被拒绝，部分功能可能不可用")
                }
            )
        }
    }

    /**
     * Returns the first prepay_id value, up to the next & or the end. For "a=1&prepay_id=abc&b=2"
     * the result is "abc"; a URL without prepay_id gives null.
     */
    fun getPrepayId(url: String): String? {
        // 从链接中取出 prepay_id 参数的值
        val regex = "prepay_id=([^&]+)".toRegex()
        val matchResult = regex.find(url)
        return matchResult?.groupValues?.get(1)
    }


    /**
     * Returns true only for links with the checkmweb prefix, reloading them through mAgentWeb;
     * false leaves the link to the caller.
     */
    private fun handleWechatPay(url: String): Boolean {
        if (url.startsWith("https://wx.tenpay.com/cgi-bin/mmpayweb-bin/checkmweb")) {
            val extraHeaders: MutableMap<String, String> = HashMap()
            extraHeaders["Referer"] = "https://pay.app.example"
            // The parameter is added with "&", which assumes the link already has a query:
            // "...checkmweb?prepay_id=abc" becomes "...checkmweb?prepay_id=abc&redirect_url=..."
            // and is loaded with the Referer header.
            mAgentWeb?.urlLoader?.loadUrl(
                "$url&redirect_url=https://pay.app.example",
                extraHeaders
            )
            return true
        }
        return false
    }

    override fun onPause() {
        // The WebView is paused before the activity's own onPause runs.
        mAgentWeb?.webLifeCycle?.onPause()
        super.onPause()
    }

    override fun onResume() {
        // The WebView resumes along with the activity, again before the superclass call.
        mAgentWeb?.webLifeCycle?.onResume()
        super.onResume()
    }

    override fun onDestroy() {
        // The WebView is torn down first, before the activity finishes its own destruction.
        mAgentWeb?.webLifeCycle?.onDestroy()
        super.onDestroy()
    }
}
