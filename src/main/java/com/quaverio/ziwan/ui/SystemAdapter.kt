/*
 * Shows options as checkbox rows and keeps one checked. selectSystem resets every flag, marks the
 * chosen row, then sends a payload refresh that the payload convert turns into a checkbox-only
 * update.
 */
package com.quaverio.ziwan.ui

import android.widget.CheckBox
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quaverio.ziwan.R
import com.quaverio.ziwan.app.ext.setAdapterAnimation
import com.quaverio.ziwan.app.util.SettingUtil
import com.quaverio.ziwan.data.model.SystemModel

class SystemAdapter(data: ArrayList<SystemModel>):
    BaseQuickAdapter<SystemModel, BaseViewHolder>(R.layout.item_system,data) {
    /**
     * Marker sent with the range refresh so partial binds can tell this update apart.
     */
    private val ITEM_PAYLOAD = 990

    init {
        setAdapterAnimation(SettingUtil.getListMode())
    }

    override fun convert(holder: BaseViewHolder,item: SystemModel) {
        holder.setText(R.id.cb_area,item.name)
        holder.getView<CheckBox>(R.id.cb_area).isChecked = item.isChecked
    }

    override fun convert(
        holder: BaseViewHolder,
        item: SystemModel,
        payloads: List<Any>
    ) {
        payloads.forEach {
            if (it as Int == ITEM_PAYLOAD) {
                holder.getView<CheckBox>(R.id.cb_area).isChecked = item.isChecked
            }
        }
    }
    fun selectSystem(position: Int) {
        data.forEachIndexed { index, systemModel ->
            systemModel.isChecked = false
        }
        // Every flag was just cleared, so negating yields true: selecting position 2 always leaves
        // only item 2 checked.
        data[position].isChecked = !data[position]!!.isChecked
        notifyItemRangeChanged(0,
            data.size, ITEM_PAYLOAD)
    }
}
