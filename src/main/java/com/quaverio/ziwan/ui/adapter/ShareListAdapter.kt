/*
 * Shows shared files with a read-only check box, creation time and days left until expiry, and
 * stores the selection on each model. selectFile and selectAll change the flags, refresh rows
 * through a payload and publish the selected count on eventViewModel.shareFileSelectedEvent.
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
import com.quaverio.ziwan.app.ext.showFileName
import com.quaverio.ziwan.app.util.SettingUtil
import com.quaverio.ziwan.data.model.ShareListModel
import java.net.URLDecoder

/**
 * 分享文件列表adapter
 */
class ShareListAdapter(data: ArrayList<ShareListModel>) :
    BaseQuickAdapter<ShareListModel, BaseViewHolder>(R.layout.item_share_list, data) {

    /**
     * Passed to the notify calls so the payload overload of convert resets only the check box
     * instead of rebinding the whole row.
     */
    private val ITEM_PAYLOAD = 0x38e

    init {
        //动画
        setAdapterAnimation(this, SettingUtil.getListMode())
    }

    override fun convert(holder: BaseViewHolder, item: ShareListModel) {
        holder.setText(R.id.tv_file_name, item.name.showFileName())
        holder.setText(R.id.tv_time, URLDecoder.decode(item.createTime, "UTF-8"))
        val chkFile = holder.getView<CheckBox>(R.id.chk_file)
        chkFile.isChecked = item.selected
        // The box only mirrors item.selected, which changes through selectFile or selectAll.
        chkFile.isEnabled = false

        val span = TimeUtils.getTimeSpanByNow(
            URLDecoder.decode(item.expireTime, "UTF-8"),
            TimeConstants.MSEC
        )
        // Whole days are truncated and one is added, so 1.5 days left shows 2 and ten minutes left
        // shows 1; a span of exactly zero is still not expired.
        val time = (span / TimeConstants.DAY).toInt() + 1
        holder.setText(
            R.id.tv_expiration_time, if (span < 0)
                "已过期"
            else
                "${time}天后过期"
        )
        holder.setTextColor(R.id.tv_expiration_time,
            context.getColor(if (span < 0) R.color.orange_ff4237 else R.color.gray99))

    }

    override fun convert(holder: BaseViewHolder, item: ShareListModel, payloads: List<Any>) {
        payloads.forEach { payload ->
            if (payload as Int == ITEM_PAYLOAD) {
                holder.getView<CheckBox>(R.id.chk_file).isChecked = item.selected
            }
        }
    }

    fun selectFile(position: Int) {
        data[position].selected = !data[position].selected
        notifyItemChanged(position, ITEM_PAYLOAD)
        // The count comes from rescanning every item, not from a running total.
        eventViewModel.shareFileSelectedEvent.value =
            selectedFiles.size
    }

    /**
     * Builds a fresh list on each read, so callers get a snapshot that later toggles won't change.
     */
    val selectedFiles: MutableList<ShareListModel>
        get() {
            val list = mutableListOf<ShareListModel>()
            data.forEach { if(it.selected) list.add(it) }
            return list
        }

    fun selectAll(all: Boolean) {
        data.forEach {
            it.selected = all
        }
        notifyItemRangeChanged(0, data.size, ITEM_PAYLOAD)
        eventViewModel.shareFileSelectedEvent.value = if (all) data.size else 0
    }

    fun allSelected() : Boolean {
        data.forEach {
            // An empty list counts as all selected.
            if(!it.selected) return false
        }
        return true
    }
}
