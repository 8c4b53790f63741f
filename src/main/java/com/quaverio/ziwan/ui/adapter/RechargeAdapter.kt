/*
 * Shows recharge records in the shared item_order layout, filling in the order number, trade note,
 * payment status and payment method from each RechargeBean.
 */
package com.quaverio.ziwan.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quaverio.ziwan.R
import com.quaverio.ziwan.app.ext.setAdapterAnimation
import com.quaverio.ziwan.app.util.SettingUtil
import com.quaverio.ziwan.data.model.bean.RechargeBean

class RechargeAdapter(data: ArrayList<RechargeBean>) :
    BaseQuickAdapter<RechargeBean, BaseViewHolder>(R.layout.item_order, data) {

    init {
        setAdapterAnimation(this, SettingUtil.getListMode())
    }

    override fun convert(holder: BaseViewHolder, item: RechargeBean) {
        holder.setText(R.id.tv_time, item.createTime)
        holder.setText(R.id.tv_order_amount, "￥" + item.amount)
        holder.setText(R.id.tv_order_content, "充值")
        // The content text and its title are both hidden, so recharge rows show no content
        // section.
        holder.setGone(R.id.tv_order_content,true)
        holder.setGone(R.id.tv_order_content_title,true)
        holder.setText(R.id.tv_order_number, "${item.id} | 复制")
        // An empty note shows as --.
        holder.setText(R.id.tv_trade_number, "${item.note.ifEmpty { "--" }} | 复制")
        // Only state 3 counts as paid and shows in orange; any other state shows unpaid in red.
        holder.setText(R.id.tv_status, if (item.state == 3) "已支付" else "未支付")
        holder.setTextColor(
            R.id.tv_status,
            if (item.state == 3) context.getColor(R.color.orange_ff8425) else context.getColor(R.color.red_FF3E58)
        )

        // Only alipay maps to the Alipay label; wepay and any other value show the WeChat label.
        holder.setText(
            R.id.tv_payway, when (item.payType) {
                "alipay" -> "支付宝"
                "wepay" -> "微信"
                else -> "微信"
            }
        )
    }
}
