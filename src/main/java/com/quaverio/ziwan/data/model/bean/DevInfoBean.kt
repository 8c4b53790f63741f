/*
 * Describes one device as an immutable record whose generated equality covers all fifteen fields.
 */
package com.quaverio.ziwan.data.model.bean

import com.google.gson.JsonElement

data class DevInfoBean(
    val area: String,
    val area_id: Int,
    val auto_renew: Int,
    val create_time: String,
    val day: Int,
    val expire_time: String,
    val from_daili: Int,
    val group: JsonElement,
    val group_type: Int,
    val id: Long,
    val label: String,
    val lan_ip: String,
    val machine: Machine,
    val name: String,
    val state: Int
)
