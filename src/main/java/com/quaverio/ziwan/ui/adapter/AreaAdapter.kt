/*
 * Shows store areas as single-choice checkboxes. A checkbox is enabled only when the area's nums
 * reaches num and its areaCata equals phoneModel. selectArea moves the single check and rebinds
 * with a payload, and getSelectedId reads the result back.
 */
package com.quaverio.ziwan.ui.adapter

import android.widget.CheckBox
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quaverio.ziwan.R
import com.quaverio.ziwan.app.ext.setAdapterAnimation
import com.quaverio.ziwan.app.util.SettingUtil
import com.quaverio.ziwan.data.model.bean.Store

/**
 * 地区适配器
 */
class AreaAdapter(data: ArrayList<Store>,val num:Int,var phoneModel:String) :
    BaseQuickAdapter<Store, BaseViewHolder>(R.layout.item_area, data) {
    private val ITEM_PAYLOAD = 900 + 90
    init {
        setAdapterAnimation(this, SettingUtil.getListMode())
    }

    override fun convert(holder: BaseViewHolder, item: Store) {
        holder.setText(R.id.cb_area, item.areaName)
        holder.getView<CheckBox>(R.id.cb_area).isEnabled = item.nums>=num && item.areaCata == phoneModel
        holder.getView<CheckBox>(R.id.cb_area).isChecked = item.isChecked
    }

    /**
     * Only the checked state is refreshed here, so a change to phoneModel or to an item's nums
     * shows only after a full bind without a payload.
     */
    override fun convert(holder: BaseViewHolder, item: Store, payloads: List<Any>) {
        for (payload in payloads) {
            when (payload as Int) {
                ITEM_PAYLOAD -> {
                    holder.getView<CheckBox>(R.id.cb_area).isChecked = item.isChecked
                }
            }

        }
    }

    fun selectArea(position: Int) {
        //重置所有状态
        data.forEach {
            it.isChecked = false
        }
        data[position].isChecked = true
        notifyItemRangeChanged(0, data.size, ITEM_PAYLOAD)
    }

    /**
     * Returns the first checked area's areaId as text, or an empty string when none is checked.
     */
    fun getSelectedId(): String {
        val list = data.filter { it.isChecked }
        return if (list.isEmpty()) "" else list[0].areaId.toString()
    }
}
