/*
 * Shows store areas as styled text tiles in three looks: selected, unselected or disabled. Each
 * look maps to a background and a text color. Each item's style field holds its state. selectArea
 * changes it and notifies only the affected rows with a payload, and both convert overloads apply
 * the same mapping through updateViewStyle.
 */
package com.quaverio.ziwan.ui.adapter

import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quaverio.ziwan.R
import com.quaverio.ziwan.app.ext.setAdapterAnimation
import com.quaverio.ziwan.app.util.SettingUtil
import com.quaverio.ziwan.data.AreaStyle
import com.quaverio.ziwan.data.model.AreaStoreModel

class AreaStoreAdapter(data: ArrayList<AreaStoreModel>, val num: Int, var phoneModel: String) :
    BaseQuickAdapter<AreaStoreModel, BaseViewHolder>(R.layout.item_area_store, data) {

    private val ITEM_PAYLOAD = 900 + 90
    init {
        setAdapterAnimation(this, SettingUtil.getListMode())
    }

    override fun convert(holder: BaseViewHolder, item: AreaStoreModel) {
        holder.setText(R.id.cb_area, item.areaName)
        // Both convert overloads must keep this style-to-resource mapping identical, or a partial
        // rebind would draw a row differently from a full one.
        val (bgRes, textColorRes) = when (item.style) {
            AreaStyle.Selected -> R.drawable.bg_area_checked to R.color.color_fb8e39
            AreaStyle.Unselected -> R.drawable.bg_area_unchecked to R.color.black2
            AreaStyle.Disabled -> R.drawable.bg_area_disabled to R.color.color_c5
        }
        updateViewStyle(holder.getView<TextView>(R.id.cb_area), bgRes, textColorRes)
    }

    override fun convert(holder: BaseViewHolder, item: AreaStoreModel, payloads: List<Any>) {
        for (payload in payloads) {
            when (payload as Int) {
                ITEM_PAYLOAD -> {
                    val (bgRes, textColorRes) = when (item.style) {
                        AreaStyle.Selected -> R.drawable.bg_area_checked to R.color.color_fb8e39
                        AreaStyle.Unselected -> R.drawable.bg_area_unchecked to R.color.black2
                        AreaStyle.Disabled -> R.drawable.bg_area_disabled to R.color.color_c5
                    }
                    updateViewStyle(holder.getView<TextView>(R.id.cb_area), bgRes, textColorRes)
                }
            }

        }
    }

    private fun updateViewStyle(textView: TextView, @DrawableRes backgroundRes: Int, @ColorRes textColorRes: Int) {
        textView.setBackgroundResource(backgroundRes)
        textView.setTextColor(ContextCompat.getColor(textView.context, textColorRes))
    }

    /**
     * Rebinds at most two rows, unlike AreaAdapter. With row 1 selected, selectArea(3) sets row 1
     * to Unselected and rebinds it, then selects and rebinds row 3. If nothing was selected, or
     * position is already selected, only position is rebound.
     */
    fun selectArea(position: Int) {
        //单选：取消之前选中的地区，再选中当前地区
        data.indexOfFirst { it.style == AreaStyle.Selected }.also {
            if (it != -1 && it != position) {
                data[it].style = AreaStyle.Unselected
                notifyItemChanged(it, ITEM_PAYLOAD)
            }
        }
        data[position].style = AreaStyle.Selected
        notifyItemChanged(position, ITEM_PAYLOAD)
    }
}
