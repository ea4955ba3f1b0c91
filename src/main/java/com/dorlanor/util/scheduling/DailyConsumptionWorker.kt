/*
 * Runs one pass of the daily consumption use case for the account whose id is in the input data,
 * logs the report, and turns the outcome into a WorkManager Result. A missing id, a failed use
 * case result, a null report and any thrown exception all end in failure. Only a non-null report
 * gives success.
 */
package com.dorlanor.util.scheduling

import android.content.Context

import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters

import com.dorlanor.domain.usecase.PerformDailyConsumptionUseCase

import dagger.assisted.Assisted
import dagger.assisted.AssistedInject

import timber.log.Timber

/**
 * Daily Consumption Worker
 * 
 * WorkManager worker that runs periodically to process daily food consumption
 * for laborers.
 */
@HiltWorker
class DailyConsumptionWorker @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted workerParams: WorkerParameters,
    private val performDailyConsumptionUseCase: PerformDailyConsumptionUseCase
) : CoroutineWorker(context, workerParams) {
    
    override suspend fun doWork(): Result {
        // Without an account id there is nothing to process, so the run fails at once, before any
        // logging.
        val accountId = inputData.getString(KEY_ACCOUNT_ID)
            ?: return Result.failure()
        
        Timber.d("DailyConsumptionWorker started for account: $accountId")
        
        return try {
            // The use case returns a Kotlin Result holding the report, so failures arrive here
            // both as values and as thrown exceptions.
            val result = performDailyConsumptionUseCase(accountId)
            
            if (result.isSuccess) {
                val report = result.getOrNull()
                if (report != null) {
                    Timber.i(
                        "Daily consumption completed: food=${report.foodConsumed}, " +
                        "laborersFed=${report.laborersFed}, laborersDied=${report.laborersDied}, " +
                        "shortage=${report.shortageOccurred}"
                    )
                    
                    // Log warning if laborers died
                    if (report.laborersDied > 0) {
                        // Dead laborers still count as a successful run; they are only raised to
                        // warning level in the log.
                        Timber.w(
                            "Account $accountId lost ${report.laborersDied} laborers due to " +
                            "food shortage"
                        )
                    }
                    Result.success()
                } else {
                    Timber.e("Daily consumption returned null report")
                    Result.failure()
                }
            } else {
                val error = result.exceptionOrNull()
                Timber.e(error, "Daily consumption failed for account: $accountId")
                Result.failure()
            }
        } catch (e: Exception) {
            Timber.e(e, "DailyConsumptionWorker failed for account: $accountId")
            Result.failure()
        }
    }
    
    companion object {
        /**
         * The scheduler writes the account id into the input data under this same constant, and
         * doWork reads it back from there.
         */
        const val KEY_ACCOUNT_ID = "account_id"
        const val WORK_NAME_PREFIX = "daily_consumption_"
    }
}
