/*
 * Shows UserFile rows with display name, URL-decoded creation time, formatted size, a file-type
 * icon and a disabled selection checkbox. Selection lives on each item's selected flag. selectFile
 * and selectAll change that flag, redraw the checkboxes with payload 901 and post the selected
 * count to fileSelectedEvent. filter builds its result from a caller-supplied list and leaves the
 * adapter's data untouched.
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
import com.quaverio.ziwan.data.model.bean.UserFile
import java.net.URLDecoder

class HomeFileListAdapter(data: ArrayList<UserFile>) :
    BaseQuickAdapter<UserFile, BaseViewHolder>(R.layout.item_home_file, data) {

    private val ITEM_PAYLOAD = 901

    init {
        setAdapterAnimation(SettingUtil.getListMode())
    }

    override fun convert(holder: BaseViewHolder, item: UserFile) {
        holder.setText(R.id.tv_file_name, item.name.showFileName())
        // createTime is URL-decoded as UTF-8 before it is shown.
        holder.setText(R.id.tv_time, URLDecoder.decode(item.createTime, "UTF-8"))
        holder.getView<CheckBox>(R.id.chk_file).isChecked = item.selected
        holder.getView<CheckBox>(R.id.chk_file).isEnabled = false
        holder.setText(R.id.tv_file_size, FileUtil.formatFileSize(item.size))
        ImageUtil.setImageForFileType(
            holder.getView(R.id.iv),
            item.name.showFileName(),
            item.id
        )

    }

    override fun convert(holder: BaseViewHolder, item: UserFile, payloads: List<Any>) {
        payloads.forEach {
            when (it as Int) {
                ITEM_PAYLOAD -> {
                    holder.getView<CheckBox>(R.id.chk_file).isChecked = item.selected
                }
            }
        }
    }

    /**
     * 数据筛选
     */
    fun filter(key: String, list: List<UserFile>): MutableList<UserFile> {
        // Matching is case-insensitive on the shown file name, e.g. key "rep" matches
        // "Report.pdf"; the result is a new mutable list.
        return list.filter { it.name.showFileName().contains(key, true) }.toMutableList()
    }

    /**
     * 选中文件
     */
    fun selectFile(position: Int) {
        data[position].selected = !data[position].selected
        notifyItemChanged(position, ITEM_PAYLOAD)
        eventViewModel.fileSelectedEvent.value = selectedFiles.size
    }

    val selectedFiles: List<UserFile>
        get() = data.filter { it.selected }

    /**
     * 全选
     */
    fun selectAll(all: Boolean) {
        data.forEach {
            it.selected = all
        }
        notifyItemRangeChanged(0, data.size, ITEM_PAYLOAD)
        // Posting data.size or 0 equals the real selected count, because every flag was just set
        // to all.
        eventViewModel.fileSelectedEvent.value = if (all) data.size else 0
    }

    /**
     * 判断是否全部选中
     */
    fun allSelected(): Boolean {
        // Returns true for an empty list, since all() holds vacuously there.
        return data.all { it.selected }
    }
}
