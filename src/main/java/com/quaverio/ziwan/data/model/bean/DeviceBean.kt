/*
 * Holds one device's record: fixed account fields set at construction, plus connection, selection
 * and display state that callers can change in place.
 */
package com.quaverio.ziwan.data.model.bean

import android.graphics.Bitmap
import com.google.gson.JsonElement

/**
 * Only group and groupId have no defaults, so every construction must supply them; bitmap is a
 * transient JVM field, which Gson skips by default when serializing or parsing.
 */
data class DeviceBean(
    val id: Long = 0,
    val group: JsonElement,
    val devId: Long = 0,
    val auth: String = "",
    val catalogue: String = "",
    var name: String = "",
    val state: Int = 0,
    val group_type: Int = 0,
    val phonetype: Int = 0,
    val auto_renew: Int = 0,
    val create_time: String = "",
    val expire_time: String = "",
    val from_daili: Int = 0,
    val label: String = "",
    val warn: Int = 0,
    var domain: String = "",
    var taskPort: Int = 0,
    var tcpPort: Int = 0,
    var udpPort: Int = 0,
    var lanIp: String = "",
    var groupName: String = "",
    var groupId: String,
    var area: String = "",
    var selected: Boolean=false,
    var authStatus: Int = 0,
    var instanceId: String?="",
    var idcu: String?=null,
    // 记录是否构建过与server的连接
    var isBuildStartPreviewConnect: Boolean = false,
    var controlToken: String?=null,
    @Transient var bitmap:Bitmap?=null
)
