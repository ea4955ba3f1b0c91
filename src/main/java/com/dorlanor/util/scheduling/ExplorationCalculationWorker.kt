/*
 * Runs CalculateOfflineProgressUseCase once in the background and turns its Kotlin Result into a
 * WorkManager Result. ExplorationCalculationScheduler enqueues this worker as unique work under
 * WORK_NAME. It succeeds only when the use case succeeds with a non-null report; a failed Result,
 * a null report or any thrown exception all end in failure().
 */
package com.dorlanor.util.scheduling

import android.content.Context
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.dorlanor.domain.usecase.CalculateOfflineProgressUseCase
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import timber.log.Timber

/**
 * Computes offline exploration progress and logs the totals.
 */
@HiltWorker
class ExplorationCalculationWorker @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted workerParams: WorkerParameters,
    private val calculateOfflineProgressUseCase: CalculateOfflineProgressUseCase
) : CoroutineWorker(context, workerParams) {

    companion object {
        /**
         * ExplorationCalculationScheduler enqueues and cancels by this constant, so renaming it
         * changes both sides together.
         */
        const val WORK_NAME = "exploration_calculation_worker"
    }

    /** Applies [CalculateOfflineProgressUseCase] and reports the outcome. */
    override suspend fun doWork(): Result {
        Timber.d("ExplorationCalculationWorker started")

        try {
            // The use case is called as an operator and reports errors inside the returned Result;
            // the surrounding try catches anything thrown outside that wrapper.
            val result = calculateOfflineProgressUseCase()

            return if (result.isSuccess) {
                // A successful Result can still hold null, which the else branch treats as
                // failure.
                val report = result.getOrNull()
                if (report != null) {
                    Timber.i(
                        "Exploration offline calculation completed: " +
                        "total=${report.totalMissionsProcessed}, " +
                        "completed=${report.completedMissions}, " +
                        "failed=${report.failedMissions}, " +
                        "inProgress=${report.stillInProgress}"
                    )

                    // Missions still in progress are left out of this summary; for example,
                    // completed=3 and failed=1 logs 4 processed missions.
                    if (report.completedMissions > 0 || report.failedMissions > 0) {
                        Timber.i("Processed ${report.completedMissions + report.failedMissions} exploration missions from offline period")
                    }

                    Result.success()
                } else {
                    Timber.e("Exploration offline calculation returned null report")
                    Result.failure()
                }
            } else {
                // In this branch, exceptionOrNull() returns the error the use case wrapped.
                Timber.e(result.exceptionOrNull(), "Exploration offline calculation failed")
                Result.failure()
            }
        } catch (e: Exception) {
            Timber.e(e, "ExplorationCalculationWorker failed")
            return Result.failure()
        }
    }
}
