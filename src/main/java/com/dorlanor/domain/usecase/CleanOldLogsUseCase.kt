package com.dorlanor.domain.usecase

import com.dorlanor.domain.repository.SystemLogRepository

/**
 * Use case for cleaning up old system logs.
 * Removes logs older than specified days (default 30 days).
 */
class CleanOldLogsUseCase(
    private val systemLogRepository: SystemLogRepository
) {
    companion object {
        const val DEFAULT_RETENTION_DAYS = 30
    }
    
    /**
     * Result of cleanup operation
     */
    data class CleanupResult(
        val deletedCount: Int,
        val remainingCount: Int,
        val freedSpace: Int
    ) {
        /**
         * This is based on the count the delete call reports, not on the before and after counts.
         */
        val hadLogsToDelete: Boolean get() = deletedCount > 0
        val hasRemainingLogs: Boolean get() = remainingCount > 0
    }

    /**
     * Clean logs older than retention days.
     * 
     * @param retentionDays Number of days to retain logs (default 30)
     * @return Result containing cleanup statistics
     */
    suspend operator fun invoke(retentionDays: Int = DEFAULT_RETENTION_DAYS): Result<CleanupResult> {
        // Any exception from the repository comes back as Result.failure instead of being thrown.
        return try {
            // Calculate the cutoff timestamp (30 days ago by default)
            val cutoffTimestamp = System.currentTimeMillis() - (retentionDays * 24 * 60 * 60 * 1000L)
            
            // Get count before cleanup
            val countBefore = systemLogRepository.getLogCount()
            
            // Delete old logs
            val deletedCount = systemLogRepository.deleteOldLogs(cutoffTimestamp)
            
            // Get count after cleanup
            val countAfter = systemLogRepository.getLogCount()
            
            // freedSpace is a number of log entries, not bytes. It can differ from deletedCount if
            // logs are written between the two count calls.
            Result.success(
                CleanupResult(
                    deletedCount = deletedCount,
                    remainingCount = countAfter,
                    freedSpace = countBefore - countAfter
                )
            )
        } catch (e: Exception) {
            Result.failure(e)
        }
    }
}
