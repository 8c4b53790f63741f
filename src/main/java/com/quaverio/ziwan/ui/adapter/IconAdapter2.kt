/*
 * Binds IconItem entries to menu rows that each show an icon and a title, both taken from the
 * checked or unchecked pair of fields on the item. updateItem flips an item's checked flag and
 * posts ITEM_PAYLOAD. The payload convert then redraws only the icon and title instead of doing a
 * full rebind. A full bind through the two-argument convert reads the same flag, so both paths
 * show the same state.
 */
package com.quaverio.ziwan.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quaverio.ziwan.R
import com.quaverio.ziwan.app.ext.setAdapterAnimation
import com.quaverio.ziwan.app.util.SettingUtil
import com.quaverio.ziwan.data.model.IconItem

class IconAdapter2(data: ArrayList<IconItem>) :
    BaseQuickAdapter<IconItem, BaseViewHolder>(R.layout.item_left_menu_icon, data) {

    /**
     * Public marker sent with notifyItemChanged; the payload convert acts only on this value.
     */
    val ITEM_PAYLOAD = 1000

    init {
        //设置Item添加动画
        setAdapterAnimation(this, SettingUtil.getListMode())
    }

    override fun convert(holder: BaseViewHolder, item: IconItem) {
        // 正常的默认样式
        if (item.checked) {
            holder.setImageResource(R.id.iv_icon, item.iconCheckedResId)
            holder.setText(R.id.tv_funName, item.titleChecked)
        } else {
            holder.setImageResource(R.id.iv_icon, item.iconResId)
            holder.setText(R.id.tv_funName, item.title)
        }

    }

    override fun convert(
        holder: BaseViewHolder,
        item: IconItem,
        payloads: List<Any>
    ) {
        // 增量更新
        for (payload in payloads) {
            // Every payload posted to this adapter must be an Int, since each one is cast before
            // it is matched.
            when (payload as Int) {
                ITEM_PAYLOAD -> {
                    // 按选中状态更新图标和标题
                    if (item.checked) {
                        holder.setImageResource(R.id.iv_icon, item.iconCheckedResId)
                        holder.setText(R.id.tv_funName, item.titleChecked)
                    } else {
                        holder.setImageResource(R.id.iv_icon, item.iconResId)
                        holder.setText(R.id.tv_funName, item.title)
                    }
                }
            }
        }
    }

    /**
     * The caller must pass a valid index into data. The flag is toggled in place, so calling this
     * twice on one row restores its original state.
     */
    fun updateItem(position: Int) {
        data[position].checked = !data[position].checked
        notifyItemChanged(position, ITEM_PAYLOAD)
    }
}
