/*
 * Tells DiffUtil how share entries differ: the same entry means the same id and sKey, and only the
 * selected flag counts as a content change.
 */
package com.quaverio.ziwan.ui.adapter.diff

import androidx.recyclerview.widget.DiffUtil

import com.quaverio.ziwan.data.model.ShareListModel

/**
 * 描述：用于比较两个数据源的不同
 */
class DiffShareCallback : DiffUtil.ItemCallback<ShareListModel>() {
    // 判断是否同一节点  根据Id 和sKey
    override fun areItemsTheSame(oldItem: ShareListModel, newItem: ShareListModel): Boolean {
        return oldItem.id == newItem.id && oldItem.sKey == newItem.sKey
    }

    // 如果你是同一个 会调用该方法判断布局内容是否有改变 这里我只观察 选中状态 其余不关心
    override fun areContentsTheSame(oldItem: ShareListModel, newItem: ShareListModel): Boolean {
        return oldItem.selected == newItem.selected
    }

    //扩展用返回 用来刷新指定view
    override fun getChangePayload(oldItem: ShareListModel, newItem: ShareListModel): Any? {
        // This returns the same constant for every change. It is only requested when selection
        // differs, so the payload always means a selection change.
        return 910
    }
}
