/*
 * Recharge screen that checks the typed amount and the chosen payment method, asks
 * RechargeViewModel to create an order, and starts payment when rechargeResult emits. The emitted
 * string goes to one of two flows. The Alipay flow passes it through as order info. The WeChat
 * flow parses it as JSON into WechatPaymentData. Both flows report back through IPayCallback. Only
 * success posts rechargeSuccessEvent and leaves the screen; failure and cancel just show a toast.
 */
package com.quaverio.ziwan.ui.fragment.my

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import androidx.lifecycle.lifecycleScope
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
import com.quaverio.ziwan.data.model.bean.WechatPaymentData
import com.quaverio.ziwan.databinding.FragmentRechargeBinding
import com.quaverio.ziwan.viewmodel.RechargeViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import me.hgj.jetpackmvvm.ext.nav
import me.hgj.jetpackmvvm.ext.view.textString

/**
 * 充值界面
 */
class RechargeFragment : BaseFragment<RechargeViewModel, FragmentRechargeBinding>() {
    override fun layoutId(): Int = R.layout.fragment_recharge

    override fun initView(savedInstanceState: Bundle?) {

        // 返回按钮点击事件
        mDatabind.customTopBar.setOnBackPressedListener { nav().navigateUp() }
        // 功能按钮点击事件
        mDatabind.customTopBar.setOnFuncClickListener { }

        // 充值按钮点击事件
        mDatabind.tvRecharge.setOnClickListener {
            // Empty, non-numeric ("abc" becomes null, then 0f) and non-positive input such as "0"
            // are rejected, while "0.5" passes. The raw text, not the parsed number, is what gets
            // sent.
            if (mDatabind.etAmount.textString().isEmpty() || (mDatabind.etAmount.textString()
                    .toFloatOrNull() ?: 0f) <= 0
            ) {
                ToastUtils.showShort("请输入充值金额")
                return@setOnClickListener
            }
            if (mDatabind.rgPay.checkedRadioButtonId == -1) {
                ToastUtils.showShort("请选择支付方式")
                return@setOnClickListener
            }
            // Any checked button other than rbAlipay maps to "wepay".
            mViewModel.recharge(
                mDatabind.etAmount.text.toString(),
                if (mDatabind.rbAlipay.isChecked) "alipay" else "wepay"
            )
        }
        // 默认选择支付宝
        mDatabind.rbAlipay.isChecked = true

        // 监听金额输入框变化
        mDatabind.etAmount.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Switches to the large font once the text is a positive number ("12" gives 36f) and
            // back to the small font for empty or invalid text ("" or "-" gives 14f).
            override fun afterTextChanged(s: Editable) {
                // 如果输入为正数，设置字号为大字号
                if (mDatabind.etAmount.textString().isNotEmpty() && (mDatabind.etAmount.textString()
                        .toFloatOrNull() ?: 0f) > 0
                ) {
                    mDatabind.etAmount.textSize = 36f
                } else {
                    // 设置字号为小字号
                    mDatabind.etAmount.textSize = 14f
                }
            }
        })
    }

    override fun createObserver() {
        // The payment method is read from the radio group when the result arrives, not when
        // recharge was requested. If no known button id matches, the result is ignored. A null
        // result throws at the non-null assertion.
        mViewModel.rechargeResult.observe(viewLifecycleOwner) {
            // 发起支付
            when (mDatabind.rgPay.checkedRadioButtonId) {
                R.id.rb_alipay -> {
                    alipay(it!!)
                }

                R.id.rb_wechat -> {
                    wechatPay(it!!)
                }
            }
        }
    }

    /**
     * 充值成功
     */
    private fun handleRechargeSuccess() {
        // Runs on the main dispatcher, so the toast and the event update happen on the main thread
        // whichever thread the SDK callback uses.
        lifecycleScope.launch(Dispatchers.Main) {
            ToastUtils.showShort("支付成功")
            // 发送充值成功事件
            eventViewModel.rechargeSuccessEvent.value = true
            // 返回上一页
            runCatching {
                // Any exception from navigateUp is swallowed, so the toast and event still stand
                // when navigation can no longer happen.
                nav().navigateUp()
            }
        }
    }

    /**
     * 支付宝支付
     */
    private fun alipay(payInfo: String) {
        val aliPay = AliPay()
        val alipayInfoImp = AlipayInfoImp()
        // The whole server string is used unchanged as the Alipay order info.
        alipayInfoImp.orderInfo = payInfo
        EasyPay.pay(
            aliPay,
            mActivity,
            alipayInfoImp,
            object : IPayCallback {
                override fun success() {
                    handleRechargeSuccess()
                }

                // The error code is not shown. A null message appears as "null" in the toast.
                override fun failed(code: Int, message: String?) {
                    // 处理支付失败
                    ToastUtils.showShort("支付失败:$message")
                }

                override fun cancel() {
                    // 处理用户取消支付的情况
                    ToastUtils.showShort("支付取消")
                }
            })
    }

    /**
     * 微信支付
     */
    private fun wechatPay(payInfo: String) {
        // 解析微信支付信息
        val wechatOrderInfo = Gson().fromJson(payInfo, WechatPaymentData::class.java)

        // Runs only after the Gson parse; a malformed payload throws there before any SDK call.
        // Each field below is copied one-to-one from the parsed object.
        val wxPay = WXPay.getInstance()
        val wxPayInfoImp = WXPayInfoImp()
        wxPayInfoImp.setTimestamp(wechatOrderInfo.timeStamp)
        wxPayInfoImp.setSign(wechatOrderInfo.sign)
        wxPayInfoImp.setPrepayId(wechatOrderInfo.prepayId)
        wxPayInfoImp.setPartnerid(wechatOrderInfo.partnerId)
        wxPayInfoImp.setAppid(wechatOrderInfo.appId)
        wxPayInfoImp.setNonceStr(wechatOrderInfo.nonceStr)
        wxPayInfoImp.setPackageValue(wechatOrderInfo.packageValue)

        EasyPay.pay(
            wxPay,
            mActivity,
            wxPayInfoImp,
            object : IPayCallback {
                // Same outcome handling as the Alipay callback, so both methods end in
                // handleRechargeSuccess on success.
                override fun success() {
                    handleRechargeSuccess()
                }

                override fun failed(code: Int, message: String?) {
                    // 处理支付失败
                    ToastUtils.showShort("支付失败:$message")
                }

                override fun cancel() {
                    // 处理用户取消支付的情况
                    ToastUtils.showShort("支付取消")
                }
            }
        )
    }
}
