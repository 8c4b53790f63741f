/*
 * Binds each TransferRecord into an item_transfer_record row with its id, its device ids and
 * count, a masked user, a time and a coloured status label. The showSender flag chooses both the
 * user label and whether fromUser or toUser is shown.
 */
package com.quaverio.ziwan.ui.adapter

import android.graphics.Color
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quaverio.ziwan.R
import com.quaverio.ziwan.app.ext.setAdapterAnimation
import com.quaverio.ziwan.app.util.SettingUtil
import com.quaverio.ziwan.data.model.bean.TransferRecord

class TransferRecordAdapter(data: ArrayList<TransferRecord>) :
    BaseQuickAdapter<TransferRecord, BaseViewHolder>(R.layout.item_transfer_record, data) {

    /**
     * Read only inside convert, so changing it affects rows only when they are bound again.
     */
    var showSender = false

    init {
        setAdapterAnimation(SettingUtil.getListMode())
    }

    override fun convert(holder: BaseViewHolder, item: TransferRecord) {
        holder.setText(R.id.tv_transfer_record_name, "单号：${item.id}")
        // Only outer commas are removed, inner ones stay, e.g. phoneIds ",12,34," with phoneNum 2
        // gives "12,34(2台)".
        holder.setText(R.id.tv_device_id, "${(item.phoneIds.trimStart(',').trimEnd(','))}(${item.phoneNum}台)")

        holder.setText(R.id.tv_name, if (showSender) "发送人" else "接收人")
        // Masks characters 3 to 6 of the selected user, e.g. "abcdefghij" becomes "abc****hij"; a
        // value shorter than 7 characters is shown as it is.
        val user = if (showSender) item.fromUser else item.toUser
        holder.setText(R.id.tv_receiver, if (user.length >= 7) user.replaceRange(3, 7, "****") else user)
        // When updateTime is exactly the literal "0001-01-01 00:00:00", createTime is shown
        // instead; any other value, including an empty one, is shown as is.
        holder.setText(
            R.id.tv_transfer_time,
            if ("0001-01-01 00:00:00" == item.updateTime) item.createTime else item.updateTime
        )
        // Text and colour come from the same state, so a new state needs a case in both functions
        // below.
        holder.setText(R.id.tv_transfer_status, transferStateText(item.state))
        holder.setTextColor(R.id.tv_transfer_status, transferStateColor(item.state))
    }

    /**
     * States 1 to 4 each get their own label; any other value, including 0 or a negative one, gets
     * the fallback label.
     */
    private fun transferStateText(transferState: Int): String {
        return when (transferState) {
            1 -> "待确认"
            2 -> "已接收"
            3 -> "已取消"
            4 -> "已超时"
            else -> "未知"
        }
    }

    /**
     * State 1 has no case here, so it shares the fallback colour with unknown states, while 2, 3
     * and 4 each get their own colour.
     */
    private fun transferStateColor(transferState: Int): Int {
        return when (transferState) {
            2 -> Color.parseColor("#07DE12")
            3 -> Color.parseColor("#FE3253")
            4 -> Color.parseColor("#FFE60F")
            else -> Color.parseColor("#666666")
        }
    }
}
