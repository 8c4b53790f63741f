/*
 * Lists renewal groups, each a device category with its devices, showing a display label for the
 * category, the total price and the comma-joined device ids.
 */
package com.quaverio.ziwan.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quaverio.ziwan.R
import com.quaverio.ziwan.app.ext.setAdapterAnimation
import com.quaverio.ziwan.app.ext.toFixed2
import com.quaverio.ziwan.data.model.RenewerDevice

class RenewalDeviceAdapter(data: ArrayList<RenewerDevice>) :
    BaseQuickAdapter<RenewerDevice, BaseViewHolder>(R.layout.item_renewal_device_two, data) {

    init {
        // The animation mode is fixed here rather than read from SettingUtil as the other adapters
        // do.
        setAdapterAnimation(this, 1)
    }

    override fun convert(holder: BaseViewHolder, item: RenewerDevice) {
        // Several raw names share one label, for example 纯净版 and Android9 both show 安卓9-Max, and
        // T9 and Android13-T9 both show 安卓13-Max. Unknown names are shown unchanged.
        holder.setText(R.id.tv_cateName, when (item.cateName) {
            "纯净版" -> {
                "安卓9-Max"
            }
            "Android9" -> {
                "安卓9-Max"
            }
            "V10,VIP" -> {
                "VIP云设备"
            }
            "Android13" -> {
                "安卓13-Max"
            }
            "T7" -> {
                "安卓13-S+"
            }
            "T8" -> {
                "安卓13-Pro"
            }
            "T9" -> {
                "安卓13-Max"
            }
            "Android13-T7" -> {
                "安卓13-S+"
            }
            "Android13-T8" -> {
                "安卓13-Pro"
            }
            "Android13-T9" -> {
                "安卓13-Max"
            }
            else -> {
                item.cateName
            }
        })
        // The total is the unit price times the device count. For example, 10.5 for 3 devices
        // gives 31.5 before toFixed2 formats it, and an empty device list gives zero.
        holder.setText(R.id.tv_price, "￥" + item.pro.proPrice.times(item.devices.size).toFixed2())
        holder.setText(R.id.tv_deviceIds, item.devices.map { it.devId }.joinToString(","))
    }
}
