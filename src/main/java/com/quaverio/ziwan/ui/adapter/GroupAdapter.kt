/*
 * Binds GroupItemBean rows into a CheckBox whose checked state mirrors selected and whose label
 * shows the name and sum. A payload refresh reapplies only the checked state, leaving the label as
 * it is.
 */
package com.quaverio.ziwan.ui.adapter

import android.widget.CheckBox
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quaverio.ziwan.R
import com.quaverio.ziwan.app.ext.setAdapterAnimation
import com.quaverio.ziwan.data.model.bean.GroupItemBean

class GroupAdapter(data: ArrayList<GroupItemBean>)
    : BaseQuickAdapter<GroupItemBean, BaseViewHolder>(R.layout.item_group, data) {

    // Payload that refreshes only the check state of an item
    private val ITEM_PAYLOAD = 930
    init {
        setAdapterAnimation(3)
    }

    override fun convert(holder: BaseViewHolder, item: GroupItemBean) {
        holder.getView<CheckBox>(R.id.chk_group).isChecked = item.selected
        // For name "Work" and sum 5 the label reads "Work(5)".
        holder.setText(R.id.chk_group, item.name + "(" + item.sum + ")")
    }

    override fun convert(holder: BaseViewHolder, item: GroupItemBean, payloads: List<Any>) {
        for (o in payloads) {
            // Each payload must be an Int for this cast. Values other than ITEM_PAYLOAD leave the
            // row unchanged.
            if (o as Int == ITEM_PAYLOAD) {
                holder.getView<CheckBox>(R.id.chk_group).isChecked = item.selected
            }
        }
    }
}
