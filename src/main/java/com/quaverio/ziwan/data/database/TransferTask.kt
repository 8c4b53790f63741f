/*
 * Room row for one file transfer: fixed file identity plus mutable status, progress, offset, pause
 * and speed state.
 */
package com.quaverio.ziwan.data.database

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * An id of 0 lets Room generate the key on insert; uuid and offset are stored in the TaskId and
 * Offest columns.
 */
@Entity(tableName = "TransferTask")
data class TransferTask(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    @ColumnInfo(name = "TaskId") val uuid: String,
    val fileMD5: String,
    val fileName: String,
    val fileSize: Long,
    val transferType: Int,
    var transferStatus: Int,
    var progress: Int,
    @ColumnInfo(name = "Offest") var offset: Long = 0,
    var selected: Boolean = false,
    val uri: String = "",
    var filePath: String = "",
    var paused: Boolean = true, // 是否被暂停
    var speed: Double = 0.0
)
