/*
 * Binds each pay-order entry to an item_order_pay row: a catalogue icon, the product name with a
 * red order-type label in front, the unit price and the quantity. Each row is built only from its
 * PayInfoModel and a lookup in App.configMap.
 */
package com.quaverio.ziwan.ui.adapter

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quaverio.ziwan.R
import com.quaverio.ziwan.app.App
import com.quaverio.ziwan.app.ext.cacheImage
import com.quaverio.ziwan.app.ext.setAdapterAnimation
import com.quaverio.ziwan.app.util.SettingUtil
import com.quaverio.ziwan.data.OrderType
import com.quaverio.ziwan.data.model.PayInfoModel
import com.quaverio.ziwan.data.model.bean.DeviceConfig
import java.text.DecimalFormat

class PayOrderAdapter(data: ArrayList<PayInfoModel>) :
    BaseQuickAdapter<PayInfoModel, BaseViewHolder>(R.layout.item_order_pay, data) {

    init {
        setAdapterAnimation(this, SettingUtil.getListMode())
    }

    override fun convert(holder: BaseViewHolder, item: PayInfoModel) {
        // When configMap has no entry for the catalogue, the icon view is left as it is.
        App.configMap[item.pro.catalogue]?.let {
            holder.getView<ImageView>(R.id.iv_system_type).cacheImage(it.cataIconActive)
        }
        val labelText = when (item.orderType) {
            OrderType.Buy.value -> ""
            OrderType.Renewal.value -> "续费  "
            OrderType.Replace.value -> "更换  "
            else -> ""
        }
        val spannableString = SpannableString(labelText + item.pro.displayName)
        // The red span covers only the label characters, so a Buy order, whose label is empty,
        // gets no red text.
        spannableString.setSpan(ForegroundColorSpan(Color.RED), 0, labelText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        holder.setText(R.id.tv_product_name, spannableString)
        // Pattern #.00 always prints two decimals, so a price of 12.5 shows as ￥12.50/台.
        holder.setText(R.id.tv_price, "￥" + DecimalFormat("#.00").format(item.pro.proPrice) + "/台")
        holder.setText(R.id.tv_nums, "x" + item.nums)
    }
}
