/*
 * Records one subtask's outcome for a resource: success flag plus reason.
 */
package com.quaverio.ziwan.data.model.bean

data class PushTaskResult(
    val resourceId: String,
    val taskId: String,
    val subTaskId: Int,
    val isSuccess: Boolean,
    val reason: String
)
