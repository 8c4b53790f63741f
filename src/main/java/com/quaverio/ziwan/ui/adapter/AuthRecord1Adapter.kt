/*
 * Binds authorization records into selectable rows, with each record's selected flag as the
 * selection state. selectDev, selectAll and partialUpdate change flags and refresh only checkboxes
 * through the payload path. getMinDay and unAuthedDevs measure, in whole days, how far expireTime
 * lies after shareExpire for the selected records.
 */
package com.quaverio.ziwan.ui.adapter

import android.widget.CheckBox
import com.blankj.utilcode.constant.TimeConstants
import com.blankj.utilcode.util.TimeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quaverio.ziwan.R
import com.quaverio.ziwan.app.eventViewModel
import com.quaverio.ziwan.app.ext.setAdapterAnimation
import com.quaverio.ziwan.app.util.SettingUtil
import com.quaverio.ziwan.data.model.bean.AuthRecord
import com.quaverio.ziwan.data.model.bean.DeviceBean

class AuthRecord1Adapter(data: ArrayList<AuthRecord>) :
    BaseQuickAdapter<AuthRecord, BaseViewHolder>(R.layout.item_auth_record1, data) {

    /**
     * Payload marker sent with every partial refresh; the payload convert updates the checkbox
     * only when it sees this value.
     */
    private val ITEM_PAYLOAD = 990

    init {
        setAdapterAnimation(SettingUtil.getListMode())
    }

    override fun convert(holder: BaseViewHolder, item: AuthRecord) {
        holder.setText(R.id.tv_auth_record_name, item.name)
        holder.setText(R.id.tv_device_id, "ID " + item.shebeiid)
        holder.setText(R.id.tv_start_time, item.shareTime)
        holder.setText(R.id.tv_end_time, item.shareExpire)
        holder.setText(R.id.tv_remain_time, TimeUtils.getFitTimeSpanByNow(item.shareExpire, 2))
        holder.setText(R.id.tv_expireTime, item.expireTime)
        holder.getView<CheckBox>(R.id.cb_device).let {
            it.isChecked = item.selected
            it.isEnabled = false
        }
    }

    /**
     * Runs instead of the full bind when a refresh carries payloads; each payload must be an Int
     * or the cast throws.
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
        val data = data[position]
        data.selected = !data.selected
        notifyItemChanged(position, ITEM_PAYLOAD)
        eventViewModel.devSelectedEvent.value = selectedIds.size
    }

    /**
     * Takes expireTime minus shareExpire in whole days for each selected record and returns the
     * smallest; e.g. spans of 3 and 10 give 3, and with nothing selected it returns 1.
     */
    fun getMinDay(): Long {
        return data.filter { it.selected }.map {
            TimeUtils.getTimeSpan(
                it.expireTime,
                it.shareExpire,
                TimeConstants.DAY
            )
        }.minOrNull() ?: 1
    }

    /**
     * Selected records whose expireTime is less than one whole day after shareExpire, including
     * those where it falls before it.
     */
    val unAuthedDevs get() =
        data.filter {
            it.selected && TimeUtils.getTimeSpan(
                it.expireTime,
                it.shareExpire,
                TimeConstants.DAY
            ) < 1
        }

    fun partialUpdate(){

        val unAuthed = unAuthedDevs
        unAuthed.forEach {
            it.selected = false
        }
        notifyItemRangeChanged(0,data.size,ITEM_PAYLOAD)
    }

    val selectedIds get() = data.filter { it.selected }.map { it.shebeiid.toLong() }

    /**
     * Searches the given list, not the adapter's data, keeping devices whose devId text or name
     * contains key case-sensitively; an empty key keeps all.
     */
    fun filter(key:String,list:List<DeviceBean>) : List<DeviceBean>{
        return list.filter {
            it.devId.toString().contains(key) || it.name.contains(key)
        }
    }

    fun selectAll(all: Boolean) {
        data.forEach {
            it.selected = all
        }
        if(data.isNotEmpty())
            notifyItemRangeChanged(0, data.size, ITEM_PAYLOAD)
    }

    fun allSelected() = data.isNotEmpty() && data.all { it.selected }
}
