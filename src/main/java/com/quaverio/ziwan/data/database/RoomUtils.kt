/*
 * Process-wide access point for stored transfer tasks: callers take the single instance, and each
 * suspend method forwards to a repository that wraps the Room DAO. The database and repository are
 * both lazy, so nothing is opened until the first task call, and App.instance must exist by then.
 * Every query and update goes through the same repository and database instance.
 */
package com.quaverio.ziwan.data.database

import androidx.room.Room
import com.quaverio.ziwan.app.App
import com.quaverio.ziwan.data.repository.TransferRepository

class RoomUtils private constructor() {

    /**
     * Built once on first access, backed by the transfer_tasks.db file.
     */
    private val database: AppDatabase by lazy {
        Room.databaseBuilder(
            App.instance.applicationContext,
            AppDatabase::class.java,
            "transfer_tasks.db"
        )
            .build()
    }

    private val transferRepository: TransferRepository by lazy {
        TransferRepository(database.transferTaskDao())
    }

    companion object {
        @Volatile
        private var instance: RoomUtils? = null

        /**
         * The volatile read skips the lock once the instance is set, and the second check inside
         * synchronized stops two threads from each building an instance.
         */
        fun getInstance(): RoomUtils {
            return instance ?: synchronized(this) {
                instance ?: RoomUtils().also { instance = it }
            }
        }
    }

    suspend fun insertTask(transferTask: TransferTask) {
        transferRepository.insertTask(transferTask)
    }

    /**
     * Passes only the mutable transfer state, keyed by uuid; fileName, fileSize, selected and the
     * other fields are not written.
     */
    suspend fun updateTask(transferTask: TransferTask) {
        updateTask(
            transferTask.uuid,
            transferTask.transferStatus,
            transferTask.progress,
            transferTask.paused,
            transferTask.speed,
            transferTask.offset,
            transferTask.filePath
        )
    }

    suspend fun deleteTask(transferTask: TransferTask) {
        transferRepository.deleteTask(transferTask)
    }

    suspend fun getAllTasks(): List<TransferTask> {
        return transferRepository.getAllTasks()
    }

    suspend fun getTasksByType(transferType: Int): List<TransferTask> {
        return transferRepository.getTasksByType(transferType)
    }

    suspend fun getTasks(type: Int, transferStatus: Int): List<TransferTask> {
        return transferRepository.getTasks(type, transferStatus)
    }

    suspend fun getUncompletedTasks(transferType: Int): List<TransferTask> {
        return transferRepository.getUncompletedTasks(transferType)
    }

    suspend fun getTask(uuid: String): TransferTask? {
        return transferRepository.getTask(uuid)
    }

    suspend fun getTaskByMd5(md5: String): TransferTask? {
        return transferRepository.getTaskByMd5(md5)
    }

    suspend fun updateTask(uuid: String, status: Int, progress: Int, paused: Boolean, speed: Double, offest: Long, filePath: String) {
        transferRepository.updateTask(uuid, status, progress, paused, speed, offest, filePath)
    }

}
