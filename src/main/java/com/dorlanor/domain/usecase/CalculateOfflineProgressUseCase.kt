package com.dorlanor.domain.usecase

import com.dorlanor.data.local.dao.ExplorationMissionDao
import com.dorlanor.data.local.entity.toDomainModel
import com.dorlanor.domain.repository.ExplorationRepository
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * Use case for calculating offline progress of in-progress exploration missions.
 * Marks missions as completed or failed based on elapsed time.
 */
class CalculateOfflineProgressUseCase @Inject constructor(
    private val explorationMissionDao: ExplorationMissionDao,
    private val explorationRepository: ExplorationRepository
) {
    companion object {
        /**
         * Evaluates as Int 2,592,000 times 1000L, so the product is Long. 2,592,000,000 ms exceeds
         * Int.MAX_VALUE (2,147,483,647), so it fits only because of the trailing L.
         */
        private const val MAX_OFFLINE_TIME_MS = 30 * 24 * 60 * 60 * 1000L // 30 days max
    }

    /**
     * Data class representing the result of offline progress calculation.
     */
    data class OfflineProgressResult(
        val totalMissionsProcessed: Int,
        val completedMissions: Int,
        val failedMissions: Int,
        val stillInProgress: Int
    )

    /**
     * Calculates and processes offline progress for all in-progress missions.
     * 
     * @return Result containing OfflineProgressResult with processing statistics
     */
    suspend operator fun invoke(): Result<OfflineProgressResult> = withContext(Dispatchers.IO) {
        try {
            Timber.d("Starting offline progress calculation")
            
            // One timestamp is taken up front so every mission in this pass is judged against the
            // same instant.
            val currentTime = System.currentTimeMillis()
            
            // Get all missions that are still in progress
            val inProgressMissions = explorationMissionDao.getInProgressMissions()
            
            // Counts every fetched mission, including those whose cancel or report call failed.
            // Those are in no bucket, so this total can exceed the sum of the other three.
            val totalMissionsProcessed = inProgressMissions.size
            var completedMissions = 0
            var failedMissions = 0
            var stillInProgress = 0
            
            Timber.d("Found ${inProgressMissions.size} in-progress missions for offline calculation")
            
            // Process each mission based on elapsed time
            for (missionEntity in inProgressMissions) {
                val mission = missionEntity.toDomainModel()
                
                // The failure check runs before the completion check, so a mission that is both
                // past its end time and over 30 days old is cancelled, not reported.
                if (shouldMarkAsFailed(mission.startTime, currentTime)) {
                    // Mission is too old, mark as failed
                    val result = explorationRepository.cancelMission(mission.id)
                    if (result.isSuccess) {
                        failedMissions++
                        Timber.d("Mission exceeded max offline time, marked as failed: ${mission.id}")
                    } else {
                        // A failed cancel increments no counter.
                        Timber.e("Failed to cancel mission: ${mission.id}")
                    }
                } else if (hasMissionCompleted(mission.estimatedEndTime, currentTime)) {
                    // Mission is complete, generate report
                    val reportResult = explorationRepository.generateExplorationReport(mission.id)
                    if (reportResult.isSuccess) {
                        completedMissions++
                        Timber.d("Mission completed offline, report generated: ${mission.id}")
                    } else {
                        // A failed report increments no counter, same as a failed cancel.
                        Timber.e("Failed to generate report for mission: ${mission.id}")
                    }
                } else {
                    // Mission is still in progress
                    stillInProgress++
                    Timber.d("Mission still in progress: ${mission.id}")
                }
            }
            
            Timber.d("Offline progress calculation completed - " +
                    "Total: $totalMissionsProcessed, " +
                    "Completed: $completedMissions, " +
                    "Failed: $failedMissions, " +
                    "In Progress: $stillInProgress")
            
            Result.success(
                OfflineProgressResult(
                    totalMissionsProcessed = totalMissionsProcessed,
                    completedMissions = completedMissions,
                    failedMissions = failedMissions,
                    stillInProgress = stillInProgress
                )
            )
            
        } catch (e: Exception) {
            Timber.e(e, "Failed to calculate offline progress")
            // Any exception from the DAO or repository ends the whole pass. Counts gathered so far
            // are not returned.
            Result.failure(e)
        }
    }

    /**
     * Checks if a mission should be considered completed based on elapsed time.
     * 
     * @param estimatedEndTime Mission's estimated end time
     * @param currentTime Current system time
     * @return True if mission should be marked as completed
     */
    private fun hasMissionCompleted(estimatedEndTime: Long, currentTime: Long): Boolean {
        // Inclusive: a mission whose estimated end equals the current time counts as completed.
        return currentTime >= estimatedEndTime
    }

    /**
     * Checks if a mission should be marked as failed due to exceeding maximum offline time.
     * 
     * @param startTime Mission start time
     * @param currentTime Current system time
     * @return True if mission should be marked as failed
     */
    private fun shouldMarkAsFailed(startTime: Long, currentTime: Long): Boolean {
        val elapsedTime = currentTime - startTime
        // Strict comparison: exactly 30 days elapsed is not yet failed. A start time later than
        // currentTime gives a negative elapsed time, which never fails.
        return elapsedTime > MAX_OFFLINE_TIME_MS
    }

    /**
     * Processes offline progress for a specific account.
     * 
     * @param accountId ID of the account to process
     * @return Result containing OfflineProgressResult with the running totals across all
     * emitted lists
     */
    suspend fun processAccountOfflineProgress(accountId: String): Result<OfflineProgressResult> = 
        withContext(Dispatchers.IO) {
            try {
                Timber.d("Processing offline progress for account: $accountId")
                
                // Taken once before collecting, so missions in later emissions are still judged
                // against this instant.
                val currentTime = System.currentTimeMillis()
                // Declared outside collect, so these are running totals across all emitted lists,
                // not per-list counts.
                var completedCount = 0
                var failedCount = 0
                var stillInProgressCount = 0
                var totalProcessed = 0
                
                // Collect the account's in-progress missions and process each emitted list
                explorationRepository.getInProgressMissions(accountId).collect { missions ->
                    totalProcessed += missions.size
                    
                    missions.forEach { mission ->
                        when {
                            // Same order as in invoke: an over-age mission is cancelled even if
                            // its end time has passed.
                            shouldMarkAsFailed(mission.startTime, currentTime) -> {
                                val cancelResult = explorationRepository.cancelMission(mission.id)
                                if (cancelResult.isSuccess) {
                                    failedCount++
                                }
                            }
                            hasMissionCompleted(mission.estimatedEndTime, currentTime) -> {
                                val reportResult = explorationRepository.generateExplorationReport(mission.id)
                                if (reportResult.isSuccess) {
                                    completedCount++
                                }
                            }
                            else -> {
                                stillInProgressCount++
                            }
                        }
                    }
                    
                    Timber.d("Account offline progress completed - " +
                            "Account: $accountId, " +
                            "Completed: $completedCount, " +
                            "Failed: $failedCount, " +
                            "In Progress: $stillInProgressCount")
                    
                    Result.success(
                        OfflineProgressResult(
                            totalMissionsProcessed = totalProcessed,
                            completedMissions = completedCount,
                            failedMissions = failedCount,
                            stillInProgress = stillInProgressCount
                        )
                    )
                }
                
                // Reached only after the collected flow completes.
                Result.success(
                    OfflineProgressResult(
                        totalMissionsProcessed = totalProcessed,
                        completedMissions = completedCount,
                        failedMissions = failedCount,
                        stillInProgress = stillInProgressCount
                    )
                )
                
            } catch (e: Exception) {
                Timber.e(e, "Failed to process offline progress for account: $accountId")
                Result.failure(e)
            }
        }
}
