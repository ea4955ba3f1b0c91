/*
 * Deletes aged rows from three tables in one background run: combat logs after 30 days,
 * exploration missions after 60 and resource logs after 90. Hilt supplies the three DAOs, and
 * WorkManager supplies the context and parameters. All three cutoffs come from one clock reading,
 * and the deletes run in a fixed order. If any step throws, the later steps are skipped and the
 * run reports failure.
 */
package com.dorlanor.util.scheduling

import android.content.Context
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.dorlanor.data.local.dao.CombatLogDao
import com.dorlanor.data.local.dao.ExplorationMissionDao
import com.dorlanor.data.local.dao.ResourceLogDao
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import java.util.concurrent.TimeUnit
import timber.log.Timber

/**
 * Data Cleanup Worker.
 *
 * Background worker that removes old records from the combat log,
 * exploration mission and resource log tables.
 */
@HiltWorker
class DataCleanupWorker @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted workerParams: WorkerParameters,
    private val combatLogDao: CombatLogDao,
    private val explorationMissionDao: ExplorationMissionDao,
    private val resourceLogDao: ResourceLogDao
) : CoroutineWorker(context, workerParams) {

    /**
     * Returns success only when all three deletes finish without throwing.
     */
    override suspend fun doWork(): Result {
        return try {
            Timber.d("DataCleanupWorker: Starting cleanup process")

            // The clock is read once, so all cutoffs share one reference time; for example, at
            // 1,000,000,000,000 ms the 30-day cutoff is 1,000,000,000,000 − 2,592,000,000 =
            // 997,408,000,000.
            val currentTime = System.currentTimeMillis()
            // Sums the row counts each DAO reports; the total is used only in the final log line.
            var totalDeleted = 0

            // Clean up old combat logs (older than 30 days)
            val combatLogCutoff = currentTime - TimeUnit.DAYS.toMillis(30)
            val combatLogsDeleted = combatLogDao.deleteOldLogs(combatLogCutoff)
            totalDeleted += combatLogsDeleted
            Timber.d("DataCleanupWorker: Deleted $combatLogsDeleted old combat logs")

            // Clean up old exploration missions (older than 60 days)
            val explorationCutoff = currentTime - TimeUnit.DAYS.toMillis(60)
            val missionsDeleted = explorationMissionDao.deleteOldMissions(explorationCutoff)
            totalDeleted += missionsDeleted
            Timber.d("DataCleanupWorker: Deleted $missionsDeleted old exploration missions")

            // Clean up old resource logs (older than 90 days)
            val resourceLogCutoff = currentTime - TimeUnit.DAYS.toMillis(90)
            val resourceLogsDeleted = resourceLogDao.deleteOldLogs(resourceLogCutoff)
            totalDeleted += resourceLogsDeleted
            Timber.d("DataCleanupWorker: Deleted $resourceLogsDeleted old resource logs")

            Timber.d("DataCleanupWorker: Cleanup completed successfully. Total records deleted: $totalDeleted")
            Result.success()
        } catch (e: Exception) {
            Timber.e(e, "DataCleanupWorker: Cleanup failed")
            // Uses failure() rather than retry(), so WorkManager does not re-run this attempt with
            // backoff.
            Result.failure()
        }
    }

    companion object {
        const val WORK_NAME = "DataCleanupWorker"
        const val CLEANUP_INTERVAL_DAYS = 7L // Run cleanup weekly
    }
}
