/*
 * Writes log entries through the DAO and converts between the domain log model and the storage
 * entity, with enum mappings in both directions. Messages are cut to 1000 characters on every
 * write path. Reads come back as domain models. Export pulls the last 30 days from the DAO and
 * writes them as text inside a single zip entry, returning the file or the caught exception as a
 * Result. Deletion and counting pass straight through to the DAO.
 */
package com.dorlanor.data.repository

import com.dorlanor.data.local.dao.SystemLogDao
import com.dorlanor.data.local.entity.LogCategory
import com.dorlanor.data.local.entity.LogLevel
import com.dorlanor.data.local.entity.SystemLog
import com.dorlanor.domain.model.SystemLog as SystemLogModel
import com.dorlanor.domain.repository.SystemLogRepository
import java.io.File
import java.io.FileOutputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.io.use
import kotlinx.coroutines.flow.Flow

@Singleton
class SystemLogRepositoryImpl @Inject constructor(
    private val systemLogDao: SystemLogDao
) : SystemLogRepository {

    companion object {
        private const val BUFFER_SIZE = 8192
    }

    override suspend fun log(
        level: LogLevel,
        category: LogCategory,
        message: String,
        userId: String?
    ) {
        // The timestamp is taken at insert time here, whereas logBatch keeps each model's own
        // timestamp. take(1000) leaves shorter messages unchanged.
        systemLogDao.insertLog(
            SystemLog(
                timestamp = System.currentTimeMillis(),
                level = level,
                category = category,
                message = message.take(1000),
                userAccountId = userId
            )
        )
    }

    override suspend fun logBatch(logs: List<SystemLogModel>) {
        val entities = logs.map { log ->
            SystemLog(
                timestamp = log.timestamp,
                level = when (log.level) {
                    // These when expressions have no else branch, so a new value in the domain
                    // enum stops compilation until it is mapped here.
                    com.dorlanor.domain.model.LogLevel.INFO -> LogLevel.INFO
                    com.dorlanor.domain.model.LogLevel.WARNING -> LogLevel.WARNING
                    com.dorlanor.domain.model.LogLevel.ERROR -> LogLevel.ERROR
                },
                category = when (log.category) {
                    com.dorlanor.domain.model.LogCategory.AUTH -> LogCategory.AUTH
                    com.dorlanor.domain.model.LogCategory.GAMEPLAY -> LogCategory.GAMEPLAY
                    com.dorlanor.domain.model.LogCategory.SYSTEM -> LogCategory.SYSTEM
                },
                message = log.message.take(1000),
                userAccountId = log.userAccountId
            )
        }
        systemLogDao.insertLogs(entities)
    }

    override suspend fun getLogsSince(startTime: Long): List<SystemLogModel> {
        return systemLogDao.getLogsSince(startTime).map { toDomainModel(it) }
    }

    override suspend fun exportLogs(destFile: File): Result<File> = try {
        // The 30L keeps the product in Long: 30*24*60*60*1000 = 2,592,000,000, which would exceed
        // Int's maximum of 2,147,483,647.
        val startTime = System.currentTimeMillis() - 30L * 24 * 60 * 60 * 1000L // 30 days
        val logs = systemLogDao.getLogsSince(startTime)
        
        // The nested use blocks close the zip stream before the file stream, so the zip is
        // finished before the file closes. Any exception thrown in here lands in the catch and is
        // returned as a failure.
        FileOutputStream(destFile).use { fos ->
            ZipOutputStream(fos).use { zos ->
                val entry = ZipEntry("doomsday_fortress_logs.txt")
                zos.putNextEntry(entry)
                
                // SimpleDateFormat uses the device's default time zone here, so exported times are
                // local. Locale.US only fixes how digits are written.
                val dateFormat = java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", java.util.Locale.US)
                logs.forEach { log ->
                    val timestampStr = dateFormat.format(java.util.Date(log.timestamp))
                    val line = "$timestampStr [${log.level}] [${log.category}] ${log.message}\n"
                    // Kotlin's toByteArray encodes the line as UTF-8 by default.
                    zos.write(line.toByteArray())
                }
                zos.closeEntry()
            }
        }
        // Success is reported only after both streams have closed without throwing.
        Result.success(destFile)
    } catch (e: Exception) {
        Result.failure(e)
    }

    /**
     * This calls the same DAO method as deleteOldLogs and returns whatever count the DAO reports.
     */
    override suspend fun cleanOldLogs(cutoffTime: Long): Int {
        return systemLogDao.deleteOldLogs(cutoffTime)
    }

    override suspend fun getLogCount(): Int {
        return systemLogDao.getLogCount()
    }

    override suspend fun deleteOldLogs(cutoffTime: Long): Int {
        return systemLogDao.deleteOldLogs(cutoffTime)
    }

    override fun observeLogCount(): Flow<Int> {
        return systemLogDao.observeLogCount()
    }

    /**
     * Unlike the write mappings, this carries the entity's id over to the model.
     */
    private fun toDomainModel(entity: SystemLog): SystemLogModel {
        return SystemLogModel(
            id = entity.id,
            timestamp = entity.timestamp,
            level = when (entity.level) {
                LogLevel.INFO -> com.dorlanor.domain.model.LogLevel.INFO
                LogLevel.WARNING -> com.dorlanor.domain.model.LogLevel.WARNING
                LogLevel.ERROR -> com.dorlanor.domain.model.LogLevel.ERROR
            },
            category = when (entity.category) {
                LogCategory.AUTH -> com.dorlanor.domain.model.LogCategory.AUTH
                LogCategory.GAMEPLAY -> com.dorlanor.domain.model.LogCategory.GAMEPLAY
                LogCategory.SYSTEM -> com.dorlanor.domain.model.LogCategory.SYSTEM
            },
            message = entity.message,
            userAccountId = entity.userAccountId
        )
    }
}
