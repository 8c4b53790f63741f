/*
 * Holds a status string, a message and a total task count.
 */
package com.quaverio.ziwan.data.model.bean

data class PushTask(
    val status: String,
    val message: String,
    val totalTasks: Int
)
