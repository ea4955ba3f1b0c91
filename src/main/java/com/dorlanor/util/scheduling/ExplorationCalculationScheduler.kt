package com.dorlanor.util.scheduling

import android.content.Context
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import timber.log.Timber

/** Schedules [ExplorationCalculationWorker] to calculate offline exploration progress. */
object ExplorationCalculationScheduler {

    /** Enqueues a one-time calculation; KEEP leaves an already pending run in place. */
    fun schedule(context: Context) {
        // No constraints are set, so the work can start as soon as WorkManager dispatches it.
        val workRequest = OneTimeWorkRequestBuilder<ExplorationCalculationWorker>()
            .build()

        // KEEP drops the new request while work under this name is still enqueued or running.
        // Repeated calls therefore never stack parallel calculations.
        WorkManager
            .getInstance(context)
            .enqueueUniqueWork(
                ExplorationCalculationWorker.WORK_NAME,
                ExistingWorkPolicy.KEEP,
                workRequest
            )

        Timber.d("Exploration calculation scheduled")
    }

    /** Cancels pending exploration calculation work. */
    fun cancel(context: Context) {
        // Cancels pending or running work under the shared name. If none exists, nothing happens.
        WorkManager
            .getInstance(context)
            .cancelUniqueWork(ExplorationCalculationWorker.WORK_NAME)

        Timber.d("Exploration calculation cancelled")
    }
}
