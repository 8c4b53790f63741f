/*
 * Shows device configurations as a single-choice list of checkboxes whose state lives in each
 * item's isChecked flag. selectPhoneModel changes those flags and sends a payload refresh, which
 * the payload overload handles by updating only the checkbox.
 */
package com.quaverio.ziwan.ui.adapter

import android.widget.CheckBox
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quaverio.ziwan.R
import com.quaverio.ziwan.app.ext.setAdapterAnimation
import com.quaverio.ziwan.app.util.SettingUtil
import com.quaverio.ziwan.data.model.bean.DeviceConfig

class PhoneModelAdapter(data: ArrayList<DeviceConfig>) :
    BaseQuickAdapter<DeviceConfig, BaseViewHolder>(R.layout.item_phone_model, data) {

    /**
     * Payload tag that tells the payload overload to refresh only the checked state.
     */
    private val ITEM_PAYLOAD = 990

    init {
        setAdapterAnimation(this, SettingUtil.getListMode())
    }

    override fun convert(holder: BaseViewHolder, item: DeviceConfig) {
        holder.setText(R.id.cb_model, item.name)
        holder.getView<CheckBox>(R.id.cb_model).isChecked = item.isChecked

    }

    override fun convert(holder: BaseViewHolder, item: DeviceConfig, payloads: List<Any>) {
        payloads.forEach {
            when (it as Int) {
                ITEM_PAYLOAD -> {
                    holder.getView<CheckBox>(R.id.cb_model).isChecked = item.isChecked
                }
            }
        }
    }

    /**
     * position must be a valid index. Every item is cleared first so exactly one stays checked,
     * and the whole range is notified because any row may have been the checked one.
     */
    fun selectPhoneModel(position: Int) {
        data.forEach { deviceConfig ->
            deviceConfig.isChecked = false
        }
        data[position].isChecked = true
        notifyItemRangeChanged(0, data.size, ITEM_PAYLOAD)
    }
}
