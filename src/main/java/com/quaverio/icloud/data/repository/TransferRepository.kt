/*
 * Wraps a transfer-task DAO so that every insert, delete, query and update runs on the IO
 * dispatcher, letting callers suspend instead of blocking their thread. The repository keeps no
 * state; each call goes straight to the DAO and returns its result.
 */
package com.quaverio.icloud.data.repository

import com.quaverio.ziwan.data.database.TransferTask
import com.quaverio.ziwan.data.database.TransferTaskDao
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class TransferRepository(private val transferTaskDao: TransferTaskDao) {

    suspend fun insertTask(transferTask: TransferTask) = withContext(Dispatchers.IO) {
        transferTaskDao.insert(transferTask)
    }

    suspend fun deleteTask(transferTask: TransferTask) = withContext(Dispatchers.IO) {
        transferTaskDao.delete(transferTask)
    }

    suspend fun getAllTasks(): List<TransferTask> = withContext(Dispatchers.IO) {
        transferTaskDao.getAll()
    }

    /**
     * The result is nullable, so callers must handle the case where no task comes back for the
     * uuid.
     */
    suspend fun getTask(uuid: String): TransferTask? = withContext(Dispatchers.IO) {
        transferTaskDao.getTask(uuid)
    }

    suspend fun getTaskByMd5(md5: String): TransferTask? = withContext(Dispatchers.IO) {
        transferTaskDao.getTaskByMd5(md5)
    }

    suspend fun getTasks(transferType: Int): List<TransferTask> = withContext(Dispatchers.IO) {
        transferTaskDao.getTasks(transferType)
    }

    /**
     * Passes both type and status to the DAO's two-argument getTasks.
     */
    suspend fun getTasks(
        transferType: Int,
        transferStatus: Int
    ): List<TransferTask> = withContext(Dispatchers.IO) {
        transferTaskDao.getTasks(transferType, transferStatus)
    }

    /**
     * Sends all progress fields in one DAO call keyed by uuid; the arguments are passed by
     * position, so their order must match updateTaskStatus's parameters.
     */
    suspend fun updateTask(
        uuid: String,
        transferStatus: Int,
        progress: Int,
        paused: Boolean,
        speed: Double,
        offest: Long,
        filePath: String
    ) =
        withContext(Dispatchers.IO) {
            transferTaskDao.updateTaskStatus(
                uuid,
                transferStatus,
                progress,
                paused,
                speed,
                offest,
                filePath,
            )
        }
}
