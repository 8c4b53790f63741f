/*
 * Binds transfer records to rows showing the id, devices, counterpart user, time and a coloured
 * status, with selection kept in each record's selected flag. select and selectAll flip those
 * flags and notify with a private payload, so the payload convert only updates the checkbox.
 * select publishes the selected count to eventViewModel; selectAll does not. showSender switches
 * the counterpart column between sender and receiver.
 */
package com.quaverio.ziwan.ui.adapter

import android.graphics.Color
import android.widget.CheckBox
import androidx.annotation.ColorInt
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quaverio.ziwan.R
import com.quaverio.ziwan.app.eventViewModel
import com.quaverio.ziwan.app.ext.setAdapterAnimation
import com.quaverio.ziwan.app.util.SettingUtil
import com.quaverio.ziwan.data.model.bean.TransferRecord

class TransferManageAdapter(data: ArrayList<TransferRecord>) :
    BaseQuickAdapter<TransferRecord, BaseViewHolder>(R.layout.item_transfer_manage_record, data) {

    /**
     * Read only in the full convert, so changing it needs a full rebind of the rows.
     */
    var showSender: Boolean = false

    init {
        setAdapterAnimation(SettingUtil.getListMode())
    }

    override fun convert(holder: BaseViewHolder, item: TransferRecord) {
        holder.apply {
            setText(R.id.tv_transfer_record_name, "单号：${item.id}")
            setText(R.id.tv_device_id, "${item.phoneIds}(${item.phoneNum}台)")
            setText(R.id.tv_name, if (showSender) "发送人" else "接收人")
            setText(R.id.tv_receiver, if (showSender) item.fromUser else item.toUser)
            setText(R.id.tv_transfer_time,
                if ("0001-01-01 00:00:00" == item.updateTime) item.createTime else item.updateTime
            )
            setText(R.id.tv_transfer_status, transferStateText(item.status))
            setTextColor(R.id.tv_transfer_status, transferStateColor(item.status))
            getView<CheckBox>(R.id.cb_device).apply {
                isChecked = item.selected
                // The checkbox is disabled, so it only mirrors item.selected; toggling goes
                // through select.
                isEnabled = false
            }
        }
    }

    /**
     * For the private payload only the checkbox is refreshed; other payloads change nothing.
     */
    override fun convert(holder: BaseViewHolder, item: TransferRecord, payloads: List<Any>) {
        payloads.forEach { payload ->
            if (payload is Int && payload == itemPayload) {
                holder.getView<CheckBox>(R.id.cb_device).apply {
                    isChecked = item.selected
                }
            }
        }
    }

    fun select(position: Int) {
        data[position].selected = !data[position].selected
        notifyItemChanged(position, itemPayload)
        // Publishes the number of selected records, not the phone count.
        eventViewModel.devSelectedEvent.value = selectedIds.size
    }

    fun selectAll(selectAll: Boolean) {
        data.forEach {
            it.selected = selectAll
        }
        // The range notify is skipped when there are no rows.
        if (data.isNotEmpty()) {
            notifyItemRangeChanged(0, data.size, itemPayload)
        }
    }


    fun allSelected(): Boolean {
        // Unlike the list adapter's version, an empty list does not count as all selected.
        return data.isNotEmpty() && data.all { it.selected }
    }

    val selectedIds: List<String>
        get() = data.filter { it.selected }.map {
            it.id
        }

    /**
     * Sums phoneNum over selected records; for example, two selected records with 3 and 5 phones
     * give 8.
     */
    val selectedPhoneNumSum: Int
        get() {
            var sum = 0
            data.filter { it.selected }.forEach {
                sum += it.phoneNum
            }
            return sum
        }

    // status: 2 = received, 3 = cancelled, 4 = timed out
    @ColorInt
    private fun transferStateColor(status: Int) =
        when (status) {
            2 -> Color.parseColor("#07DE12")
            3 -> Color.parseColor("#FE3253")
            4 -> Color.parseColor("#FFE60F")
            else -> Color.parseColor("#666666")
        }

    /**
     * Any status other than 2, 3 or 4 gets the default label, paired with the grey colour above.
     */
    private fun transferStateText(status: Int) =
        when (status) {
            2 -> "已接收"
            3 -> "已取消"
            4 -> "已超时"
            else -> "待确认"
        }

    companion object {
        private const val itemPayload = 990
    }
}
