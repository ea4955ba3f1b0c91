/*
 * Enqueues, cancels and checks one periodic cleanup job in WorkManager, always through the fixed
 * unique name "DataCleanupWorker". One scheduler is shared per process through getInstance. The
 * job waits for the device to be idle and repeats every seven days.
 */
package com.dorlanor.util.scheduling

import android.content.Context

import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager

import java.util.concurrent.TimeUnit

import timber.log.Timber

/**
 * Scheduler for DataCleanupWorker.
 */
class DataCleanupScheduler(private val context: Context) {
    
    /**
     * Schedule periodic data cleanup.
     * 
     * Schedule: Runs when device is idle (7-day interval)
     */
    fun schedule() {
        Timber.d("DataCleanupScheduler: Scheduling data cleanup worker")
        
        val constraints = Constraints.Builder()
            .setRequiresDeviceIdle(true)  // Only run when device is idle
            .setRequiresCharging(false)    // Don't require charging
            .build()
        
        val cleanupRequest = PeriodicWorkRequestBuilder<DataCleanupWorker>(
            repeatInterval = 7, // 7-day cadence
            repeatIntervalTimeUnit = TimeUnit.DAYS
        )
            .setConstraints(constraints)
            .build()
        
        // KEEP leaves an already enqueued job and its timing in place, so calling schedule() on
        // every start does not push the next run back.
        WorkManager.getInstance(context).enqueueUniquePeriodicWork(
            "DataCleanupWorker",
            ExistingPeriodicWorkPolicy.KEEP,
            cleanupRequest
        )
        
        Timber.d("DataCleanupScheduler: Data cleanup worker scheduled successfully")
    }
    
    /**
     * Cancel scheduled cleanup.
     */
    fun cancel() {
        Timber.d("DataCleanupScheduler: Canceling data cleanup worker")
        WorkManager.getInstance(context).cancelUniqueWork("DataCleanupWorker")
        Timber.d("DataCleanupScheduler: Data cleanup worker canceled")
    }
    
    /**
     * Check if cleanup is scheduled.
     */
    fun isScheduled(): Boolean {
        // Looks up the job by its unique name. get() blocks the calling thread until WorkManager
        // answers.
        val workInfos = WorkManager.getInstance(context).getWorkInfosForUniqueWork(
            "DataCleanupWorker"
        )
        return try {
            workInfos.get().any { !it.state.isFinished }
        } catch (e: Exception) {
            Timber.e(e, "DataCleanupScheduler: Failed to check worker status")
            // A failed or interrupted lookup is reported as not scheduled.
            false
        }
    }
    
    companion object {
        @Volatile
        private var instance: DataCleanupScheduler? = null
        
        fun getInstance(context: Context): DataCleanupScheduler {
            // In this double-checked locking, the volatile read skips the lock once the instance
            // is set. The second check inside the lock stops two threads from creating separate
            // instances.
            return instance ?: synchronized(this) {
                // The singleton stores the application context, so the Context a caller passes in
                // is not kept alive by it.
                instance ?: DataCleanupScheduler(context.applicationContext).also {
                    instance = it
                }
            }
        }
    }
}
