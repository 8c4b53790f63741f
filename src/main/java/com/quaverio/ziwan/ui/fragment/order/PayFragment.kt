/*
 * Lists the order items and total passed in the arguments, lets the user pick a payment channel
 * and accept a notice dialog, then asks PayViewModel to create a purchase, renewal or replacement
 * order. The string the view model posts to payResult is routed by the radio button checked at
 * that moment: to the Alipay SDK, to WeChat Pay after Gson parsing, or straight to success for
 * balance. Success sets a shared event flag, shows a toast and pops back to the main fragment.
 * System back and the top bar's back both open a cancel dialog whose confirm button navigates up.
 */
package com.quaverio.ziwan.ui.fragment.order

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.lifecycle.lifecycleOwner
import com.blankj.utilcode.util.ToastUtils
import com.google.gson.Gson
import com.dorlenia.easypaysdk.EasyPay
import com.dorlenia.easypaysdk.alipay.AliPay
import com.dorlenia.easypaysdk.alipay.AlipayInfoImp
import com.dorlenia.easypaysdk.base.IPayCallback
import com.dorlenia.easypaysdk.wechatpay.wxpay.WXPay
import com.dorlenia.easypaysdk.wechatpay.wxpay.WXPayInfoImp
import com.quaverio.ziwan.R
import com.quaverio.ziwan.app.base.BaseFragment
import com.quaverio.ziwan.app.eventViewModel
import com.quaverio.ziwan.app.ext.showCustomDialog
import com.quaverio.ziwan.data.OrderType
import com.quaverio.ziwan.data.model.PayInfoModel
import com.quaverio.ziwan.data.model.bean.WechatPaymentData
import com.quaverio.ziwan.databinding.FragmentPayBinding
import com.quaverio.ziwan.ui.adapter.PayOrderAdapter
import com.quaverio.ziwan.viewmodel.PayViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import me.hgj.jetpackmvvm.ext.nav
import me.hgj.jetpackmvvm.ext.navigateAction
import me.hgj.jetpackmvvm.ext.util.setOnclick
import me.hgj.jetpackmvvm.ext.view.visibleOrGone

class PayFragment : BaseFragment<PayViewModel, FragmentPayBinding>() {

    private val payOrderAdapter by lazy {
        PayOrderAdapter(arrayListOf())
    }

    override fun layoutId(): Int {
        return R.layout.fragment_pay
    }

    override fun initView(savedInstanceState: Bundle?) {
        // getInt returns 0 when the key is missing, so OrderType.Buy.value is the fallback only
        // when there are no arguments at all.
        val orderType = arguments?.getInt("orderType", 0) ?: OrderType.Buy.value
        val totalPrice = arguments?.getString("totalPrice")
        // The typed overload is used from API 33 on; null arguments or a missing key both give an
        // empty list.
        val data = arguments?.let { bundle ->
            if (Build.VERSION.SDK_INT >= 33) {
                bundle.getParcelableArrayList("payInfo", PayInfoModel::class.java)
            } else {
                @Suppress("DEPRECATION")
                bundle.getParcelableArrayList<PayInfoModel>("payInfo")
            }
        } ?: arrayListOf()
        mDatabind.rvPayInfo.adapter = payOrderAdapter
        payOrderAdapter.setList(data)

        mDatabind.tvTotalAmount.text = "￥${totalPrice}"
        // The actual payment row copies the already formatted text, so both views show the same
        // "￥" string.
        mDatabind.itemActualPayment.setRightText(mDatabind.tvTotalAmount.text.toString())

        mDatabind.tvProtocal.setOnClickListener {
            nav().navigateAction(
                R.id.action_payFragment_to_webActivity,
                bundleOf("type" to 10)
            )
        }

        mDatabind.itemPayNotice.setItemOnClickListener {
            showPayNoticeDialog()
        }

        listOf(mDatabind.itemPayNotice, mDatabind.btnPay).setOnclick {
            // A RadioGroup reports -1 when no button is checked. Because rbAlipay is checked
            // further down, this branch mostly runs while a choice exists.
            if (mDatabind.rgPay.checkedRadioButtonId != -1) {
                showPayNoticeDialog(
                    positiveAction = {
                        val type = when (mDatabind.rgPay.checkedRadioButtonId) {
                            R.id.rb_alipay -> "alipay"
                            R.id.rb_wechat -> "wepay"
                            // Balance payment sends an empty channel string, and any unknown
                            // button falls back to "alipay".
                            R.id.rb_balance -> ""
                            else -> "alipay"
                        }
                        if (orderType == OrderType.Buy.value) {
                            // A purchase uses only the first item, so data must not be empty here;
                            // first() throws on an empty list.
                            mViewModel.purchase(type, data.first().pro.proId, data.first().nums, data.first().areaId)
                        } else if (orderType == OrderType.Renewal.value) {
                            // Device ids from every item are merged into one comma-joined string;
                            // items ["a","b"] and ["c"] give "a,b,c". The duration still comes
                            // from the first item.
                            val ids = arrayListOf<String>()
                            data.forEach { payInfoModel ->
                                ids.addAll(payInfoModel.devices)
                            }
                            mViewModel.renewal(type, ids.joinToString(","), data.first().pro.proDays)
                        } else if (orderType == OrderType.Replace.value) {
                            val ids = arrayListOf<String>()
                            data.forEach { payInfoModel ->
                                ids.addAll(payInfoModel.devices)
                            }
                            mViewModel.replace(type, ids.joinToString(","), data.first().areaId)
                        }
                    }
                )
            } else {
                ToastUtils.showShort("请选择支付方式")
            }
        }

        mDatabind.rbAlipay.isChecked = true

        mDatabind.customTopBar.setOnBackPressedListener {
            showPayCancelDialog()
        }
        // Registering with the fragment as owner ties the callback to its lifecycle. Passing true
        // means system back opens the cancel dialog instead of leaving at once.
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                showPayCancelDialog()
            }
        }
        mActivity.onBackPressedDispatcher.addCallback(this, callback)
    }

    /**
     * Only the confirm action navigates up, and an empty string is passed as the negative button
     * text.
     */
    private fun showPayCancelDialog() {
        showCustomDialog(title = "支付取消",
            content = "本次支付已取消，即将返回上一个页面",
            positiveAction = {
                nav().navigateUp()
            },
            negativeButtonText = "")
    }

    /**
     * positiveAction receives the dialog, so a caller that sets autoDismiss to false can dismiss
     * it later.
     */
    private fun showPayNoticeDialog(
        title: String = "交易保障",
        autoDismiss:Boolean = true,
        positiveAction: (MaterialDialog) -> Unit = {},
        negativeAction: () -> Unit = {},
        positiveButtonText: String = "确认协议并支付",
        negativeButtonText: String = "取消"
    ) {
        // Returns without a dialog when the fragment is not attached, because requireContext below
        // would throw.
        if (activity == null) return

        val payNoticeText = "虚拟商品不支持退款，购买前请认真阅读\n《示例云手机服务协议》"

        val protocolString = SpannableStringBuilder(payNoticeText)
        // The fixed range 0 to 10 covers the no-refund clause up to its comma. Editing
        // payNoticeText means this range must be updated by hand.
        protocolString.setSpan(
            ForegroundColorSpan(Color.RED),
            0,
            10,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        val protocolStart = payNoticeText.indexOf("《")
        // Spans use an exclusive end, so 1 is added to include the closing bracket itself.
        val protocolEnd = payNoticeText.indexOf("》") + 1

        protocolString.setSpan(
            ForegroundColorSpan(Color.YELLOW),
            protocolStart,
            protocolEnd,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // The span gets taps only because tv_content is given LinkMovementMethod below.
        protocolString.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                nav().navigateAction(
                    R.id.action_payFragment_to_webActivity,
                    bundleOf("type" to 10)
                )
            }
        }, protocolStart, protocolEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        MaterialDialog(requireContext()).apply dialog@{
            cornerRadius(res = R.dimen.dp16)
            cancelOnTouchOutside(false)
            customView(R.layout.dialog_custom)
            // Binding the dialog to the view lifecycle closes it when the fragment's view is
            // destroyed.
            lifecycleOwner(this@PayFragment.viewLifecycleOwner)
            findViewById<TextView>(R.id.tv_title).text = title
            findViewById<TextView>(R.id.tv_content).apply {
                text = protocolString
                movementMethod = LinkMovementMethod.getInstance()
                // A transparent highlight stops the link text from flashing a colored background
                // on tap.
                highlightColor = Color.TRANSPARENT
            }
            findViewById<TextView>(R.id.tv_cancel).apply {
                // An empty negative text hides the cancel button.
                visibleOrGone(negativeButtonText.isNotEmpty())
                text = negativeButtonText
                setOnClickListener {
                    negativeAction()
                    dismiss()
                }
            }
            findViewById<TextView>(R.id.tv_confirm).apply {
                text = positiveButtonText
                setOnClickListener {
                    // The action runs before the optional dismiss, so it can still use the open
                    // dialog.
                    positiveAction(this@dialog)
                    if (autoDismiss) {
                        dismiss()
                    }
                }
            }
            show()
        }
    }

    override fun lazyLoadData() {
    }

    override fun createObserver() {
        // The channel comes from the radio group when the result arrives, not when the order was
        // sent. For balance the payload is ignored.
        mViewModel.payResult.observe(viewLifecycleOwner) { payInfo ->
            when (mDatabind.rgPay.checkedRadioButtonId) {
                R.id.rb_alipay -> {
                    alipay(payInfo)
                }

                R.id.rb_wechat -> {
                    wechatPay(payInfo)
                }

                R.id.rb_balance -> {
                    handlePaySuccess()
                }
            }
        }
    }

    private fun handlePaySuccess() {
        // The shared event is set before the isAdded check, so observers are told of success even
        // if this fragment is already detached.
        lifecycleScope.launch(Dispatchers.Main) {
            eventViewModel.paySuccessEvent.value = true
            if (!isAdded) return@launch

            ToastUtils.showShort("支付成功")

            try {
                // Passing false keeps mainFragment on the stack and removes everything above it.
                // Any error thrown by nav() or the pop is swallowed.
                nav().popBackStack(R.id.mainFragment, false)
            } catch (e: Throwable) {

            }
        }
    }

    private fun alipay(payInfo: String) {
        EasyPay.pay(AliPay(), mActivity, AlipayInfoImp().apply {
            // The server string is handed to the Alipay SDK unchanged as its order info.
            orderInfo = payInfo
        }, object : IPayCallback {
            override fun success() {
                handlePaySuccess()
            }

            override fun failed(code: Int, message: String) {
                // Only the message is shown; the error code is not used.
                ToastUtils.showShort("支付失败:${message}")
            }

            override fun cancel() {
                ToastUtils.showShort("支付取消")
            }
        })
    }

    private fun wechatPay(payInfo: String) {
        // The payload is parsed as JSON into WechatPaymentData, and its fields are copied one by
        // one into the SDK's request below. A malformed string makes Gson throw before the SDK is
        // called.
        val wechatData = Gson().fromJson(payInfo, WechatPaymentData::class.java)

        EasyPay.pay(WXPay.getInstance(), mActivity, WXPayInfoImp().apply {
            timestamp = wechatData.timeStamp
            sign = wechatData.sign
            prepayId = wechatData.prepayId
            partnerid = wechatData.partnerId
            appid = wechatData.appId
            nonceStr = wechatData.nonceStr
            packageValue = wechatData.packageValue
        }, object : IPayCallback {
            override fun success() {
                handlePaySuccess()
            }

            override fun failed(code: Int, message: String) {

                // As with Alipay, a failure only shows a toast, and the user stays on this screen
                // to try again.
                ToastUtils.showShort("支付失败:${message}")
            }

            override fun cancel() {
                ToastUtils.showShort("支付取消")
            }
        })
    }

}
