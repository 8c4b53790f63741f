/*
 * Lists AuthRecord devices as selectable rows with the switch icon hidden and the checkbox shown
 * but disabled, so selection changes only through selectDev and selectAll. Both methods flip the
 * selected flag on the records themselves and redraw only the checkboxes through the ITEM_PAYLOAD
 * partial bind. Devices with less than one whole day left are never changed by either method.
 * selectDev also posts the new selected count to eventViewModel.devSelectedEvent, and the getters
 * derive ids, names and the smallest day count from the same flags.
 */
package com.quaverio.ziwan.ui.adapter

import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quaverio.ziwan.R
import com.quaverio.ziwan.app.App
import com.quaverio.ziwan.app.eventViewModel
import com.quaverio.ziwan.app.ext.cacheImage
import com.quaverio.ziwan.app.ext.setAdapterAnimation
import com.quaverio.ziwan.app.util.SettingUtil
import com.quaverio.ziwan.data.model.bean.AuthRecord
import me.hgj.jetpackmvvm.ext.view.visibleOrGone

class UnAuthedDevsAdapter(data: ArrayList<AuthRecord>) :
    BaseQuickAdapter<AuthRecord, BaseViewHolder>(R.layout.item_group_manage_detail, data) {
    /**
     * Marks a checkbox-only refresh; the payload convert reacts to this value alone.
     */
    private val ITEM_PAYLOAD = 990

    init {
        setAdapterAnimation(SettingUtil.getListMode())
    }

    override fun convert(holder: BaseViewHolder, item: AuthRecord) {
        holder.setText(R.id.tv_device_name, item.name)
        holder.setText(R.id.tv_device_id, "ID:${item.shebeiid}")
        holder.setText(
            R.id.tv_expireTime,
            "剩余${TimeUtils.getFitTimeSpanByNow(item.expireTime, 2)}"
        )

        holder.getView<View>(R.id.iv_switch_group).visibleOrGone(false)
        holder.getView<View>(R.id.cb_device).visibleOrGone(true)

        // Sets the icon only when App.configMap has an entry for the record's catalogue; otherwise
        // the ImageView is left untouched.
        App.configMap[item.catalogue]?.let {
            holder.getView<ImageView>(R.id.iv_device_type).cacheImage(it.cataIconActive)
        }

        holder.getView<CheckBox>(R.id.cb_device).apply {
            isChecked = item.selected
            // Disabled so tapping the box itself does not toggle it; its state is copied from
            // item.selected on every bind.
            isEnabled = false
        }
    }

    /**
     * Runs on a payload bind instead of the full convert. Each payload is cast to Int, so a
     * non-Int payload throws ClassCastException, and an unknown Int does nothing.
     */
    override fun convert(holder: BaseViewHolder, item: AuthRecord, payloads: List<Any>) {
        for (payload in payloads) {
            when (payload as Int) {
                ITEM_PAYLOAD -> {
                    holder.getView<CheckBox>(R.id.cb_device).isChecked = item.selected
                }
            }
        }
    }

    fun selectDev(position: Int) {
        // The one-day unit yields whole days left, truncated, e.g. 30 hours gives 1 and is
        // allowed, while 20 hours gives 0, so a toast is shown and nothing changes.
        if (TimeUtils.getTimeSpanByNow(data[position].expireTime, 24 * 60 * 60 * 1000) < 1) {
            //小于一天不可操作
            ToastUtils.showShort("云手机剩余时间小于24小时,不能对该手机进行授权操作")
            return
        }
        data[position].selected = !data[position].selected

        notifyItemChanged(position, ITEM_PAYLOAD)

        // selectedIds re-filters the whole list, so the value posted is the total selected after
        // this toggle.
        eventViewModel.devSelectedEvent.value = selectedIds.size
    }

    /**
     * 获取所有已选中记录的id
     */
    fun getSelectedRentalIds(): List<Long> {
        return data.filter { it.selected }.map {
            it.id.toLong()
        }
    }

    /**
     * 获取所有已选中的设备id
     */
    val selectedIds: List<Long> get() {
        return data.filter { it.selected }.map {
            it.shebeiid.toLong()
        }
    }

    /**
     * 获取所有已选中的设备备注
     */
    val selectedDevRemarks: List<String> get() {
        return data.filter { it.selected }.map {
            it.name
        }
    }

    /**
     * 根据搜索关键词过滤符合的设备
     */
    fun filter(key: String, list: List<AuthRecord>): List<AuthRecord> {
        return list.filter {
            // The key is a case-sensitive substring of the device id text or the name; an empty
            // key matches every record. Filters the given list, not the adapter's data.
            it.shebeiid.toString().contains(key) || it.name.contains(key)
        }
    }

    /**
     * 获取所有已选设备的剩余天数最小值
     */
    val minDay: Long get() {
        // E.g. selected devices with 3 and 10 days left give 3; with nothing selected the result
        // is 1.
        return data.filter {
            it.selected
        }.map {
            TimeUtils.getTimeSpanByNow(it.expireTime, 24 * 60 * 60 * 1000)
        }.minOrNull() ?: 1
    }

    fun selectAll(all: Boolean) {
        data.forEach {
            // Records with under one day left keep their current flag, whatever all is.
            if (TimeUtils.getTimeSpanByNow(it.expireTime, 24 * 60 * 60 * 1000) >= 1) {
                //小于一天不可操作
                it.selected = all
            }
        }

        // Redraws every checkbox through the payload path; unlike selectDev, no devSelectedEvent
        // is posted.
        if (data.isNotEmpty()) notifyItemRangeChanged(0, data.size, ITEM_PAYLOAD)
    }

    /**
     * 剩余时间不少于一天的设备是否已全部选中
     */
    fun allSelected(): Boolean {
        // An empty list gives false, but if every record has under one day left the result is
        // true, because all on an empty filtered list is true.
        if (data.isEmpty()) {
            return false
        }
        return data.filter {
            TimeUtils.getTimeSpanByNow(it.expireTime, 24 * 60 * 60 * 1000) >= 1
        }.all {
            it.selected
        }
    }
}
