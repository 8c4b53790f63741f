/*
 * Compares transfer tasks for the list diff: identity by uuid, content by equality, and payload
 * 920 when name and MD5 are unchanged.
 */
package com.quaverio.ziwan.ui.adapter.diff

import androidx.recyclerview.widget.DiffUtil
import com.quaverio.ziwan.data.database.TransferTask

/**
 * 描述：传输任务列表的差异比较，同一任务按 uuid 判断
 */
class DiffTransferCallback : DiffUtil.ItemCallback<TransferTask>() {
    override fun areItemsTheSame(oldItem: TransferTask, newItem: TransferTask): Boolean {
        return oldItem.uuid == newItem.uuid
    }

    override fun areContentsTheSame(oldItem: TransferTask, newItem: TransferTask): Boolean {
        return oldItem == newItem
    }

    // 进度、状态等变化走 TransferListAdapter 的局部刷新（920）
    override fun getChangePayload(oldItem: TransferTask, newItem: TransferTask): Any? {
        // DiffUtil calls this only for the same uuid with unequal contents. If name and MD5 still
        // match, something else changed, so 920 asks for a partial refresh; a different name or
        // MD5 gives null and a full rebind.
        return if (oldItem.fileName == newItem.fileName && oldItem.fileMD5 == newItem.fileMD5) 920 else null
    }
}
