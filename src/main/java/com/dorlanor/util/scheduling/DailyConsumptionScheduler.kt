package com.dorlanor.util.scheduling

import android.content.Context

import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf

import com.dorlanor.domain.usecase.PerformDailyConsumptionUseCase

import java.util.concurrent.TimeUnit

import javax.inject.Inject
import javax.inject.Singleton

import timber.log.Timber

/**
 * Daily Consumption Scheduler
 * 
 * Manages WorkManager scheduling for daily consumption worker.
 * Ensures only one consumption worker is scheduled per account.
 */
@Singleton
class DailyConsumptionScheduler @Inject constructor(
    private val context: Context,
    private val performDailyConsumptionUseCase: PerformDailyConsumptionUseCase
) {
    private val workManager: WorkManager = WorkManager.getInstance(context)
    
    /**
     * Schedule periodic daily consumption work for an account
     * Runs every hour
     */
    fun scheduleConsumption(accountId: String) {
        Timber.d("Scheduling daily consumption for account: $accountId")
        
        val constraints = Constraints.Builder()
            .setRequiresDeviceIdle(false)
            .setRequiresCharging(false)
            .build()
        
        // A one-hour period is well above WorkManager's 15-minute minimum. Runs drift and are not
        // tied to clock times. The input key must match what DailyConsumptionWorker reads.
        val workRequest = PeriodicWorkRequestBuilder<DailyConsumptionWorker>(
            repeatInterval = 1,
            repeatIntervalTimeUnit = TimeUnit.HOURS
        )
            .setConstraints(constraints)
            .addTag(getWorkTag(accountId))
            .setInputData(
                workDataOf(
                    DailyConsumptionWorker.KEY_ACCOUNT_ID to accountId
                )
            )
            .build()
        
        // Replace existing work with the same name
        workManager.enqueueUniquePeriodicWork(
            getWorkName(accountId),
            ExistingPeriodicWorkPolicy.REPLACE,
            workRequest
        )
        
        Timber.i("Scheduled daily consumption for account: $accountId")
    }
    
    /**
     * Cancel scheduled consumption for an account
     */
    fun cancelConsumption(accountId: String) {
        Timber.d("Canceling daily consumption for account: $accountId")
        // Cancels by unique name, for example "daily_consumption_42" for account "42". The tag is
        // not used here.
        workManager.cancelUniqueWork(getWorkName(accountId))
        Timber.i("Canceled daily consumption for account: $accountId")
    }
    
    /**
     * Check if daily consumption is scheduled for an account
     */
    fun isScheduled(accountId: String): Boolean {
        // Looks up by tag, not by name. get() blocks the calling thread until WorkManager answers,
        // so keep this off the main thread. Only WorkInfo that has not finished counts.
        val workInfos = workManager.getWorkInfosByTag(getWorkTag(accountId)).get()
        return workInfos.any { !it.state.isFinished }
    }
    
    /**
     * The name stays unique per account so that REPLACE drops only that account's previous
     * request.
     */
    private fun getWorkName(accountId: String): String {
        return "daily_consumption_$accountId"
    }
    
    private fun getWorkTag(accountId: String): String {
        return "daily_consumption_tag_$accountId"
    }
}
