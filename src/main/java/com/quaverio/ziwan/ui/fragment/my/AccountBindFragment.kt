/*
 * Lets the user see and change third-party account links for WeChat and QQ. initView reads the
 * cached user once and labels each row "解绑" or "绑定" from its wxBind or qqBind flag. A click on a
 * row uses the same flag to open either the unbind confirmation sheet or the bind sheet. Both
 * sheets are bottom-sheet MaterialDialogs tied to this fragment's lifecycle. The bind sheet adds a
 * phone field and a 60-second code-request countdown, whose subscription is disposed when the
 * sheet is dismissed.
 */
package com.quaverio.ziwan.ui.fragment.my

import android.os.Bundle
import android.text.TextUtils
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.afollestad.materialdialogs.LayoutMode
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.bottomsheets.BottomSheet
import com.afollestad.materialdialogs.callbacks.onDismiss
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.lifecycle.lifecycleOwner
import com.blankj.utilcode.util.ToastUtils
import com.quaverio.ziwan.R
import com.quaverio.ziwan.app.base.BaseFragment
import com.quaverio.ziwan.app.ext.initClose
import com.quaverio.ziwan.app.ext.setTextChangeListener
import com.quaverio.ziwan.app.util.CacheUtil
import com.quaverio.ziwan.app.util.RegexUtil
import com.quaverio.ziwan.databinding.FragmentThridBindBinding
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.disposables.Disposable
import java.util.concurrent.TimeUnit
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.nav

/**
 * 账号绑定
 */
class AccountBindFragment :
    BaseFragment<BaseViewModel, FragmentThridBindBinding>() {
    override fun layoutId() = R.layout.fragment_thrid_bind

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.layoutToolbar.toolbar.initClose {
            nav().navigateUp()
        }
        mDatabind.layoutToolbar.topTitle.text = "第三方账号绑定"
        // The user is read once here and captured by both click listeners. A null user leaves the
        // row labels unset and makes both rows ignore clicks.
        val user = CacheUtil.user
        user?.run {
            if (this.wxBind) {
                mDatabind.itemWechat.setRightText("解绑")
            } else {
                mDatabind.itemWechat.setRightText("绑定")
            }

            if (this.qqBind) {
                mDatabind.itemQq.setRightText("解绑")
            } else {
                mDatabind.itemQq.setRightText("绑定")
            }
        }
        mDatabind.itemWechat.setItemOnClickListener {
            user?.run {
                if (this.wxBind) {
                   showBottomConfirmDialog()
                } else {
                    showThirdBindDialog()
                }
            }
        }
        mDatabind.itemQq.setItemOnClickListener {
            user?.run {
                if (this.qqBind) {
                    showBottomConfirmDialog()
                } else {
                    showThirdBindDialog()
                }
            }
        }
    }

    /**
     * Builds the unbind confirmation sheet. Both buttons dismiss it, and confirming shows a short
     * "解绑" toast.
     */
    private fun showBottomConfirmDialog(){
        val dialog = MaterialDialog(requireContext(), BottomSheet(LayoutMode.WRAP_CONTENT))
        dialog.cornerRadius(res = R.dimen.dp16)
        dialog.cancelOnTouchOutside(true)
        dialog.customView(R.layout.dialog_bottom, scrollable = true)
        dialog.lifecycleOwner(this)
        dialog.findViewById<TextView>(R.id.tv_title).text = "解绑？"
        dialog.findViewById<TextView>(R.id.tv_content).text = "解绑后无法再通过该第三方账号途径登录，确认继续\n解绑？"
        dialog.findViewById<TextView>(R.id.tv_cancel).text = "再考虑一下"
        dialog.findViewById<TextView>(R.id.tv_confirm).text = "继续解绑"

        dialog.findViewById<TextView>(R.id.tv_confirm).setOnClickListener {
            dialog.dismiss()
            ToastUtils.showShort("解绑")
        }
        dialog.findViewById<TextView>(R.id.tv_cancel).setOnClickListener {
            dialog.dismiss()
        }
        dialog.show()
    }

    private fun showThirdBindDialog() {
        val dialog = MaterialDialog(requireContext(), BottomSheet(LayoutMode.WRAP_CONTENT))
        dialog.cornerRadius(res = R.dimen.dp16)
        dialog.cancelOnTouchOutside(true)
        dialog.customView(R.layout.dialog_third_bind, scrollable = true)
        dialog.lifecycleOwner(this)
        val tv_getCode = dialog.findViewById<Button>(R.id.btn_getCode)
        val et_phone = dialog.findViewById<EditText>(R.id.et_phone)
        // Declared as a local var so that the doOnComplete and onDismiss lambdas can reach the
        // subscription created later inside the click handler. It stays null until a valid number
        // is submitted.
        var mDisposable: Disposable? = null
        tv_getCode.setOnClickListener {
            // A countdown starts only when the text is exactly 11 characters and RegexUtil accepts
            // it. Otherwise a toast asks for a correct phone number.
            if (et_phone.text.length?.equals(11) == true && RegexUtil.isValidPhoneNumber(et_phone.text.toString())
            ) {
                tv_getCode.isEnabled = false
                // intervalRange(0, 60, 0, 1, SECONDS) emits 0 through 59, the first value at once
                // and then one per second. It completes about 59 seconds after the tap.
                mDisposable = Flowable.intervalRange(
                    0,
                    60,
                    0,
                    1,
                    TimeUnit.SECONDS
                )
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext {
                        // With it running from 0 to 59, the button reads 60S, 59S, … down to 1S.
                        // Disabling the button again on every tick keeps it off even if the text
                        // listener re-enabled it after an edit during the countdown.
                        tv_getCode.text = (60 - it).toString() + "S"
                        tv_getCode.isEnabled = false
                    }
                    .doOnComplete {
                        // Completion restores the original label and re-enables the button so that
                        // another code can be requested.
                        tv_getCode.isEnabled = true
                        tv_getCode.text = "获取验证码"
                        tv_getCode.isEnabled = true
                        mDisposable?.dispose()
                    }
                    .doOnError {
                        it.printStackTrace()
                    }
                    .subscribe()

            } else {
                ToastUtils.showShort("请输入正确的手机号")
            }

        }
        // Outside a countdown, this keeps the button enabled only while the field holds exactly 11
        // characters; for example, 10 digits disables it.
        et_phone.setTextChangeListener {
            if (TextUtils.isEmpty(it) || it.length != 11) {
                tv_getCode.isEnabled = false
            } else {
                tv_getCode.isEnabled = true
            }
        }
        // Disposing on dismiss stops the interval, so no tick or completion callback writes to the
        // views of a closed sheet.
        dialog.onDismiss {
            mDisposable?.dispose()
        }
        dialog.show()
    }
}
