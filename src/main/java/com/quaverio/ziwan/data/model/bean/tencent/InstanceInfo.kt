/*
 * Immutable record pairing a string resource id with integer task and subtask ids.
 */
package com.quaverio.ziwan.data.model.bean.tencent

data class InstanceInfo(
    val resourceId: String,
    val subTaskId: Int,
    val taskId: Int
)
