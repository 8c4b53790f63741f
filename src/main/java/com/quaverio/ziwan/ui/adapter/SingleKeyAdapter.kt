/*
 * Tracks a single checked key through selectedPosition together with each model's isChecked flag.
 * setList and resetSelection check the first item, and selectKey moves the check, refreshing only
 * the two affected rows through the payload overload of convert.
 */
package com.quaverio.ziwan.ui.adapter

import android.widget.CheckBox
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quaverio.ziwan.R
import com.quaverio.ziwan.app.ext.setAdapterAnimation
import com.quaverio.ziwan.app.util.SettingUtil
import com.quaverio.ziwan.data.model.KeyModel

class SingleKeyAdapter(data: ArrayList<KeyModel>) :
    BaseQuickAdapter<KeyModel, BaseViewHolder>(R.layout.item_key, data) {

    private var selectedPosition = 0
    private val itemPayload = 0x3de

    init {
        setAdapterAnimation(this, SettingUtil.getListMode())
    }

    override fun convert(holder: BaseViewHolder, item: KeyModel) {
        holder.setText(R.id.cb_key, item.name)
        holder.getView<CheckBox>(R.id.cb_key).isChecked = item.isChecked
    }

    override fun convert(holder: BaseViewHolder, item: KeyModel, payloads: List<Any>) {
        payloads.forEach { payload ->
            if (payload as Int == itemPayload) {
                holder.getView<CheckBox>(R.id.cb_key).isChecked = item.isChecked
            }
        }
    }

    /**
     * Any new list starts with its first item checked, whatever isChecked values the incoming
     * models carried.
     */
    override fun setList(list: Collection<KeyModel>?) {
        super.setList(list)
        applyDefaultSelection()
    }

    fun getSelectedPosition(): Int = selectedPosition

    fun selectKey(position: Int) {
        // Out-of-range positions and the current key are ignored, so tapping the checked key never
        // unchecks it.
        if (position < 0 || position >= data.size || position == selectedPosition) return
        // The old item is unchecked before selectedPosition moves, and both rows are notified so
        // each rebinds its check box.
        data[selectedPosition].isChecked = false
        notifyItemChanged(selectedPosition, itemPayload)
        data[position].isChecked = true
        selectedPosition = position
        notifyItemChanged(position, itemPayload)
    }

    fun resetSelection() {
        applyDefaultSelection()
        // Every item's flag may have changed, so all rows are refreshed.
        notifyDataSetChanged()
    }

    private fun applyDefaultSelection() {
        // With no items only the position is reset; while the list stays empty, selectKey's range
        // check rejects every position.
        if (data.isEmpty()) {
            selectedPosition = 0
            return
        }
        data.forEachIndexed { index, keyModel ->
            keyModel.isChecked = index == 0
        }
        selectedPosition = 0
    }
}
