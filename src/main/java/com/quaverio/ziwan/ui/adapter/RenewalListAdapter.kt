/*
 * Binds device rows with a name, an ID label, the remaining time, a checkbox and a type icon,
 * keeping each row's selection in its bean's selected flag. selectDev and selectAll change the
 * flags and notify with ITEM_PAYLOAD, so only the checkbox is redrawn by the payload convert.
 * deselectByCatalogues clears flags and forces a full rebind. The getters read the flags back in
 * list order, while the search and filter helpers work on the list passed in and leave the
 * adapter's data alone.
 */
package com.quaverio.ziwan.ui.adapter

import android.view.View
import android.widget.CheckBox
import com.blankj.utilcode.util.TimeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quaverio.ziwan.R
import com.quaverio.ziwan.app.App
import com.quaverio.ziwan.app.ext.cacheImage
import com.quaverio.ziwan.app.ext.setAdapterAnimation
import com.quaverio.ziwan.app.util.SettingUtil
import com.quaverio.ziwan.data.model.Device
import com.quaverio.ziwan.data.model.bean.DeviceBean
import me.hgj.jetpackmvvm.ext.view.visibleOrGone

class RenewalListAdapter(data: ArrayList<DeviceBean>) :
    BaseQuickAdapter<DeviceBean, BaseViewHolder>(R.layout.item_renewal_device, data) {

    init {
        setAdapterAnimation(SettingUtil.getListMode())
    }

    private val ITEM_PAYLOAD = 901

    override fun convert(holder: BaseViewHolder, item: DeviceBean) {

        holder.setText(R.id.tv_device_name, item.name)

        // Only phonetype 0 adds the area: devId 123 and area "A" give "ID:123(A)", while any other
        // phonetype gives "ID:123".
        val idText = if (item.phonetype == 0)
            "ID:${item.devId}(${item.area})"
        else
            "ID:${item.devId}"
        holder.setText(R.id.tv_device_id, idText)

        // A precision of 2 keeps at most two time units of the span between expire_time and now,
        // after a fixed label.
        val expireText = "剩余${TimeUtils.getFitTimeSpanByNow(item.expire_time, 2)}"
        holder.setText(R.id.tv_expireTime, expireText)

        // The checkbox is made visible on every full bind, so a recycled row never keeps it
        // hidden.
        holder.getView<View>(R.id.cb_device).visibleOrGone(true)
        holder.getView<CheckBox>(R.id.cb_device).apply {
            isChecked = item.selected
            // 选中状态只由列表项点击切换，复选框本身不可点
            isEnabled = false
        }

        // A catalogue with no configMap entry skips the image load, so no icon is requested for
        // it.
        val config = (App.configMap[item.catalogue])
        if (config != null) {
            cacheImage(holder.getView(R.id.iv_device_type), config.cataIconActive)
        }
    }

    // Payload 更新（只更新选中态）
    override fun convert(holder: BaseViewHolder, item: DeviceBean, payloads: List<Any>) {
        // The adapter calls this overload when a notification carries a payload, and it only
        // resets the checkbox, so the name, ID, time and icon keep their last full bind.
        payloads.forEach {
            if (it as Int == ITEM_PAYLOAD) {
                holder.getView<CheckBox>(R.id.cb_device)
                    .isChecked = item.selected
            }
        }
    }

    /**
     * Type 1 keeps devices outside groupId "10", and any other type keeps only group "10". Names
     * match case-insensitively and ids by substring, so key "12" matches devId 5123.
     */
    fun searchDevice(key: String, list: List<DeviceBean>, type: Int = 1): List<DeviceBean> {
        return if (type == 1) {
            list.filter { it.groupId != "10" && (it.name.contains(key, true) || it.devId.toString().contains(key)) }
        } else {
            list.filter { it.groupId == "10" && (it.name.contains(key, true) || it.devId.toString().contains(key)) }
        }
    }

    fun filter(key: String, systemType: String, list: List<DeviceBean>): List<DeviceBean> {
        // systemType is tested as a string, so systemType "1,2" contains catalogue "1", and the
        // name match here is case-sensitive.
        return list.filter { systemType.contains(it.catalogue) && (it.devId.toString().contains(key) || it.name.contains(key)) }
    }

    fun filterPushDevices(key: String, list: List<DeviceBean>): List<DeviceBean> {
        // No group or catalogue check is made, and the name match is case-sensitive.
        return list.filter { it.devId.toString().contains(key) || it.name.contains(key) }
    }

    // 列表项点击：切换选中状态
    fun selectDev(position: Int) {
        // The flag is flipped before the payload notification so the payload convert reads the new
        // value.
        data[position].selected = data[position].selected.not()
        notifyItemChanged(position, ITEM_PAYLOAD)
    }

    fun getSelectedIds(): List<Long> =
        data.filter { it.selected }.map { it.devId }

    /**
     * phonetype 1 becomes true in the third Device argument, and every other value becomes false.
     */
    fun getSelectedDevices(): List<Device> =
        data.filter { it.selected }.map { Device(it.devId, it.catalogue, it.phonetype == 1) }

    fun getSelectedDeviceBeans(): List<DeviceBean> =
        data.filter { it.selected }

    fun selectAll(all: Boolean) {
        data.forEach { it.selected = all }
        // The payload covers the whole range, so all checkboxes are redrawn without a full rebind.
        notifyItemRangeChanged(0, data.size, ITEM_PAYLOAD)
    }

    fun deselectByCatalogues(catalogues: String) {
        if (catalogues.isEmpty()) return
        // The string is comma-separated with empty entries dropped: "3,,5" gives ["3","5"].
        val catas = catalogues.split(",").filter { it.isNotEmpty() }
        if (catas.isEmpty()) return
        var changed = false
        for (i in data.indices) {
            // Only beans that are both selected and in a listed catalogue are cleared.
            if (catas.contains(data[i].catalogue) && data[i].selected) {
                data[i].selected = false
                changed = true
            }
        }
        // A full refresh happens only if at least one flag changed.
        if (changed) notifyDataSetChanged()
    }

    /**
     * An empty list counts as not all selected.
     */
    fun allSelected(): Boolean = data.isNotEmpty() && data.all { it.selected }
}
