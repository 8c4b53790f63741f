/*
 * Binds DeviceBean rows into the item_dev_list layout and offers helpers that pick devices out by
 * group or by selection. A full bind fills the name, the ID text, the selection border and a type
 * icon looked up by catalogue. A payload bind tagged ITEM_PAYLOAD redraws only the border, so
 * toggling `selected` and notifying with that payload leaves the icon as it is. The group field is
 * a JSON element: a string primitive marks an ungrouped device and an object carries a GroupBean,
 * and the filter relies on that split.
 */
package com.quaverio.ziwan.ui.adapter

import android.widget.FrameLayout
import android.widget.ImageView

import androidx.appcompat.content.res.AppCompatResources

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.Gson
import com.quaverio.ziwan.R
import com.quaverio.ziwan.app.App
import com.quaverio.ziwan.app.ext.cacheImage
import com.quaverio.ziwan.app.ext.setAdapterAnimation
import com.quaverio.ziwan.app.util.SettingUtil
import com.quaverio.ziwan.data.model.bean.DeviceBean
import com.quaverio.ziwan.data.model.bean.DeviceConfig
import com.quaverio.ziwan.data.model.bean.GroupBean

class DeviceListAdapter2(data: ArrayList<DeviceBean>) :
    BaseQuickAdapter<DeviceBean, BaseViewHolder>(
        R.layout.item_dev_list,
        data
    ){
    /**
     * Marker used as the change payload; the partial bind ignores any other payload value.
     */
    private val ITEM_PAYLOAD = 901

    init {
        setAdapterAnimation(this, SettingUtil.getListMode())
    }
    override fun convert(holder: BaseViewHolder, item: DeviceBean) {
        //设备名称
        holder.setText(R.id.tv_device_name, item.name)

        when {
            item.group.isJsonObject -> {
                val groupBean: GroupBean= Gson().fromJson<GroupBean>(item.group, GroupBean::class.java)
            }
            item.group.isJsonPrimitive -> {
                if (item.group.asJsonPrimitive.isString) {
                }
            }
            else -> {}
        }

        holder.setText(R.id.tv_device_id, "ID" + item.devId)

        //选中设备显示边框
        val flBg = holder.getView<FrameLayout>(R.id.fl_bg)
        // A null background when not selected clears a border that a recycled view may still carry
        // from an earlier row.
        flBg.background =
            if (item.selected) AppCompatResources.getDrawable(context, R.drawable.bg_dev_item_selected) else null


        //设备类型图标
        val deviceConfig = App.configMap[item.catalogue] as DeviceConfig?
        if (deviceConfig != null) {
            // The icon is set only when App.configMap holds a DeviceConfig for this catalogue.
            val ivType = holder.getView<ImageView>(R.id.iv_device_type)
            ivType.cacheImage(deviceConfig.iconImg)
        }
    }

    /**
     * Runs instead of the full convert when the payload list is not empty. Each payload equal to
     * ITEM_PAYLOAD repeats only the border step, so the name, ID and icon stay as they were bound.
     */
    override fun convert(holder: BaseViewHolder, item: DeviceBean, payloads: List<Any>) {
        payloads.forEach {
            if (it as Int == ITEM_PAYLOAD) {
                val flBg = holder.getView<FrameLayout>(R.id.fl_bg)
                flBg.background =
                    if (item.selected) AppCompatResources.getDrawable(context, R.drawable.bg_dev_item_selected) else null
            }
        }
    }

    /**
     * "-2" returns the given list itself, not a copy. "-1" returns devices whose group is a JSON
     * string. Any other value returns devices whose group object parses to a GroupBean with a
     * matching id.
     */
    fun filterByGroupId(groupId: String, list: List<DeviceBean>): ArrayList<DeviceBean> {
        if (groupId == "-2") {
            //全部设备
            return list as ArrayList<DeviceBean>
        } else if (groupId == "-1") {
            //未分组
            val filteredList = ArrayList<DeviceBean>()
            for (device in list) {
                val group = device.group
                if (group.isJsonPrimitive() && group.asJsonPrimitive.isString()) {
                    filteredList.add(device)
                }
            }
            return filteredList
        } else {
            //已分组
            val filteredList = ArrayList<DeviceBean>()
            for (device in list) {
                val group = device.group
                if (group.isJsonObject()) {
                    val groupBean: GroupBean = Gson().fromJson<GroupBean>(group, GroupBean::class.java)
                    // The match is textual, so a GroupBean id of 7 matches the groupId "7".
                    if (groupBean.id.toString() == groupId) {
                        //根据设备组ID,过滤得到设备列表
                        filteredList.add(device)
                    }
                }
            }
            return filteredList
        }
    }

    /**
     * Builds a new list of the rows with selected set, in adapter order; it is empty when none are
     * selected.
     */
    fun getSelectedFiles(): List<DeviceBean> {
        val selectedList = ArrayList<DeviceBean>()

        for (fileItem in this.data) {
            if (fileItem.selected) {
                selectedList.add(fileItem)
            }
        }


        return selectedList
    }
}
