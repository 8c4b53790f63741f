/*
 * Lets DiffUtil compare a whole old device list with a new one by position, handing each pair of
 * items to HomeDiffItemCallback. No payload is returned, so any changed item is rebound in full.
 */
package com.quaverio.ziwan.ui.adapter.diff

import androidx.recyclerview.widget.DiffUtil
import com.quaverio.ziwan.data.model.bean.DeviceBean

/**
 * 设备列表整体替换时的差异计算，条目比较沿用 HomeDiffItemCallback；不带 payload，变化的条目整项重绑
 */
class DeviceDiffCallback(
    private val oldList: List<DeviceBean>,
    private val newList: List<DeviceBean>
) : DiffUtil.Callback() {

    private val itemCallback = HomeDiffItemCallback()

    override fun getOldListSize() = oldList.size

    override fun getNewListSize() = newList.size

    /**
     * Positions come from DiffUtil and stay within the sizes reported above.
     */
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) =
        itemCallback.areItemsTheSame(oldList[oldItemPosition], newList[newItemPosition])

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) =
        itemCallback.areContentsTheSame(oldList[oldItemPosition], newList[newItemPosition])
}
