/*
 * Shows DeviceBean rows with name, id, time remaining until expire_time and a catalogue icon
 * looked up in App.configMap. The constructor flag picks the mode: true shows a group-switch icon,
 * and false shows a checkbox in its place. Selection lives on each item's selected flag. selectDev
 * and selectAll change it and redraw through payload 990, which the payload convert handles. The
 * selected device ids, rental ids and names are each rebuilt from data by filtering on that flag.
 */
package com.quaverio.ziwan.ui.adapter

import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import com.blankj.utilcode.util.TimeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quaverio.ziwan.R
import com.quaverio.ziwan.app.App
import com.quaverio.ziwan.app.eventViewModel
import com.quaverio.ziwan.app.ext.cacheImage
import com.quaverio.ziwan.app.ext.setAdapterAnimation
import com.quaverio.ziwan.app.util.SettingUtil
import com.quaverio.ziwan.data.model.bean.DeviceBean
import me.hgj.jetpackmvvm.ext.view.visibleOrGone

class GroupManageDetailAdapter(data: ArrayList<DeviceBean>, val boolean: Boolean = true) :
    BaseQuickAdapter<DeviceBean, BaseViewHolder>(R.layout.item_group_manage_detail, data) {

    private val ITEM_PAYLOAD = 990

    init {
        setAdapterAnimation(SettingUtil.getListMode())
    }


    override fun convert(holder: BaseViewHolder, item: DeviceBean) {
        holder.run {
            setText(R.id.tv_device_name, item.name)
            setText(R.id.tv_device_id, "ID:${item.devId}")
            // Precision 2 keeps the two largest time units of the span between expire_time and
            // now.
            setText(R.id.tv_expireTime, "剩余${TimeUtils.getFitTimeSpanByNow(item.expire_time, 2)}")
            getView<View>(R.id.iv_switch_group).visibleOrGone(boolean)
            getView<View>(R.id.cb_device).visibleOrGone(!boolean)
            getView<CheckBox>(R.id.cb_device).isChecked = item.selected
            // The checkbox is disabled, so its state comes only from item.selected set by
            // selectDev or selectAll.
            getView<CheckBox>(R.id.cb_device).isEnabled = false
            // When the catalogue has no entry in configMap, no icon is loaded for this row.
            val config = App.configMap[item.catalogue]
            config?.run {
                getView<ImageView>(R.id.iv_device_type).cacheImage(config.cataIconActive)
            }
        }

    }

    override fun convert(holder: BaseViewHolder, item: DeviceBean, payloads: List<Any>) {
        payloads.forEach {
            when (it as Int) {
                ITEM_PAYLOAD -> {
                    holder.getView<CheckBox>(R.id.cb_device).isChecked = item.selected
                }
            }
        }
    }

    /**
     * 选中设备
     */
    fun selectDev(position: Int) {
        data[position].selected = !data[position].selected
        notifyItemChanged(position, ITEM_PAYLOAD)
        // The posted value is the number of selected items, counted through their devIds.
        eventViewModel.devSelectedEvent.value = getSelectedIds().size
    }

    /**
     * 获取所选设备RentalIds
     */
    fun getSelectedRentalIds(): List<Long> {
        // Rental ids come from the bean's id field, which is separate from devId.
        return data.filter { it.selected }.map {
            it.id
        }
    }

    /**
     * 获取所选设备 IDs
     */
    fun getSelectedIds(): List<Long> {
        return data.filter { it.selected }.map {
            it.devId
        }
    }

    /**
     * 获取所选设备 备注
     */
    fun getSelectedDevRemarks(): List<String> {
        return data.filter { it.selected }.map {
            it.name
        }
    }

    /**
     * 数据筛选
     */
    fun filter(key: String, list: List<DeviceBean>): List<DeviceBean> {
        // Works on the list passed in, not the adapter's data; the match is a case-sensitive
        // substring of devId's decimal text or the name, e.g. key "12" matches devId 51234.
        return list.filter { it.devId.toString().contains(key) || it.name.contains(key) }
    }

    /**
     * 全选
     */
    fun selectAll(all: Boolean) {
        data.forEach {
            it.selected = all
        }
        // An empty list skips the range notification.
        if (data.isNotEmpty()) {
            notifyItemRangeChanged(0, data.size, ITEM_PAYLOAD)
        }
    }

    /**
     * 判断是否全部选中
     */
    fun allSelected(): Boolean {
        // The emptiness check makes an empty list report false, since all() on an empty list is
        // true.
        return data.isNotEmpty() && data.all { it.selected }
    }

}
