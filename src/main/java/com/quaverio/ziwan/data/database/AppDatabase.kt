/*
 * Room database holding only the TransferTask table at schema version 1, and exposing its DAO.
 */
package com.quaverio.ziwan.data.database

import androidx.room.Database
import androidx.room.RoomDatabase

// 1. 定义数据库
@Database(entities = [TransferTask::class], version = 1, exportSchema = false)
abstract class AppDatabase : RoomDatabase() {
    abstract fun transferTaskDao(): TransferTaskDao
}
