/*
 * Shows purchasable products as selectable cards. The checked product gets color_fb8e39 text, the
 * selected background and a visible tick, while the others use black2 text and the plain
 * background. Selection state is each Pro's isChecked flag. selectProduct updates those flags and
 * notifies only the changed rows with a payload, and the payload overload then redraws those rows
 * the same way the full bind does.
 */
package com.quaverio.ziwan.ui.adapter

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quaverio.ziwan.R
import com.quaverio.ziwan.app.ext.setAdapterAnimation
import com.quaverio.ziwan.app.util.SettingUtil
import com.quaverio.ziwan.data.model.bean.Pro
import me.hgj.jetpackmvvm.ext.view.visibleOrGone

class ProductAdapter(data: ArrayList<Pro>) :
    BaseQuickAdapter<Pro, BaseViewHolder>(R.layout.item_product, data) {

    /**
     * Payload tag that selectProduct sends and the payload overload matches; any other Int payload
     * is ignored.
     */
    private val ITEM_PAYLOAD = 991

    init {
        setAdapterAnimation(this, SettingUtil.getListMode())
    }

    override fun convert(holder: BaseViewHolder, item: Pro) {
        val tv_name = holder.getView<TextView>(R.id.tv_name)
        // If proName has no "(", the whole name is used. For
        // example, proName "Basic(A)" with proDays 30 shows "Basic-30天".
        tv_name.text = item.proName.substringBefore("(") + "-" + item.proDays + "天"
        tv_name.setTextColor(if (item.isChecked) tv_name.resources.getColor(R.color.color_fb8e39) else tv_name.resources.getColor(R.color.black2))


        val tv_price = holder.getView<TextView>(R.id.tv_price)
        // The price is joined to the text as it stands, with no decimal formatting.
        tv_price.text = "￥" + item.proPrice
        tv_price.setTextColor(if (item.isChecked) tv_price.resources.getColor(R.color.color_fb8e39) else tv_price.resources.getColor(R.color.black2))

        val layout_bg = holder.getView<ConstraintLayout>(R.id.bg)
        layout_bg.setBackgroundResource(
            if (item.isChecked)
                R.drawable.bg_item_product_selected
            else
                R.drawable.bg_item_product
        )

        val selectIv = holder.getView<View>(R.id.iv_select)
        // The tick is shown only on the checked card.
        selectIv.visibleOrGone(item.isChecked)

    }

    /**
     * Repeats the full binding for each ITEM_PAYLOAD entry, so any change to the single-item
     * convert must be copied here, or a selection change will show stale styling.
     */
    override fun convert(holder: BaseViewHolder, item: Pro, payloads: List<Any>) {
        payloads.forEach {
            when (it as Int) {
                ITEM_PAYLOAD -> {

                    val layout_bg = holder.getView<ConstraintLayout>(R.id.bg)
                    layout_bg.setBackgroundResource(
                        if (item.isChecked)
                            R.drawable.bg_item_product_selected
                        else
                            R.drawable.bg_item_product
                    )

                    val tv_name = holder.getView<TextView>(R.id.tv_name)
                    tv_name.text = item.proName.substringBefore("(") + "-" + item.proDays + "天"
                    tv_name.setTextColor(if (item.isChecked) tv_name.resources.getColor(R.color.color_fb8e39) else tv_name.resources.getColor(R.color.black2))


                    val tv_price = holder.getView<TextView>(R.id.tv_price)
                    tv_price.text = "￥" + item.proPrice
                    tv_price.setTextColor(if (item.isChecked) tv_price.resources.getColor(R.color.color_fb8e39) else tv_price.resources.getColor(R.color.black2))

                    val selectIv = holder.getView<View>(R.id.iv_select)
                    selectIv.visibleOrGone(item.isChecked)
                }
            }

        }
    }

    /**
     * Finds the previously checked product, clears it and refreshes that row, then checks the new
     * one. For example, moving the selection from 0 to 2 notifies only rows 0 and 2, while
     * choosing the row that is already checked skips the clear and just refreshes it. position
     * must be a valid index.
     */
    fun selectProduct(position: Int) {
        val index = data.indexOfFirst { it.isChecked }
        if (index != -1 && index != position) {
            data[index].isChecked = false
            notifyItemChanged(index, ITEM_PAYLOAD)
        }
        data[position].isChecked = true
        notifyItemChanged(position, ITEM_PAYLOAD)
    }
}
