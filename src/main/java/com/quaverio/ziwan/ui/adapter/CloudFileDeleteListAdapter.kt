/*
 * Binds cloud files into deletable rows with a checkbox per file, backed by each file's selected
 * flag. selectFile and selectAll update flags, refresh checkboxes through the payload path and
 * post the count to fileSelectedEvent. filter returns case-insensitive name matches from any list
 * for the caller to show.
 */
package com.quaverio.ziwan.ui.adapter

import android.view.View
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
import com.quaverio.ziwan.data.model.bean.UserFile
import me.hgj.jetpackmvvm.ext.view.visibleOrGone
import java.net.URLDecoder

class CloudFileDeleteListAdapter(data: ArrayList<UserFile>) :
    BaseQuickAdapter<UserFile, BaseViewHolder>(R.layout.item_cloud_file_delete, data) {

    private val ITEM_PAYLOAD = 990

    init {
        setAdapterAnimation(SettingUtil.getListMode())
    }

    override fun convert(holder: BaseViewHolder, item: UserFile) {
        holder.setText(R.id.tv_file_name, showFileName(item.name))
        // createTime is URL-decoded as UTF-8 before display; a malformed escape makes decode
        // throw.
        holder.setText(R.id.tv_time, URLDecoder.decode(item.createTime, "UTF-8"))
        holder.setText(R.id.tv_file_size, FileUtil.formatFileSize(item.size))
        ImageUtil.setImageForFileType(
            holder.getView(R.id.iv),
            showFileName(item.name),
            item.id
        )
        holder.getView<CheckBox>(R.id.chk_selected).isChecked = item.selected
        // Hides the divider on the row whose position is the last index of data; e.g. with 5 files
        // only position 4 has none.
        holder.getView<View>(R.id.divider).visibleOrGone(holder.layoutPosition != data.size - 1)
    }

    /**
     * Payload refreshes only reset the checkbox; every payload must be an Int or the cast throws.
     */
    override fun convert(holder: BaseViewHolder, item: UserFile, payloads: List<Any>) {
        for (payload in payloads) {
            when (payload as Int) {
                ITEM_PAYLOAD -> {
                    holder.getView<CheckBox>(R.id.chk_selected).isChecked = item.selected
                }
            }
        }
    }

    fun selectFile(position: Int) {
        val data = data[position]
        data.selected = !data.selected
        notifyItemChanged(position, ITEM_PAYLOAD)
        eventViewModel.fileSelectedEvent.value = selectedFiles.size
    }

    val selectedFiles get() = data.filter { it.selected }

    fun filter(key:String,list:List<UserFile>) : MutableList<UserFile>{
        // Matches against the display name from showFileName, ignoring case; an empty key keeps
        // every file.
        return list.filter { showFileName(it.name).contains(key,true) }.toMutableList()
    }

    fun selectAll(all: Boolean) {
        data.forEach {
            it.selected = all
        }
        notifyItemRangeChanged(0, data.size, ITEM_PAYLOAD)
        // After the loop this equals selectedFiles.size.
        eventViewModel.fileSelectedEvent.value = if(all) data.size else 0
    }

    fun allSelected() = data.all { it.selected }
}
