/*
 * Stores exploration missions and moves them through their lifecycle on top of the mission and
 * unit DAOs, converting entity rows into domain missions for callers. A dispatch checks the unit
 * under a mutex, writes an IN_PROGRESS row that reuses the unit's earlier row and id if there is
 * one, and marks the unit EXPLORING. An IN_PROGRESS mission can then go one of three ways. It can
 * be completed at once through the completion use case. Once its end time has passed, its report
 * can be generated, which stores it as PENDING_CLAIM so a later claim can settle rewards under a
 * second mutex. Or it can be cancelled to FAILED, with the unit set back to IDLE. Live event JSON
 * is read, observed and written apart from these status changes.
 */
package com.dorlanor.data.repository

import com.dorlanor.data.local.dao.ExplorationMissionDao
import com.dorlanor.data.local.dao.MilitaryUnitDao
import com.dorlanor.data.local.entity.ExplorationMissionEntity
import com.dorlanor.data.local.entity.toDomainModel
import com.dorlanor.data.local.entity.toEntity
import com.dorlanor.domain.model.ExplorationEvent
import com.dorlanor.domain.model.ExplorationMission
import com.dorlanor.domain.model.ExplorationResult
import com.dorlanor.domain.model.ExplorationSiteType
import com.dorlanor.domain.model.ExplorationTier
import com.dorlanor.domain.model.MissionStatus
import com.dorlanor.domain.repository.ExplorationRepository
import com.dorlanor.domain.repository.ResourceRepository
import com.dorlanor.domain.usecase.ProcessExplorationCompletionUseCase
import com.dorlanor.util.serialization.ExplorationEventSerializer

import java.util.NoSuchElementException
import java.util.UUID

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

import timber.log.Timber

/**
 * Bound as a singleton, so every caller injected with this instance shares the two mutexes below;
 * the locks order only calls that go through this object.
 */
@Singleton
class ExplorationRepositoryImpl @Inject constructor(
    private val explorationDao: ExplorationMissionDao,
    private val militaryDao: MilitaryUnitDao,
    private val resourceRepository: ResourceRepository,
    private val processExplorationCompletionUseCase: ProcessExplorationCompletionUseCase
) : ExplorationRepository {

    // Mutex to prevent race conditions during exploration dispatch
    private val dispatchMutex = Mutex()

    // Serializes claims so a mission's rewards are settled once
    private val claimMutex = Mutex()
    /**
     * Re-emits whenever the DAO flow does, converting every row and ordering the result by start
     * time, newest first: a mission started at 2,000 ms is listed ahead of one started at 1,000
     * ms.
     */
    override fun observeExplorationMissions(
        accountId: String
    ): Flow<List<ExplorationMission>> {
        Timber.d("Observing exploration missions for account: $accountId")

        return explorationDao.observeMissions(accountId)
            .map { entities ->
                entities
                    .mapNotNull { it.toDomainModel() }
                    .sortedByDescending { it.startTime }
            }
    }

    /**
     * Status filtering happens in the DAO query; this method only converts rows and keeps the
     * order the query returns, with no sorting.
     */
    override fun getInProgressMissions(
        accountId: String
    ): Flow<List<ExplorationMission>> {
        Timber.d("Getting in-progress missions for account: $accountId")

        return explorationDao.observeInProgressMissions(accountId)
            .map { entities ->
                entities.mapNotNull { it.toDomainModel() }
            }
    }

    /**
     * As with in-progress missions, the DAO query does the filtering and the query's order is kept
     * unchanged.
     */
    override fun getPendingClaimMissions(
        accountId: String
    ): Flow<List<ExplorationMission>> {
        Timber.d("Getting pending claim missions for account: $accountId")

        return explorationDao.observePendingClaimMissions(accountId)
            .map { entities ->
                entities.mapNotNull { it.toDomainModel() }
            }
    }

    /**
     * A single read rather than a flow; returns null when no row has this id.
     */
    override suspend fun getMissionById(
        missionId: String
    ): ExplorationMission? {
        Timber.d("Getting mission by ID: $missionId")

        return explorationDao.getMissionById(missionId)?.toDomainModel()
    }

    /**
     * Untiered dispatch, where the duration comes from the site type alone. Every check and both
     * writes run while holding dispatchMutex, so two dispatches of the same unit through this
     * instance cannot both pass the IDLE and IN_PROGRESS checks before either one writes. Every
     * refusal comes back as a failed Result rather than being thrown, and exceptions from the DAOs
     * are caught below and turned into a failure too.
     */
    override suspend fun dispatchExploration(
        accountId: String,
        militaryUnitId: String,
        siteType: ExplorationSiteType
    ): Result<ExplorationMission> {
        Timber.d("Dispatching exploration - accountId: $accountId, unitId: $militaryUnitId, site: $siteType")

        return try {
            // Use mutex to prevent race conditions during dispatch
            dispatchMutex.withLock {
                // return@withLock leaves only the locked block. Its Result becomes the value of
                // withLock, and so the method's result, and the lock is released on that exit.
                val unitEntity = militaryDao.getUnitById(militaryUnitId)
                    ?: return@withLock Result.failure(
                        NoSuchElementException("Military unit not found: ID=$militaryUnitId")
                    )

                // The guards run in this order: ownership, then idle, then equipped. A unit that
                // belongs to another account and is also busy therefore reports the ownership
                // failure.
                if (unitEntity.accountId != accountId) {
                    return@withLock Result.failure(
                        IllegalArgumentException("Unit does not belong to account")
                    )
                }

                // Unit status is a raw string here. Only exactly IDLE passes, so a unit still
                // marked EXPLORING by an earlier dispatch is refused.
                if (unitEntity.status != "IDLE") {
                    return@withLock Result.failure(
                        IllegalStateException("Unit is not idle (status: ${unitEntity.status})")
                    )
                }

                if (!unitEntity.isEquipped) {
                    return@withLock Result.failure(
                        IllegalStateException("Unit must be equipped before exploration")
                    )
                }

                // Check if there's an existing exploration mission for this unit
                // Only block if the mission is IN_PROGRESS, allow re-dispatch for any other status
                val existingMission = explorationDao.getMissionByUnitId(militaryUnitId)
                // If the earlier row has any status other than IN_PROGRESS (FAILED after
                // cancelMission, for example), the new mission replaces its data in the same row
                // (one row per unit), so a treasure chest found on it is not deleted with it.
                if (existingMission != null) {
                    // Reaching this point means the unit reads IDLE, so this branch catches a row
                    // that is still IN_PROGRESS even though its unit is idle.
                    when (existingMission.status) {
                        "IN_PROGRESS" -> {
                            return@withLock Result.failure(
                                IllegalStateException("Unit is already on an exploration mission")
                            )
                        }
                        else -> {
                            Timber.d("Replacing old ${existingMission.status} mission for unit: $militaryUnitId")
                        }
                    }
                }

                val now = System.currentTimeMillis()
                // Converts minutes to milliseconds. A site with baseDurationMinutes of 30 gives 30
                // * 60 * 1000 = 1,800,000 ms, so the mission's end timestamp is now + 1,800,000.
                val durationMillis = siteType.baseDurationMinutes * 60 * 1000L

                // Reusing the earlier row's id lets the write below update that row in place. A
                // unit with no row gets a fresh random UUID and an insert.
                val missionId = existingMission?.id ?: UUID.randomUUID().toString()
                // Arguments are bound by position, so their order must follow the entity's
                // constructor. The default TIER_2 and the 0 duration mark a mission dispatched
                // without a tier.
                val missionEntity = ExplorationMissionEntity(
                    missionId,
                    accountId,
                    militaryUnitId,
                    siteType.name,
                    "TIER_2",
                    0,
                    now,
                    now + durationMillis,
                    null,
                    "IN_PROGRESS",
                    false
                )

                // Update versus insert depends on the same existingMission test that chose the id,
                // so the id and the kind of write always match.
                if (existingMission != null) explorationDao.update(missionEntity) else explorationDao.insert(missionEntity)

                // The unit is flagged EXPLORING only after the mission row is written. The null
                // third argument is the injury level, as the named call in cancelMission shows.
                militaryDao.updateStatus(militaryUnitId, "EXPLORING", null)

                // Reads the row back instead of converting missionEntity directly, so the returned
                // mission is what the database holds. If this read finds nothing the method
                // returns a failure, and the mission write and unit status change above stay in
                // place.
                val createdEntity = explorationDao.getMissionById(missionId)
                val result = createdEntity?.toDomainModel()
                    ?: return@withLock Result.failure(
                        Exception("Failed to fetch created exploration mission")
                    )

                Timber.d("Successfully dispatched exploration mission: $missionId")
                Result.success(result)
            }
        } catch (e: Exception) {
            // Reached for exceptions thrown inside the locked block, such as DAO errors; by then
            // withLock has already released the mutex.
            Timber.e(e, "Failed to dispatch exploration mission")
            Result.failure(e)
        }
    }

    /**
     * 派遣探索任务（带等级版本）
     * @param accountId 账号ID
     * @param militaryUnitId 军事单位ID
     * @param siteType 探索点类型
     * @param tier 探索等级
     * @return Result<ExplorationMission>
     */
    override suspend fun dispatchExploration(
        accountId: String,
        militaryUnitId: String,
        siteType: ExplorationSiteType,
        tier: ExplorationTier
    ): Result<ExplorationMission> {
        // Uses the same guards, lock and row reuse as the untiered overload; only the duration
        // source and the tier and duration columns differ, so any change to the checks has to be
        // made in both.
        Timber.d("派遣探索（带等级） - accountId: $accountId, unitId: $militaryUnitId, site: $siteType, tier: ${tier.name}")

        return try {
            // Use mutex to prevent race conditions during dispatch
            dispatchMutex.withLock {
                val unitEntity = militaryDao.getUnitById(militaryUnitId)
                    ?: return@withLock Result.failure(
                        NoSuchElementException("Military unit not found: ID=$militaryUnitId")
                    )

                if (unitEntity.accountId != accountId) {
                    return@withLock Result.failure(
                        IllegalArgumentException("Unit does not belong to account")
                    )
                }

                if (unitEntity.status != "IDLE") {
                    return@withLock Result.failure(
                        IllegalStateException("Unit is not idle (status: ${unitEntity.status})")
                    )
                }

                if (!unitEntity.isEquipped) {
                    return@withLock Result.failure(
                        IllegalStateException("Unit must be equipped before exploration")
                    )
                }

                // Check if there's an existing exploration mission for this unit
                val existingMission = explorationDao.getMissionByUnitId(militaryUnitId)
                // As in the untiered overload, any status other than IN_PROGRESS lets the new
                // mission overwrite the unit's existing row.
                if (existingMission != null) {
                    when (existingMission.status) {
                        "IN_PROGRESS" -> {
                            return@withLock Result.failure(
                                IllegalStateException("Unit is already on an exploration mission")
                            )
                        }
                        else -> {
                            Timber.d("Replacing old ${existingMission.status} mission for unit: $militaryUnitId")
                        }
                    }
                }

                val now = System.currentTimeMillis()

                // 使用等级的随机时长
                val durationMinutes = tier.getRandomDuration()
                // The rolled minutes set the end time and are also stored in the row. A roll of 45
                // gives 45 * 60 * 1000 = 2,700,000 ms after now.
                val durationMillis = durationMinutes * 60 * 1000L

                val missionId = existingMission?.id ?: UUID.randomUUID().toString()
                // The arguments are positional again: tier.name takes the place where the untiered
                // overload writes TIER_2, and the rolled minutes the place where it writes 0.
                val missionEntity = ExplorationMissionEntity(
                    missionId,
                    accountId,
                    militaryUnitId,
                    siteType.name,
                    tier.name,  // 等级枚举名
                    durationMinutes,  // Roll出的时长
                    now,
                    now + durationMillis,
                    null,
                    "IN_PROGRESS",
                    false
                )

                if (existingMission != null) explorationDao.update(missionEntity) else explorationDao.insert(missionEntity)

                militaryDao.updateStatus(militaryUnitId, "EXPLORING", null)

                val createdEntity = explorationDao.getMissionById(missionId)
                val result = createdEntity?.toDomainModel()
                    ?: return@withLock Result.failure(
                        Exception("Failed to fetch created exploration mission")
                    )

                Timber.d("成功派遣探索任务（带等级）: $missionId, tier: ${tier.name}, duration: ${durationMinutes}分钟")
                Result.success(result)
            }
        } catch (e: Exception) {
            Timber.e(e, "派遣探索任务失败（带等级）")
            Result.failure(e)
        }
    }

    /**
     * Runs the use case's full completion for a mission and writes back the mission it returns.
     * Unlike the report and claim steps, it takes no lock and skips the PENDING_CLAIM stage. This
     * method itself never writes the unit's status.
     */
    override suspend fun completeMission(
        missionId: String
    ): Result<ExplorationResult> {
        Timber.d("Completing exploration mission: $missionId")

        return try {
            val missionEntity = explorationDao.getMissionById(missionId)
                ?: return Result.failure(
                    NoSuchElementException("Exploration mission not found: ID=$missionId")
                )

            val mission = missionEntity.toDomainModel()

            // Only IN_PROGRESS qualifies; PENDING_CLAIM, FAILED or any other status fails before
            // the unit is loaded or the use case runs.
            if (mission.status != MissionStatus.IN_PROGRESS) {
                return Result.failure(
                    IllegalStateException("Mission is not in progress (status: ${mission.status})")
                )
            }

            // No end-time check: this completes a mission ahead of time (instant completion,
            // paid for in gems by the caller).
            val unitEntity = militaryDao.getUnitById(mission.militaryUnitId)
                ?: return Result.failure(
                    NoSuchElementException("Military unit not found: ID=${mission.militaryUnitId}")
                )

            // The use case needs both the mission and its unit, so a deleted unit makes the
            // completion fail before any processing starts.
            val unit = unitEntity.toDomainModel()

            // Process completion through UseCase
            val completionResult = processExplorationCompletionUseCase(
                mission = mission,
                unit = unit
            )

            // The use case's own exception is returned unchanged, so callers see why processing
            // failed.
            if (completionResult.isFailure) {
                Timber.e("Failed to process exploration completion: ${completionResult.exceptionOrNull()}")
                return Result.failure(completionResult.exceptionOrNull() ?: Exception("Failed to process exploration completion"))
            }

            val result = completionResult.getOrThrow()

            // Only the mission from the use case result is written here; anything else the result
            // carries goes back to the caller without being stored by this method.
            explorationDao.update(result.mission.toEntity())

            Timber.d("Successfully completed exploration mission: $missionId")

            return Result.success(result)
        } catch (e: Exception) {
            Timber.e(e, "Failed to complete exploration mission")
            Result.failure(e)
        }
    }

    /**
     * Second step of the timed path. Once the end time has passed, the use case builds the report
     * without settling rewards, and the mission is stored as PENDING_CLAIM so
     * claimExplorationReport can settle them later.
     */
    override suspend fun generateExplorationReport(
        missionId: String
    ): Result<ExplorationResult> {
        Timber.d("Generating exploration report: $missionId")

        return try {
            val missionEntity = explorationDao.getMissionById(missionId)
                ?: return Result.failure(
                    NoSuchElementException("Exploration mission not found: ID=$missionId")
                )

            val mission = missionEntity.toDomainModel()

            if (mission.status != MissionStatus.IN_PROGRESS) {
                return Result.failure(
                    IllegalStateException("Mission is not in progress (status: ${mission.status})")
                )
            }

            val now = System.currentTimeMillis()
            // Only a time strictly before the end fails, so the report can be generated at exactly
            // the end timestamp. With an end of 1,800,000 ms, now = 1,799,999 fails and now =
            // 1,800,000 passes.
            if (now < mission.estimatedEndTime) {
                return Result.failure(
                    IllegalStateException("Mission has not completed yet")
                )
            }

            val unitEntity = militaryDao.getUnitById(mission.militaryUnitId)
                ?: return Result.failure(
                    NoSuchElementException("Military unit not found: ID=${mission.militaryUnitId}")
                )

            val unit = unitEntity.toDomainModel()

            // Generate report only through UseCase
            val result = processExplorationCompletionUseCase.generateReportOnly(
                mission = mission,
                unit = unit
            )

            if (result.isFailure) {
                Timber.e("Failed to generate exploration report: ${result.exceptionOrNull()}")
                return Result.failure(result.exceptionOrNull() ?: Exception("Failed to generate exploration report"))
            }

            val explorationResult = result.getOrThrow()

            // Update mission status to PENDING_CLAIM
            val updatedMission = explorationResult.mission.copy(status = MissionStatus.PENDING_CLAIM)
            // The stored status is forced to PENDING_CLAIM over whatever mission the use case
            // returned. The explorationResult returned below still holds the use case's mission,
            // not this copy.
            explorationDao.update(updatedMission.toEntity())

            Timber.d("Successfully generated exploration report: $missionId")

            return Result.success(explorationResult)
        } catch (e: Exception) {
            Timber.e(e, "Failed to generate exploration report")
            Result.failure(e)
        }
    }

    /**
     * Settles rewards for a mission whose report was generated. The whole read, check, settle and
     * write sequence runs inside claimMutex, so a second concurrent claim through this instance
     * waits and then sees the status the first one wrote.
     */
    override suspend fun claimExplorationReport(
        missionId: String
    ): Result<ExplorationResult> {
        Timber.d("Claiming exploration report: $missionId")

        return try {
            claimMutex.withLock {
            // Because withLock is inline, the plain return statements inside it return from
            // claimExplorationReport itself, and the lock is still released on the way out.
            val missionEntity = explorationDao.getMissionById(missionId)
                ?: return Result.failure(
                    NoSuchElementException("Exploration mission not found: ID=$missionId")
                )

            val mission = missionEntity.toDomainModel()

            // Only a mission that generateExplorationReport stored as PENDING_CLAIM can be
            // claimed; FAILED and IN_PROGRESS missions are refused here.
            if (mission.status != MissionStatus.PENDING_CLAIM) {
                return Result.failure(
                    IllegalStateException("Mission is not pending claim (status: ${mission.status})")
                )
            }

            val unitEntity = militaryDao.getUnitById(mission.militaryUnitId)
                ?: return Result.failure(
                    NoSuchElementException("Military unit not found: ID=${mission.militaryUnitId}")
                )

            val unit = unitEntity.toDomainModel()

            // Settle rewards through UseCase
            val result = processExplorationCompletionUseCase.settleRewards(
                mission = mission,
                unit = unit
            )

            if (result.isFailure) {
                Timber.e("Failed to claim exploration report: ${result.exceptionOrNull()}")
                return Result.failure(result.exceptionOrNull() ?: Exception("Failed to claim exploration report"))
            }

            val explorationResult = result.getOrThrow()

            // The settled mission is written while the lock is still held, so the status check and
            // this write act as one step against other claims.
            explorationDao.update(explorationResult.mission.toEntity())

            Timber.d("Successfully claimed exploration report: $missionId")

            return Result.success(explorationResult)
            }
        } catch (e: Exception) {
            Timber.e(e, "Failed to claim exploration report")
            Result.failure(e)
        }
    }

    /**
     * Marks the mission FAILED, then sets its unit back to IDLE with no injury level, so the unit
     * can pass the IDLE check in dispatchExploration again. The two writes are separate DAO calls,
     * and this method holds neither mutex.
     */
    override suspend fun cancelMission(
        missionId: String
    ): Result<Unit> {
        Timber.d("Cancelling exploration mission: $missionId")

        return try {
            val missionEntity = explorationDao.getMissionById(missionId)
                ?: return Result.failure(
                    NoSuchElementException("Exploration mission not found: ID=$missionId")
                )

            val mission = missionEntity.toDomainModel()

            if (mission.status != MissionStatus.IN_PROGRESS) {
                return Result.failure(
                    IllegalStateException("Cannot cancel mission that is not in progress")
                )
            }

            // Cancelling records the mission as FAILED, rather than deleting it; a FAILED mission
            // carries no end time. The row is removed only by a later dispatch of the same unit.
            val updatedMission = mission.copy(
                status = MissionStatus.FAILED
            )

            explorationDao.update(updatedMission.toEntity())

            militaryDao.updateStatus(
                unitId = mission.militaryUnitId,
                status = "IDLE",
                injuryLevel = null
            )

            Timber.d("Successfully cancelled exploration mission: $missionId")

            return Result.success(Unit)
        } catch (e: Exception) {
            Timber.e(e, "Failed to cancel exploration mission")
            Result.failure(e)
        }
    }

    override suspend fun getLiveEvents(missionId: String): List<ExplorationEvent> {
        Timber.d("Getting live events for mission: $missionId")

        return try {
            // A missing mission, a row with no event JSON, and any read or decode exception all
            // return an empty list, so callers cannot tell these cases apart from a mission that
            // has no events.
            val mission = explorationDao.getMissionById(missionId) ?: return emptyList()

            mission.liveEventsJson?.let {
                ExplorationEventSerializer.decode(it)
            } ?: emptyList()
        } catch (e: Exception) {
            Timber.e(e, "Failed to get live events for mission: $missionId")
            emptyList()
        }
    }

    override fun observeLiveEvents(missionId: String): Flow<List<ExplorationEvent>> {
        Timber.d("Observing live events for mission: $missionId")

        // A missing or deleted mission emits null, which maps to an empty list.
        return explorationDao.observeMissionById(missionId).map { mission ->
            mission?.liveEventsJson?.let {
                // Unlike getLiveEvents, a decode exception here is not caught; it ends the flow
                // and reaches whoever collects it.
                ExplorationEventSerializer.decode(it)
            } ?: emptyList()
        }
    }

    /**
     * Stores the JSON string exactly as given. Unlike the read methods, a failure is logged and
     * then rethrown, so the caller sees the exception.
     */
    override suspend fun updateLiveEvents(missionId: String, eventsJson: String) {
        Timber.d("Updating live events for mission: $missionId")
        try {
            explorationDao.updateLiveEvents(missionId, eventsJson)
        } catch (e: Exception) {
            Timber.e(e, "Failed to update live events for mission: $missionId")
            throw e
        }
    }

    /**
     * Any exception yields an empty list. The interactive filter belongs to the DAO query, and
     * every returned row is converted with map.
     */
    override suspend fun getInteractiveMissions(accountId: String): List<ExplorationMission> {
        Timber.d("Getting interactive missions for account: $accountId")
        return try {
            explorationDao.getInteractiveMissions(accountId)
                .map { it.toDomainModel() }
        } catch (e: Exception) {
            Timber.e(e, "Failed to get interactive missions for account: $accountId")
            emptyList()
        }
    }
}
