/*
 * Shows FileInfo entries as rows with a type icon, a name and, for plain files only, a selection
 * checkbox. selectFile toggles one entry and refreshes its checkbox with ITEM_PAYLOAD. It then
 * posts the selected count, the sum of their sizes and the tag "DOCUMENT" to
 * eventViewModel.localFileSelectedEvent. selectedFiles is derived from data on each read, so there
 * is no separate selection state to keep in sync.
 */
package com.quaverio.ziwan.ui.adapter

import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quaverio.ziwan.R
import com.quaverio.ziwan.app.eventViewModel
import com.quaverio.ziwan.app.ext.gone
import com.quaverio.ziwan.app.ext.setAdapterAnimation
import com.quaverio.ziwan.app.util.SettingUtil
import com.quaverio.ziwan.data.model.cloud.FileInfo
import me.hgj.jetpackmvvm.ext.view.visibleOrGone

class LocalFileListAdapter(data: ArrayList<FileInfo>) :
    BaseQuickAdapter<FileInfo, BaseViewHolder>(R.layout.item_local_file, data) {
    private val ITEM_PAYLOAD = 990
    init {
        setAdapterAnimation(this, SettingUtil.getListMode())
    }
    override fun convert(holder: BaseViewHolder, item: FileInfo) {
        //是否要显示选择框
        if (item.isParentDirectory) {
            holder.getView<CheckBox>(R.id.chk_selected).gone()
        } else {
            holder.getView<CheckBox>(R.id.chk_selected).visibleOrGone(!item.isDirectory)
            // The checked state is bound only outside the parent-directory branch, so directories
            // still get the flag written to their hidden checkbox.
            holder.getView<CheckBox>(R.id.chk_selected).isChecked = item.isSelected
        }
        val iv = holder.getView<ImageView>(R.id.iv_file_icon)
        if (item.isDirectory) {
            iv.setImageResource(R.drawable.ic_folder_orange)
        } else {
            // The extension is lowercased, so "TXT" and "txt" both get the text icon; any other
            // extension gets the generic file icon.
            when (item.extension.lowercase()) {
                "txt" -> iv.setImageResource(R.drawable.ic_txt)
                else -> iv.setImageResource(R.drawable.ic_file)
            }
        }
        holder.getView<TextView>(R.id.tv_file_name).text = item.name
    }
    override fun convert(holder: BaseViewHolder, item: FileInfo, payloads: List<Any>) {
        for (payload in payloads) {
            when (payload as Int) {
                ITEM_PAYLOAD -> {
                    //所选状态
                    holder.getView<CheckBox>(R.id.chk_selected).isChecked = item.isSelected
                }
            }
        }
    }
    /**
     * The index must be valid. The posted total covers every selected entry: for example, sizes
     * 100 and 50 give Triple(2, 150, "DOCUMENT").
     */
    fun selectFile(position: Int) {
        data[position].isSelected=!data[position].isSelected
        notifyItemChanged(position, ITEM_PAYLOAD)
        eventViewModel.localFileSelectedEvent.value=
            Triple(selectedFiles.size,selectedFiles.sumOf { it.size },"DOCUMENT")
    }
    /**
     * Filters data on each access rather than caching the result.
     */
    val selectedFiles: List<FileInfo> get() = this.data.filter { it.isSelected }
}
