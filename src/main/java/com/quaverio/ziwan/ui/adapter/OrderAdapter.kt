/*
 * Fills each order row with the creation time, the amount with a currency sign, the subject, the
 * order id, the trade number, a payment status and a payment method label. The status text and its
 * color both come from state: 2 shows the paid text in orange, and any other value shows the
 * unpaid text in red. The payment label is chosen from ptype through a fixed table of codes.
 */
package com.quaverio.ziwan.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quaverio.ziwan.R
import com.quaverio.ziwan.app.ext.setAdapterAnimation
import com.quaverio.ziwan.app.util.SettingUtil
import com.quaverio.ziwan.data.model.bean.OrderBean

class OrderAdapter(data: ArrayList<OrderBean>) :
    BaseQuickAdapter<OrderBean, BaseViewHolder>(R.layout.item_order, data) {
    init {
        //设置Item添加动画
        setAdapterAnimation(this, SettingUtil.getListMode())
    }

    override fun convert(holder: BaseViewHolder, item: OrderBean) {
        //创建时间
        holder.setText(R.id.tv_time, item.createTime)
        //订单金额
        holder.setText(R.id.tv_order_amount, "￥${item.amount}")
        //产品名称
        holder.setText(R.id.tv_order_content, item.subject)
        //单号
        holder.setText(R.id.tv_order_number, "${item.id} | 复制")
        //流水号
        holder.setText(
            R.id.tv_trade_number,
            "${item.tradeNo.ifEmpty { "--" }} | 复制"
        )
        //是否支付
        holder.setText(R.id.tv_status, if (item.state == 2) "已支付" else "未支付")
        //状态颜色
        holder.setTextColor(
            R.id.tv_status,
            context.getColor(if (item.state == 2) R.color.orange_ff8425 else R.color.red_FF3E58)
        )
        //支付方式
        holder.setText(
            R.id.tv_payway, when (item.ptype) {
                // Several ptype codes share each label. Any code not listed falls through to else,
                // which shows the same label as codes 1, 1025 and 2049.
                2 -> "微信"
                1026 -> "微信"
                2050 -> "微信"
                4098 -> "微信"
                2049 -> "支付宝"
                1025 -> "支付宝"
                1 -> "支付宝"
                8 -> "兑换码"
                1032 -> "兑换码"
                2056 -> "兑换码"
                512 -> "余额"
                4104 -> "兑换码"
                else -> "支付宝"
            }
        )
    }
}
