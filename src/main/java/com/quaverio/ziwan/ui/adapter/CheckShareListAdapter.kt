/*
 * Binds shared files into rows with a checkbox that mirrors each file's selected flag. selectFile
 * and selectAll change the flags, refresh checkboxes through the payload path instead of rebinding
 * rows, and post the selected count to checkShareFileSelectedEvent so observers can react.
 */
package com.quaverio.ziwan.ui.adapter

import android.widget.CheckBox
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quaverio.ziwan.R
import com.quaverio.ziwan.app.eventViewModel
import com.quaverio.ziwan.app.ext.setAdapterAnimation
import com.quaverio.ziwan.app.ext.showFileName
import com.quaverio.ziwan.app.util.FileUtil
import com.quaverio.ziwan.app.util.ImageUtil
import com.quaverio.ziwan.app.util.SettingUtil
import com.quaverio.ziwan.data.model.bean.ShareFileBean

class CheckShareListAdapter(data: ArrayList<ShareFileBean>) :
    BaseQuickAdapter<ShareFileBean, BaseViewHolder>(R.layout.item_check_share, data) {

    private val ITEM_PAYLOAD = 940

    init {
        setAdapterAnimation(SettingUtil.getListMode())
    }

    override fun convert(holder: BaseViewHolder, item: ShareFileBean) {
        holder.setText(R.id.tv_file_name, showFileName(item.name))
        holder.setText(R.id.tv_file_size, FileUtil.formatFileSize(item.len))
        holder.getView<CheckBox>(R.id.chk_file).let {
            it.isChecked = item.selected
            // Disabled so the box cannot be toggled on its own; its state follows item.selected as
            // set by selectFile or selectAll.
            it.isEnabled = false
        }
        ImageUtil.setImageForFileType(
            holder.getView(R.id.iv),
            showFileName(item.name),
            item.id
        )
    }

    override fun convert(holder: BaseViewHolder, item: ShareFileBean, payloads: List<Any>) {
        for (payload in payloads) {
            when (payload as Int) {
                ITEM_PAYLOAD -> {
                    holder.getView<CheckBox>(R.id.chk_file).isChecked = item.selected
                }
            }
        }
    }

    /**
     * Flips one file's flag, refreshes that row's checkbox and posts the new count; e.g. with 2
     * selected, tapping an unselected row posts 3.
     */
    fun selectFile(position: Int) {
        val data = data[position]
        data.selected = !data.selected
        notifyItemChanged(position, ITEM_PAYLOAD)
        eventViewModel.checkShareFileSelectedEvent.value = selectedFiles.size
    }

    val selectedFiles get() = data.filter { it.selected }

    fun selectAll(all: Boolean) {
        data.forEach {
            if(it.selected != all)
                it.selected = all
        }
        notifyItemRangeChanged(0, data.size, ITEM_PAYLOAD)
        // After the loop every flag equals all, so the count is the full size or zero without
        // filtering again.
        eventViewModel.checkShareFileSelectedEvent.value = if(all) data.size else 0
    }

    fun allSelected() = data.all { it.selected }
}
