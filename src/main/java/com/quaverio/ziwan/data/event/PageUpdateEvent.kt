package com.quaverio.ziwan.data.event

/**
 * 页面更新事件
 * @property deviceId 设备ID
 * @property senderId 发送ID
 */
data class PageUpdateEvent(val deviceId: String, val senderId: String)
