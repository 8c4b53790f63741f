/*
 * Shows IconItem entries as display-mode tiles, each with an icon, a title and a background that
 * marks checked items. It holds no selection state of its own, so callers change `checked` on the
 * items and notify the adapter for the tiles to redraw.
 */
package com.quaverio.ziwan.ui.adapter

import android.widget.LinearLayout

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quaverio.ziwan.R
import com.quaverio.ziwan.app.ext.setAdapterAnimation
import com.quaverio.ziwan.app.util.SettingUtil
import com.quaverio.ziwan.data.model.IconItem

/**
 * 显示模式界面的adapter*/
class DisplayModeAdapter(list:ArrayList<IconItem>):
    BaseQuickAdapter<IconItem, BaseViewHolder>(
        R.layout.item_display_mode, list
    ){
    init {
        //列表加载动画
        setAdapterAnimation(this, SettingUtil.getListMode())
    }
    override fun convert(holder: BaseViewHolder, item: IconItem) {
        holder.setImageResource(R.id.iv_icon, item.iconResId)
        holder.setText(R.id.tv_mode_name, item.title)
        val llBg = holder.getView<LinearLayout>(R.id.ll_bg)
        llBg.setBackgroundResource(if (item.checked) R.drawable.bg_display_mode_checked else R.drawable.bg_gray_round5)
    }
}
