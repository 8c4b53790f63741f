/*
 * Diffs device lists by devId. For changed items, it packs only the differing fields into a Bundle
 * so the adapter can update those views instead of rebinding the whole item.
 */
package com.quaverio.ziwan.ui.adapter.diff

import android.os.Bundle

import androidx.recyclerview.widget.DiffUtil

import com.quaverio.ziwan.data.model.bean.DeviceBean

/**
 * 描述：DiffUtil回调接口，用于设备数据更新。
 */
class HomeDiffItemCallback : DiffUtil.ItemCallback<DeviceBean>() {

    override fun areItemsTheSame(oldItem: DeviceBean, newItem: DeviceBean): Boolean {
        return oldItem.devId == newItem.devId
    }

    /**
     * Only name, groupName and authStatus decide whether an item changed; other fields changing
     * alone trigger no rebind.
     */
    override fun areContentsTheSame(oldItem: DeviceBean, newItem: DeviceBean): Boolean {
        return oldItem.name == newItem.name && oldItem.groupName == newItem.groupName &&
            oldItem.authStatus == newItem.authStatus
    }

    /**
     * The keys are "name", "groupId" and "authStatus", each added only when that field differs. If
     * none differ, it returns null, and DiffUtil then asks for a full rebind.
     */
    override fun getChangePayload(oldItem: DeviceBean, newItem: DeviceBean): Any? {
        val bundle = Bundle()
        if (oldItem.name != newItem.name) {
            bundle.putString("name", newItem.name)
        }
        if (oldItem.groupId != newItem.groupId) {
            bundle.putString("groupId", newItem.groupId)
        }
        if (oldItem.authStatus != newItem.authStatus) {
            bundle.putInt("authStatus", newItem.authStatus)
        }
        return if (bundle.isEmpty) null else bundle
    }
}
