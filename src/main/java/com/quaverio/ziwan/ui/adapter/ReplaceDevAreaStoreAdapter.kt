/*
 * Shows area choices as text cells whose background and text colour follow each model's AreaStyle:
 * selected, unselected or disabled. selectArea moves the Selected style to the tapped position and
 * notifies the old and new rows with ITEM_PAYLOAD. The payload convert reapplies text and style
 * through updateViewStyle, just as the full bind does. getSelectedAreaId reports the chosen area's
 * id, or 0 when none is chosen.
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
import com.quaverio.ziwan.data.model.ReplaceDevAreaModel

class ReplaceDevAreaStoreAdapter(data: ArrayList<ReplaceDevAreaModel>) :
    BaseQuickAdapter<ReplaceDevAreaModel, BaseViewHolder>(R.layout.item_area_store, data) {

    init {
        setAdapterAnimation(SettingUtil.getListMode())
    }

    private val ITEM_PAYLOAD = 990

    override fun convert(holder: BaseViewHolder, item: ReplaceDevAreaModel) {
        holder.setText(R.id.cb_area, item.areaName)

        // The when is used as an expression with no else branch, so it has to cover every
        // AreaStyle, and each one maps to one background and text-colour pair.
        val (backgroundRes, textColorRes) = when (item.style) {
            AreaStyle.Selected -> R.drawable.bg_area_checked to R.color.color_fb8e39
            AreaStyle.Unselected -> R.drawable.bg_area_unchecked to R.color.black2
            AreaStyle.Disabled -> R.drawable.bg_area_disabled to R.color.color_c5
        }

        updateViewStyle(holder.getView(R.id.cb_area), backgroundRes, textColorRes)
    }

    /**
     * 更新视图样式
     */
    private fun updateViewStyle(textView: TextView, @DrawableRes backgroundRes: Int, @ColorRes textColorRes: Int) {
        textView.setBackgroundResource(backgroundRes)
        // The colour is resolved against the view's own context, so theme-dependent colour
        // resources follow that context.
        textView.setTextColor(ContextCompat.getColor(textView.context, textColorRes))
    }

    // Payload 更新（只更新状态）
    override fun convert(holder: BaseViewHolder, item: ReplaceDevAreaModel, payloads: List<Any>) {
        payloads.forEach {
            // Each matching payload rebinds both the name and the style.
            if (it as Int == ITEM_PAYLOAD) {
                // 更新文本
                holder.setText(R.id.cb_area, item.areaName)

                // 更新样式
                val (backgroundRes, textColorRes) = when (item.style) {
                    AreaStyle.Selected -> R.drawable.bg_area_checked to R.color.color_fb8e39
                    AreaStyle.Unselected -> R.drawable.bg_area_unchecked to R.color.black2
                    AreaStyle.Disabled -> R.drawable.bg_area_disabled to R.color.color_c5
                }

                updateViewStyle(holder.getView(R.id.cb_area), backgroundRes, textColorRes)
            }
        }
    }

    fun selectArea(position: Int) {
        // Only the first Selected item is found and reset to Unselected.
        val selectedIndex = data.indexOfFirst { it.style == AreaStyle.Selected }
        if (selectedIndex != -1 && selectedIndex != position) {
            data[selectedIndex].style = AreaStyle.Unselected
            notifyItemChanged(selectedIndex, ITEM_PAYLOAD)
        }
        // Whatever style the target had, Disabled included, is replaced by Selected.
        data[position].style = AreaStyle.Selected
        notifyItemChanged(position, ITEM_PAYLOAD)
    }

    fun getSelectedAreaId(): Int {
        // A null areaId or no selected item falls through to 0, and otherwise the id is converted
        // with toInt().
        data.firstOrNull { it.style == AreaStyle.Selected }?.areaId?.let {
            return it.toInt()
        }
        return 0
    }
}
