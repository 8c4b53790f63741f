/*
 * Renders product options as cards where each Pro's isChecked decides the highlight colour,
 * background and tick. selectProduct moves the mark from the first checked item to the tapped one
 * and notifies both rows with ITEM_PAYLOAD. The payload convert then repeats the full styling so a
 * toggle redraws without a full rebind. getSelectedProductIndex reads the mark back.
 */
package com.quaverio.ziwan.ui.adapter

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quaverio.ziwan.R
import com.quaverio.ziwan.app.ext.gone
import com.quaverio.ziwan.app.ext.setAdapterAnimation
import com.quaverio.ziwan.app.util.SettingUtil
import com.quaverio.ziwan.data.model.bean.Pro
import me.hgj.jetpackmvvm.ext.view.visibleOrGone

class RenewalProductAdapter(data: ArrayList<Pro>) :
    BaseQuickAdapter<Pro, BaseViewHolder>(R.layout.item_renewer_product, data) {

    init {
        setAdapterAnimation(SettingUtil.getListMode())
    }

    private val ITEM_PAYLOAD = 991

    override fun convert(holder: BaseViewHolder, item: Pro) {
        holder.getView<TextView>(R.id.tv_name).apply {
            // "年卡(365天)" shows "年卡". A name without "(" shows in full.
            text = item.proName.substringBefore("(")
            // The highlight colour is used for checked items and black2 for the rest.
            setTextColor(resources.getColor(if (item.isChecked) R.color.color_fb8e39 else R.color.black2))
        }
        holder.getView<TextView>(R.id.tv_price).apply {
            // The price view is hidden on every bind, even though its text and colour are still
            // set.
            gone()
            text = "￥${item.proPrice}"
            setTextColor(resources.getColor(if (item.isChecked) R.color.color_fb8e39 else R.color.black2))
        }
        holder.getView<ConstraintLayout>(R.id.bg).setBackgroundResource(if (item.isChecked) R.drawable.bg_item_product_selected else R.drawable.bg_item_product)
        holder.getView<View>(R.id.iv_select).visibleOrGone(item.isChecked)
    }

    override fun convert(holder: BaseViewHolder, item: Pro, payloads: List<Any>) {
        payloads.forEach {
            // Each matching payload reapplies the same background, name, price and tick styling as
            // the full bind.
            if (it as Int == ITEM_PAYLOAD) {
                holder.getView<ConstraintLayout>(R.id.bg).setBackgroundResource(if (item.isChecked) R.drawable.bg_item_product_selected else R.drawable.bg_item_product)
                holder.getView<TextView>(R.id.tv_name).apply {
                    text = item.proName.substringBefore("(")
                    setTextColor(resources.getColor(if (item.isChecked) R.color.color_fb8e39 else R.color.black2))
                }
                holder.getView<TextView>(R.id.tv_price).apply {
                    gone()
                    text = "￥${item.proPrice}"
                    setTextColor(resources.getColor(if (item.isChecked) R.color.color_fb8e39 else R.color.black2))
                }
                holder.getView<View>(R.id.iv_select).visibleOrGone(item.isChecked)
            }
        }
    }

    fun selectProduct(position: Int) {
        // Only the first checked item is found and cleared.
        val selectedIndex = data.indexOfFirst { it.isChecked }
        // If the tapped position is already checked, nothing is cleared. For example, with 0
        // checked a tap on 2 unchecks 0 and checks 2, sending two notifications, while a tap on 0
        // sends one.
        if (selectedIndex != -1 && selectedIndex != position) {
            data[selectedIndex].isChecked = false
            notifyItemChanged(selectedIndex, ITEM_PAYLOAD)
        }
        data[position].isChecked = true
        notifyItemChanged(position, ITEM_PAYLOAD)
    }

    /**
     * Returns -1 when no product is checked.
     */
    fun getSelectedProductIndex(): Int = data.indexOfFirst { it.isChecked }
}
