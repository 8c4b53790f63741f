/*
 * Reports one transfer's progress, speed and offset by uuid; isManualPause defaults false.
 */
package com.quaverio.ziwan.data.model

data class TransferChangeEvent(
    val uuid: String,
    val progress: Int,
    val speed: Double,
    val offset: Long,
    val isManualPause: Boolean = false
)
