/*
 * Compares cloud-drive files for the list diff: identity by id, content by data-class equality,
 * and a payload for changes to the selection alone.
 */
package com.quaverio.ziwan.ui.adapter.diff

import androidx.recyclerview.widget.DiffUtil
import com.quaverio.ziwan.data.model.bean.UserFile

/**
 * 描述：云盘文件列表的差异比较，同一文件按 id 判断
 */
class DiffCallback : DiffUtil.ItemCallback<UserFile>() {
    override fun areItemsTheSame(oldItem: UserFile, newItem: UserFile): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: UserFile, newItem: UserFile): Boolean {
        return oldItem == newItem
    }

    // 只有选中状态变化时局部刷新勾选框（HomeFileListAdapter 的 901）
    override fun getChangePayload(oldItem: UserFile, newItem: UserFile): Any? {
        // Copies the old item with the new selected value; if that copy equals the new item,
        // selected was the only difference. For example, the same file toggled from false to true
        // gives 901, while any other change gives null and a full rebind.
        return if (oldItem.copy(selected = newItem.selected) == newItem) 901 else null
    }
}
