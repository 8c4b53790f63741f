/*
 * Room data-access interface for the TransferTask table. It inserts, updates and deletes rows, and
 * reads them by TaskId, by file MD5, or by transfer type and status. updateTaskStatus rewrites a
 * task's status, progress and file path in place by its TaskId, without loading the row first.
 */
package com.quaverio.ziwan.data.database

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

/**
 * 传输任务数据表访问对象
 * Plain (not suspend) methods: TransferRepository runs each call on Dispatchers.IO, and the Room
 * compiler of this build reads no coroutine metadata newer than Kotlin 2.0.
 */
@Dao
interface TransferTaskDao {

    /**
     * Uses Room's default conflict strategy, ABORT, so inserting a row whose key already exists
     * throws rather than overwriting it.
     */
    @Insert
    fun insert(transferTask: TransferTask)

    /**
     * REPLACE removes any conflicting row before writing the new one, so re-inserting existing
     * tasks overwrites them; an empty vararg writes nothing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(vararg transferTask: TransferTask)

    @Update
    fun update(transferTask: TransferTask)

    @Delete
    fun delete(transferTask: TransferTask)

    @Query("Select * From TransferTask Order By Id Desc")
    fun getAll(): List<TransferTask>

    @Query("Select * From TransferTask Where TaskId = :uuid Limit 1")
    fun getTask(uuid: String): TransferTask?

    @Query("Select * From TransferTask Where FileMd5 = :md5 Limit 1")
    fun getTaskByMd5(md5: String): TransferTask?

    @Query("Select * From TransferTask Where TransferType=:transferType")
    fun getTasksByType(transferType: Int): List<TransferTask>

    /**
     * Returns at most one row; if several tasks match, no ORDER BY fixes which one comes back.
     */
    @Query("Select * From TransferTask Where TransferType=:transferType And FileMd5 =:filemd5 Limit 1")
    fun getTask(transferType: Int, filemd5: String): TransferTask?

    @Query("Select * From TransferTask Where TransferType=:transferType And TransferStatus < 3 Order By Id Desc")
    fun getUncompletedTasks(transferType: Int): List<TransferTask>?

    @Query("Select * From TransferTask Where TransferType=:transferType And TransferStatus=:status Order by Id asc")
    fun getTasks(transferType: Int, status: Int): List<TransferTask>?

    @Query("Update TransferTask Set TransferStatus = :transferStatus,Progress=:progress,Paused=:paused,Speed=:speed,Offest=:offest,FilePath=:filePath Where TaskId =:uuid")
    fun updateTaskStatus(
        uuid: String,
        transferStatus: Int,
        progress: Int,
        paused: Boolean,
        speed: Double,
        offest: Long,
        filePath: String,
    )


}
