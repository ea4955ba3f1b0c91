package com.dorlanor.util.scheduling

import android.content.Context
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.dorlanor.DorlaNorApp
import com.dorlanor.domain.usecase.CleanOldLogsUseCase
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.coroutineScope
import timber.log.Timber

/**
 * Periodic worker for automatic cleanup of old system logs.
 *
 * This worker runs periodically (every 24 hours) to delete log entries
 * older than 30 days.
 *
 * - Only runs when the device is charging
 * - Automatic cleanup without user intervention
 */
class LogCleanupWorker(
    context: Context,
    workerParams: WorkerParameters
) : CoroutineWorker(context, workerParams) {

    override suspend fun doWork(): Result = coroutineScope {
        return@coroutineScope try {
            Timber.d("Starting log cleanup worker")

            // Requires the application context to be DorlaNorApp. Any other type throws
            // ClassCastException, which the catch turns into failure().
            val app = applicationContext as DorlaNorApp
            // This worker has no injected constructor, so the use case is built on every run from
            // the app's repository.
            val cleanOldLogsUseCase = CleanOldLogsUseCase(app.systemLogRepository)

            // 30 is the retention age handed to the use case, which the class doc describes as
            // days.
            val cleanupResult = cleanOldLogsUseCase(30)
            if (cleanupResult.isSuccess) {
                // A success with a null value still returns success(), just without the count log.
                cleanupResult.getOrNull()?.let { result ->
                    Timber.d("Log cleanup completed: deleted=${result.deletedCount}, remaining=${result.remainingCount}")
                }
                Result.success()
            } else {
                cleanupResult.exceptionOrNull()?.let { error ->
                    Timber.e(error, "Log cleanup failed")
                }
                Result.failure()
            }
        } catch (e: Exception) {
            Timber.e(e, "Unexpected error in log cleanup worker")
            Result.failure()
        }
    }

    companion object {
        private const val WORK_NAME = "log_cleanup_work"
        private const val CLEANUP_INTERVAL_HOURS = 24L

        /**
         * Schedule periodic log cleanup work.
         * Runs every 24 hours, only while the device is charging.
         */
        fun schedule(context: Context) {
            val constraints = Constraints.Builder()
                .setRequiresCharging(true) // Only runs when charging
                .build()

            // Runs at most once per 24-hour period. Because of the charging constraint, an actual
            // run can fall later than the interval.
            val workRequest = PeriodicWorkRequestBuilder<LogCleanupWorker>(
                CLEANUP_INTERVAL_HOURS,
                TimeUnit.HOURS
            )
                .setConstraints(constraints)
                .build()

            // KEEP leaves an already scheduled periodic request untouched. Changes to the interval
            // or constraints take effect only after that request is cancelled and scheduled again.
            WorkManager.getInstance(context)
                .enqueueUniquePeriodicWork(
                    WORK_NAME,
                    ExistingPeriodicWorkPolicy.KEEP, // Keep existing work to avoid duplicates
                    workRequest
                )

            Timber.d("Log cleanup scheduled: every $CLEANUP_INTERVAL_HOURS hours")
        }

        /**
         * Cancel scheduled log cleanup work.
         */
        fun cancel(context: Context) {
            // Cancels the periodic request under WORK_NAME. If nothing is scheduled, nothing
            // happens.
            WorkManager.getInstance(context).cancelUniqueWork(WORK_NAME)
            Timber.d("Log cleanup cancelled")
        }
    }
}
