/*
 * Shows menu IconItem rows by setting an image resource id and a title text. Rows keep no
 * selection state, and the animation mode is read from SettingUtil once, when the adapter is
 * built.
 */
package com.quaverio.ziwan.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quaverio.ziwan.R
import com.quaverio.ziwan.app.ext.setAdapterAnimation
import com.quaverio.ziwan.app.util.SettingUtil
import com.quaverio.ziwan.data.model.IconItem

class IconAdapter(data: ArrayList<IconItem>) :
    BaseQuickAdapter<IconItem, BaseViewHolder>(R.layout.item_menu_icon, data) {

    init {
        setAdapterAnimation(SettingUtil.getListMode())
    }

    override fun convert(holder: BaseViewHolder, item: IconItem) {
        holder.setImageResource(R.id.iv_icon, item.iconResId)
        holder.setText(R.id.tv_funName, item.title)
    }
}
