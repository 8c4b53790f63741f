/*
 * Wraps the transfer task DAO so every read and write runs on the IO dispatcher, so callers
 * suspend rather than block. Each method passes its arguments unchanged to one DAO call and
 * returns its result, holding no state beyond the DAO.
 */
package com.quaverio.ziwan.data.repository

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

    suspend fun getTask(uuid: String): TransferTask? = withContext(Dispatchers.IO) {
        transferTaskDao.getTask(uuid)
    }

    suspend fun getTaskByMd5(md5: String): TransferTask? = withContext(Dispatchers.IO) {
        transferTaskDao.getTaskByMd5(md5)
    }

    suspend fun getTasksByType(transferType: Int): List<TransferTask> = withContext(Dispatchers.IO) {
        transferTaskDao.getTasksByType(transferType)
    }

    /**
     * orEmpty turns a null DAO result into an empty list, so callers iterate without null checks.
     */
    suspend fun getUncompletedTasks(transferType: Int): List<TransferTask> = withContext(Dispatchers.IO) {
        transferTaskDao.getUncompletedTasks(transferType).orEmpty()
    }

    suspend fun getTasks(transferType: Int, transferStatus: Int): List<TransferTask> = withContext(Dispatchers.IO) {
        transferTaskDao.getTasks(transferType, transferStatus).orEmpty()
    }

    /**
     * Rewrites status, progress, pause flag, speed, offset and file path of the task with this
     * uuid in one DAO call, so callers must pass current values for any fields they keep.
     */
    suspend fun updateTask(
        uuid: String,
        transferStatus: Int,
        progress: Int,
        paused: Boolean,
        speed: Double,
        offest: Long,
        filePath: String
    ) = withContext(Dispatchers.IO) {
        transferTaskDao.updateTaskStatus(
            uuid,
            transferStatus,
            progress,
            paused,
            speed,
            offest,
            filePath
        )
    }
}
