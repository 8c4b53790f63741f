/*
 * Shows a dimmed popup for sharing a link. The Fragment constructor draws the URL as a 400 by 400
 * black-on-white QR code, shows the masked cached account, and shows the URL followed by an
 * underlined copy label. Tapping save hands the QR bitmap to onListener, tapping the link copies
 * the URL and shows a toast, and the close icon dismisses. onListener can be set after
 * construction, because the save click reads it only when tapped.
 */
package com.quaverio.ziwan.app.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.style.UnderlineSpan
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.ToastUtils
import com.quaverio.ziwan.R
import com.quaverio.ziwan.app.ext.maskAccount
import com.quaverio.ziwan.app.util.CacheUtil
import com.quaverio.ziwan.app.util.ImageUtil

import razerdp.basepopup.BasePopupWindow

class PromotePopupWindow : BasePopupWindow {
    var onListener: OnListener? = null

    /**
     * Only sets the layout; no views are filled and no clicks are wired on this path.
     */
    constructor(context: Context) : super(context) {
        setContentView(R.layout.dialog_promote_qrcode)
    }

    constructor(fragment: Fragment, url:String) : super(fragment) {
        setContentView(createPopupById(R.layout.dialog_promote_qrcode))
        setBackgroundColor(Color.parseColor("#66000000"))

        val qrcode = ImageUtil.createQRCodeBitmap(url, 400, 400, "UTF-8",
            "M", "0",
            Color.BLACK, Color.WHITE);

        findViewById<ImageView>(R.id.iv_qrcode).setImageBitmap(qrcode);

        findViewById<ImageView>(R.id.iv_close).setOnClickListener {
            dismiss()
        }

        // Masks characters 3 to 6 of the account, e.g. "abcdefghij" becomes "abc****hij". An
        // account shorter than 7 characters is masked from character 3 to its end.
        findViewById<TextView>(R.id.tv_name).text = CacheUtil.account.maskAccount()

        findViewById<TextView>(R.id.tv_save).setOnClickListener {
            // With onListener null, a save tap does nothing.
            onListener?.onclick(qrcode!!)
        }

        // The label follows a space. For example, a 10-character url gives startIndex 11 and an
        // underline spanning indices 11 until 15. indexOf takes the first match of the label in
        // the combined text.
        var content = SpannableString(url + " 复制链接")
        var startIndex = content.toString().indexOf("复制链接")
        content.setSpan(UnderlineSpan(), startIndex, startIndex + "复制链接".length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        findViewById<TextView>(R.id.tv_copy).text = content

        findViewById<TextView>(R.id.tv_copy).setOnClickListener {
            // Copies the bare url, without the label.
            ClipboardUtils.copyText(url)
            ToastUtils.showShort("链接已复制")
        }
    }

    interface OnListener {
        fun onclick(bitmap: Bitmap)
    }
}
