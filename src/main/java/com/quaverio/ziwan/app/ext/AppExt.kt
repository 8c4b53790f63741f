/*
 * Extension helpers shared across screens. Most of them build MaterialDialog instances: plain
 * messages, bottom-sheet share and share-time pickers, a QR code card, custom confirm and
 * text-input dialogs, and a WebView captcha. Each one inflates a layout, binds its views and
 * routes taps to lambdas the caller passes in. The rest are small helpers that read a process
 * name, branch navigation on login state, launch a group-join URI and check lists for null,
 * emptiness or index range. Fragment variants tie their dialogs to viewLifecycleOwner, except the
 * captcha one, and Activity variants tie theirs to the activity. Both captcha entry points share
 * one private binder that sets up the WebView and its JavaScript bridge.
 */
package com.quaverio.ziwan.app.ext

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.text.InputType
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.recyclerview.widget.RecyclerView

import com.afollestad.materialdialogs.LayoutMode
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.afollestad.materialdialogs.bottomsheets.BottomSheet
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.lifecycle.lifecycleOwner
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.ViewUtils
import com.quaverio.icloud.ui.adapter.ShareQrcodeAdapter
import com.quaverio.ziwan.R
import com.quaverio.ziwan.app.App
import com.quaverio.ziwan.app.util.DeviceIdUtil
import com.quaverio.ziwan.app.util.ImageUtil
import com.quaverio.ziwan.app.util.SettingUtil
import com.quaverio.ziwan.data.model.bean.ShareFile
import com.quaverio.ziwan.data.model.bean.ShareFileBean

import java.io.BufferedReader
import java.io.FileReader
import java.io.IOException
import java.net.URLDecoder

import me.hgj.jetpackmvvm.ext.view.visibleOrGone

fun AppCompatActivity.showMessage(
    message: String,
    title: String = "温馨提示",
    positiveButtonText: String = "确定",
    positiveAction: () -> Unit = {},
    negativeButtonText: String = "",
    negativeAction: () -> Unit = {},
) {
    // cancelable(true) lets back press and outside taps close the dialog. lifecycleOwner ties it
    // to this activity, so it is dismissed when the activity is destroyed.
    MaterialDialog(this).cancelable(true)
        .lifecycleOwner(this).show {
            title(text = title); message(text = message); positiveButton(text = positiveButtonText) {
                positiveAction.invoke()
            };
            // The negative button is added only when its text is non-empty, so the default ""
            // gives a single-button dialog. Both action buttons are still tinted below with the
            // colour from SettingUtil.
            if (negativeButtonText.isNotEmpty()) {
                negativeButton(text = negativeButtonText) {
                    negativeAction.invoke()
                }
            }; getActionButton(WhichButton.POSITIVE).updateTextColor(SettingUtil.getColor(this@showMessage));
            getActionButton(WhichButton.NEGATIVE).updateTextColor(SettingUtil.getColor(this@showMessage))
        }
}

fun Fragment.showMessage(
    message: String,
    title: String = "温馨提示",
    positiveButtonText: String = "确定",
    positiveAction: () -> Unit = {},
    negativeButtonText: String = "",
    negativeAction: () -> Unit = {},

    ) {
    // Nothing is shown when the fragment has no activity. The dialog follows viewLifecycleOwner,
    // so it closes when the fragment's view is destroyed, even if the fragment itself is kept.
    activity?.let {
        MaterialDialog(it).cancelable(true)
            .lifecycleOwner(viewLifecycleOwner).show {
                title(text = title); message(text = message); positiveButton(text = positiveButtonText) {
                    positiveAction.invoke()
                }
                if (negativeButtonText.isNotEmpty()) {
                    negativeButton(text = negativeButtonText) {
                        negativeAction.invoke()
                    }
                }
                // The tint colour is resolved against the host activity `it`, not the dialog
                // context.
                getActionButton(WhichButton.POSITIVE).updateTextColor(SettingUtil.getColor(it))
                getActionButton(WhichButton.NEGATIVE).updateTextColor(SettingUtil.getColor(it))

            }

    }

}

/**
 * 显示分享对话框
 */
fun Fragment.showShareDialog(
    days : Int = 7,
    shareToWechatAction: () -> Unit = {},
    shareToQQAction: () -> Unit = {},
    copyLinkAction: () -> Unit = {},
    generateQrcodeAction: () -> Unit = {},
) {
    activity?.let {
        // The dialog is shown as a wrap-content bottom sheet and ignores outside taps. None of the
        // four action rows dismiss it, so it stays open after an action runs until the close icon
        // or back press closes it.
        MaterialDialog(
            requireContext(), BottomSheet(layoutMode = LayoutMode.WRAP_CONTENT)
        ).show {
            cornerRadius(res = R.dimen.dp16)
            cancelOnTouchOutside(false)
            customView(R.layout.dialog_bottom_share)
            lifecycleOwner(viewLifecycleOwner) // 自动管理生命周期
            // 设置分享到微信的点击事件
            findViewById<LinearLayout>(R.id.ll_wechat).setOnClickListener {
                shareToWechatAction.invoke()
            }
            // 设置分享到QQ的点击事件
            findViewById<LinearLayout>(R.id.ll_qq).setOnClickListener {
                shareToQQAction.invoke()
            }
            // 设置复制链接的点击事件
            findViewById<LinearLayout>(R.id.ll_copy_link).setOnClickListener {
                copyLinkAction.invoke()
            }
            // 设置生成二维码的点击事件
            findViewById<LinearLayout>(R.id.ll_qrcode).setOnClickListener {
                generateQrcodeAction.invoke()
            }
            // days only feeds these two labels and no callback receives it; for example, the
            // default 7 gives "7天有效" and the matching expiry sentence.
            findViewById<TextView>(R.id.tv_expireTime).text = "${days}天有效"
            findViewById<TextView>(R.id.tv_des).text = "分享将在${days}天后失效，无法继续访问"
            // 设置关闭按钮的点击事件
            findViewById<ImageView>(R.id.iv_close).setOnClickListener {
                dismiss()
            }
        }
    }
}


/**
 * 显示二维码对话框
 */
fun Fragment.showQrCodeDialog(
    isMultiple:Boolean = true,
    shareFile :  ShareFile,  // 分享的文件
    shareUrl: String, // 分享链接
    expireTime : String , // 过期时间
    shareToWechatAction: () -> Unit = {},
    shareToFriendsAction: () -> Unit = {},
    saveAction:() -> Unit = {},
){
    activity?.let {
        MaterialDialog(
           requireContext()
        ).show {
            cornerRadius(res = R.dimen.dp16)
            cancelOnTouchOutside(false)
            customView(R.layout.dialog_qrcode)
            lifecycleOwner(viewLifecycleOwner) // 自动管理生命周期
            // Clearing the dialog background leaves only the custom layout's own drawing visible
            // around the card.
            view.setBackgroundColor(ContextCompat.getColor(this.context, R.color.transpent))
            val imageView = findViewById<ImageView>(R.id.iv_qrcode)
            //生成二维码
            val bitmap = ImageUtil.createQRCodeBitmap(
                shareUrl, 300, 300, "UTF-8",
                "H", "1", Color.BLACK, Color.WHITE
            )
            // The bitmap stays in this scope, and the save button below writes this same image.
            imageView.setImageBitmap(bitmap)

            // Every branch reads files[0], so shareFile.files must hold at least one entry. With
            // isMultiple and three files, the title becomes the first file's shown name plus
            // "等3个文件". With one file, or with isMultiple false, the title is just that name.
            if (isMultiple){
                findViewById<TextView>(R.id.tv_title).text = if(shareFile.files.size == 1){
                    showFileName(shareFile.files[0].name)
                }else{
                    showFileName(shareFile.files[0].name) + "等" + shareFile.files.size + "个文件"
                }
            }else{
                findViewById<TextView>(R.id.tv_title).text = showFileName(shareFile.files[0].name)
            }

            // expireTime arrives URL-encoded and is decoded as UTF-8 before being formatted into
            // expire_time. A malformed percent sequence makes URLDecoder throw
            // IllegalArgumentException.
            findViewById<TextView>(R.id.tv_expireTime).text = getString(R.string.expire_time,URLDecoder.decode(expireTime, "UTF-8"))
            // 设置分享到微信的点击事件
            findViewById<TextView>(R.id.tv_wechat).setOnClickListener {
                shareToWechatAction.invoke()
            }
            // 设置分享到朋友圈的点击事件
            findViewById<TextView>(R.id.tv_friends_circle).setOnClickListener {
                shareToFriendsAction.invoke()
            }
            // 设置保存按钮的点击事件
            findViewById<TextView>(R.id.tv_save).setOnClickListener {
                // 保存二维码
                ImageUtils.save2Album(bitmap,Bitmap.CompressFormat.PNG)
                // The bitmap is written to the album as PNG before saveAction runs. The dialog
                // stays open afterwards.
                saveAction.invoke()
            }
            // 设置关闭按钮的点击事件
            findViewById<ImageView>(R.id.iv_close).setOnClickListener {
                dismiss()
            }
            // The adapter starts with an empty list and the share's createTime. It is attached to
            // the RecyclerView first and then filled through setList with the shared files.
            val adapter = ShareQrcodeAdapter(ArrayList<ShareFileBean>() , shareFile.createTime)
            // 设置分享的文件列表
            findViewById<RecyclerView>(R.id.rv_shareFiles).adapter = adapter
            adapter.setList(shareFile.files)

        }

    }
}


/**
 * 显示自定义对话框
 */
fun AppCompatActivity.showCustomDialog(
    title: String = "提示",
    content: String = "",
    autoDismiss: Boolean = true,
    positiveAction: (MaterialDialog) -> Unit = {},
    negativeAction: () -> Unit = {},
    positiveButtonText: String = "确定",
    negativeButtonText: String = "取消",
) {
    // Outside taps are ignored, so this dialog closes only through its buttons or back press.
    MaterialDialog(this).show {
        cornerRadius(res = R.dimen.dp16)
        cancelOnTouchOutside(false)
        customView(R.layout.dialog_custom)
        lifecycleOwner(this@showCustomDialog) // 自动管理生命周期

        // 设置标题
        findViewById<TextView>(R.id.tv_title).text = title
        // 设置内容
        findViewById<TextView>(R.id.tv_content).text = content
        // 设置取消按钮的点击事件
        findViewById<TextView>(R.id.tv_cancel).apply {
            // Cancel is hidden when its text is blank, so "" or spaces give a confirm-only dialog.
            // The Fragment variant hides it only for empty text, so a spaces-only label still
            // shows there.
            visibility = if (negativeButtonText.isNullOrBlank()) View.GONE else View.VISIBLE
            text = negativeButtonText
            setOnClickListener {
                negativeAction.invoke()
                dismiss()
            }
        }

        // 设置确定按钮的点击事件
        findViewById<TextView>(R.id.tv_confirm).apply {
            text = positiveButtonText
            setOnClickListener {
                // positiveAction receives the dialog itself. With autoDismiss false, the caller
                // can validate and call dismiss when ready. With true, the dialog closes right
                // after the action returns.
                positiveAction.invoke(this@show)
                if(autoDismiss)dismiss()
            }

        }
    }
}

/**
 * 显示自定义对话框
 */
fun Fragment.showCustomDialog(
    title: String = "提示",
    content: String = "",
    autoDismiss: Boolean = true,
    positiveAction: (MaterialDialog) -> Unit = {},
    negativeAction: () -> Unit = {},
    positiveButtonText: String = "确定",
    negativeButtonText: String = "取消",
) {
    activity?.let {
        MaterialDialog(requireContext()).show {
            cornerRadius(res = R.dimen.dp16)
            cancelOnTouchOutside(false)
            customView(R.layout.dialog_custom)
            lifecycleOwner(viewLifecycleOwner) // 自动管理生命周期

            // 设置标题
            findViewById<TextView>(R.id.tv_title).text = title
            // 设置内容
            findViewById<TextView>(R.id.tv_content).apply{
                text = content
                // LinkMovementMethod lets clickable spans in the content respond to taps; the
                // Activity variant does not set this up.
                movementMethod = LinkMovementMethod.getInstance()
            }
            // 设置取消按钮的点击事件
            findViewById<TextView>(R.id.tv_cancel).apply {
                visibleOrGone(negativeButtonText.isNotEmpty())
                text = negativeButtonText
                setOnClickListener {
                    negativeAction.invoke()
                    dismiss()
                }
            }

            // 设置确定按钮的点击事件
            findViewById<TextView>(R.id.tv_confirm).apply {
                text = positiveButtonText
                setOnClickListener {
                    positiveAction.invoke(this@show)
                    if(autoDismiss)dismiss()
                }

            }
        }
    }
}

/**
 * 显示输入备注对话框
 */
fun Fragment.showInputDialog(
    title: String = "请输入备注名",
    remark: String = "",
    inputType: Int = InputType.TYPE_CLASS_TEXT,
    hint: String = "请输入备注",
    autoDismiss: Boolean = true,
    positiveAction: (MaterialDialog,String) -> Unit = { _, _ ->},
    negativeAction: () -> Unit = {},
) {
    activity?.let {
        MaterialDialog(requireContext()).show {
            cornerRadius(res = R.dimen.dp16)
            cancelOnTouchOutside(false)
            customView(R.layout.dialog_update_remark)
            lifecycleOwner(viewLifecycleOwner) // 自动管理生命周期

            // 设置标题
            findViewById<TextView>(R.id.tv_title).text = title
            // 设置内容
            val editText = findViewById<EditText>(R.id.et_remark)
            editText.apply {
                // this. is required because the parameters inputType and hint shadow the EditText
                // properties inside apply. Without it, the assignments would target read-only
                // parameters and would not compile.
                this.inputType = inputType
                this.hint = hint
                setText(remark)
            }
            // 设置取消按钮的点击事件
            findViewById<TextView>(R.id.tv_cancel).setOnClickListener {
                negativeAction.invoke()
                dismiss()
            }

            // 设置确定按钮的点击事件
            findViewById<TextView>(R.id.tv_confirm).setOnClickListener {
                // The callback gets the dialog and the text at tap time, untrimmed, so "  bob " is
                // passed as is. With autoDismiss false, the dialog stays open until the caller
                // dismisses it, for example after rejecting empty input.
                positiveAction.invoke(this, editText.text.toString())
                if(autoDismiss)dismiss()
            }
        }
    }
}

/**
 * 显示设置自定义分享时间对话框
 */
fun Fragment.showSetShareTimeDialog(
    action:(day : Int) -> Unit = {}
) {
    activity?.let {
        MaterialDialog(requireContext(), BottomSheet(layoutMode = LayoutMode.WRAP_CONTENT)).apply {
            cornerRadius(res = R.dimen.dp16)
            cancelOnTouchOutside(false)
            customView(R.layout.dialog_set_share_time)
            lifecycleOwner(viewLifecycleOwner) // 自动管理生命周期
            // apply runs show() first, and the views are bound to the shown dialog afterwards.
            show()
            // shareTime starts at 7, so confirming without tapping an option reports 7. All the
            // click listeners share this variable, so only the last option tapped counts.
            var shareTime = 7
            // Each option finds the four indicator views again, passes its own indicator to
            // visible and the other three to invisible, then records its value. The four options
            // map in order to 1, 7, 30 and 0.
            findViewById<FrameLayout>(R.id.fl_one).setOnClickListener {
                val ivOne = findViewById<ImageView>(R.id.iv_one)
                val ivTwo = findViewById<ImageView>(R.id.iv_two)
                val ivThree = findViewById<ImageView>(R.id.iv_three)
                val ivFour = findViewById<ImageView>(R.id.iv_four)
                visible(ivOne)
                invisible(ivTwo)
                invisible(ivThree)
                invisible(ivFour)
                shareTime = 1
            }
            findViewById<FrameLayout>(R.id.fl_two).setOnClickListener {
                val ivOne = findViewById<ImageView>(R.id.iv_one)
                val ivTwo = findViewById<ImageView>(R.id.iv_two)
                val ivThree = findViewById<ImageView>(R.id.iv_three)
                val ivFour = findViewById<ImageView>(R.id.iv_four)
                invisible(ivOne)
                visible(ivTwo)
                invisible(ivThree)
                invisible(ivFour)
                shareTime = 7
            }
            findViewById<FrameLayout>(R.id.fl_three).setOnClickListener {
                val ivOne = findViewById<ImageView>(R.id.iv_one)
                val ivTwo = findViewById<ImageView>(R.id.iv_two)
                val ivThree = findViewById<ImageView>(R.id.iv_three)
                val ivFour = findViewById<ImageView>(R.id.iv_four)
                invisible(ivOne)
                invisible(ivTwo)
                visible(ivThree)
                invisible(ivFour)
                shareTime = 30
            }
            findViewById<FrameLayout>(R.id.fl_four).setOnClickListener {
                val ivOne = findViewById<ImageView>(R.id.iv_one)
                val ivTwo = findViewById<ImageView>(R.id.iv_two)
                val ivThree = findViewById<ImageView>(R.id.iv_three)
                val ivFour = findViewById<ImageView>(R.id.iv_four)
                invisible(ivOne)
                invisible(ivTwo)
                invisible(ivThree)
                visible(ivFour)
                shareTime = 0
            }

            findViewById<Button>(R.id.btn_confirm).setOnClickListener {
                // action runs before dismiss and gets the last recorded value. The close icon
                // dismisses without calling action.
                action(shareTime)
                dismiss()
            }
            // 设置关闭按钮的点击事件
            findViewById<ImageView>(R.id.iv_close).setOnClickListener {
                dismiss()
            }
        }
    }
}


//根据进程id获取进程名
fun getProcessName(pid: Int): String? {
    var reader: BufferedReader? = null
    try {
        // cmdline normally has no line break, so readLine returns the whole file, including any
        // NUL separators. An empty file yields null, which passes the isEmpty check and is
        // returned.
        reader = BufferedReader(FileReader("/proc/$pid/cmdline"))
        var processName = reader.readLine()
        if (!TextUtils.isEmpty(processName)) {
            processName = processName.trim { it <= ' ' }
        }
        return processName
    } catch (throwable: Throwable) {
        // Any failure, such as a missing /proc entry for a dead pid, is printed, and the function
        // falls through to return null.
        throwable.printStackTrace()
    } finally {
        // The finally block closes the reader on every path, including the early return above.
        try {
            reader?.close()
        } catch (exception: IOException) {
            exception.printStackTrace()
        }
    }
    return null
}

/**
 * 根据登录状态跳转
 */
fun NavController.jumpByLogin(actionLogin: (nav:NavController) -> Unit, action: (nav:NavController) -> Unit) {
    // App.isLogin is read at call time, so exactly one of the two lambdas runs with this
    // controller.
    if (App.isLogin) {
        action(this)
    } else {
        actionLogin(this)
    }

}
/**
 * 加入QQ群
 */
fun Fragment.joinQQGroup(key:String): Boolean {
    val intent = Intent()
    // key is appended unescaped to the end of the fixed URI.
    intent.data = Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D$key")
    // startActivity throws when no installed app handles the scheme. That case shows a toast and
    // returns false; a successful launch returns true.
    return try {
        startActivity(intent)
        true
    } catch (e: Exception) {
        ToastUtils.showShort("未安装手机QQ或安装的版本不支持")
        false
    }
}

/**
 * list 是否为空
 */
fun List<*>?.isNull():Boolean{
    // Null and empty both count: a null list short-circuits through ?. to the elvis default true.
    return this?.isEmpty()?:true
}

/**
 * list 是否不为空
 */
fun List<*>?.isNotNull():Boolean{
    // This is the exact negation of isNull: it is true only for a non-null list with at least one
    // element.
    return if (this == null || this.isEmpty() == true) false else true
}

/**
 * list 是否越界
 */
fun <T> List<T>?.getChild(position: Int): T? {
    // Returns null for a null list or any position at or past the end. For size 3, positions 0..2
    // give an element, and position 3 gives null because 3 + 1 > 3.
    return if (this == null || position + 1 > this.size) null else this[position]
}

/**
 * 显示验证码对话框（Activity）
 */
fun AppCompatActivity.showCaptchaDialog(key: String, onCountDown: () -> Unit) {
    // lifecycleOwner is set both before show and inside it, with the same activity, so the dialog
    // closes with the activity.
    MaterialDialog(this).lifecycleOwner(this).show {
        cornerRadius(literalDp = 15f)
        cancelOnTouchOutside(false)
        // Dropping the dialog's vertical and horizontal padding, together with the transparent
        // background, leaves the captcha layout to draw the whole visible card.
        customView(
            R.layout.dialog_captcha,
            noVerticalPadding = true,
            horizontalPadding = false,
            dialogWrapContent = true
        ).view.setBackgroundColor(ContextCompat.getColor(context, R.color.transpent))
        lifecycleOwner(this@showCaptchaDialog)
        // Content binding is shared with the Fragment version, so both behave the same once shown.
        bindCaptchaDialogContent(this, key, onCountDown)
    }
}

/**
 * 显示验证码对话框（Fragment）
 */
fun Fragment.showCaptchaDialog(key: String, onCountDown: () -> Unit) {
    // Unlike the other Fragment dialogs here, this one is bound to the fragment itself rather than
    // viewLifecycleOwner and has no activity check, so requireContext throws if the fragment is
    // detached.
    MaterialDialog(requireContext()).lifecycleOwner(this).show {
        cornerRadius(literalDp = 15f)
        cancelOnTouchOutside(false)
        customView(
            R.layout.dialog_captcha,
            noVerticalPadding = true,
            horizontalPadding = false,
            dialogWrapContent = true
        ).view.setBackgroundColor(ContextCompat.getColor(context, R.color.transpent))
        lifecycleOwner(this@showCaptchaDialog)
        bindCaptchaDialogContent(this, key, onCountDown)
    }
}

/**
 * The lint suppression covers enabling JavaScript below. This binder is private and is called only
 * by the two showCaptchaDialog variants.
 */
@SuppressLint("SetJavaScriptEnabled")
/**
 * 绑定验证码对话框内容，复用于 Activity / Fragment 版本
 */
private fun bindCaptchaDialogContent(
    dialog: MaterialDialog,
    key: String,
    onCountDown: () -> Unit
) {
    val ivClose = dialog.findViewById<ImageView>(R.id.iv_close)
    // The close icon only dismisses the dialog; it never triggers onCountDown.
    ivClose?.setOnClickListener {
        dialog.dismiss()
    }

    val webView = dialog.findViewById<WebView>(R.id.webview_captcha)
    webView?.apply {
        // JavaScript must be on for the captcha page and the bridge below to work, and DOM storage
        // is enabled for the page's script. Wide viewport with overview mode fits the page to the
        // dialog width, and zoom controls are off.
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        settings.loadWithOverviewMode = true
        settings.useWideViewPort = true
        settings.builtInZoomControls = false
        settings.displayZoomControls = false
        // The user agent is replaced, not extended, with the client name plus the Android id from
        // DeviceIdUtil, so the page never sees the default WebView agent.
        settings.userAgentString = "ZiwanClient/${DeviceIdUtil.getAndroidId()}"

        // 添加JavaScript接口，用于H5页面回调关闭弹窗
        addJavascriptInterface(object {
            /**
             * 关闭对话框
             * @param success 是否验证成功，验证成功时会触发倒计时
             */
            @JavascriptInterface
            fun onCloseDialog(success: Boolean) {
                // WebView calls JavascriptInterface methods off the UI thread, so dismiss and the
                // callback are posted to it. The page calls AndroidBridge.onCloseDialog(true) to
                // close and start onCountDown, or false to close only.
                ViewUtils.runOnUiThread {
                    dialog.dismiss()
                    // 只有验证成功才执行倒计时
                    if (success) {
                        onCountDown()
                    }
                }
            }
        }, "AndroidBridge")

        webViewClient = object : WebViewClient() {
            // Returning false keeps every navigation inside this WebView instead of handing it to
            // another app.
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                return false
            }
        }

        // key is appended without escaping, so it must already be URL-safe. The "ziwan.server"
        // setting points the page's host at that server, like every other host of the app.
        loadUrl("${System.getProperty("ziwan.server")?.trimEnd('/') ?: "https://app.example"}/loginCaptcha?key=$key")
    }
}
