package com.dorlanor.data.local.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.MapInfo
import androidx.room.Query
import androidx.room.Update
import com.dorlanor.data.local.entity.ExplorationMissionEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface ExplorationMissionDao {
    @Insert
    suspend fun insert(mission: ExplorationMissionEntity): Long

    @Update
    suspend fun update(mission: ExplorationMissionEntity)

    /**
     * Replaces the whole JSON string; no merging is done in SQL.
     */
    @Query("UPDATE exploration_missions SET live_events_json = :liveEventsJson WHERE id = :missionId")
    suspend fun updateLiveEvents(missionId: String, liveEventsJson: String)

    @Delete
    suspend fun delete(mission: ExplorationMissionEntity)

    @Query("SELECT * FROM exploration_missions WHERE id = :missionId")
    suspend fun getMissionById(missionId: String): ExplorationMissionEntity?

    @Query("SELECT * FROM exploration_missions WHERE id = :missionId")
    fun observeMissionById(missionId: String): Flow<ExplorationMissionEntity?>

    /**
     * Returns the mission of the military unit [unitId], if any. The unique index on
     * military_unit_id allows at most one mission row per unit, whatever its status.
     */
    @Query("SELECT * FROM exploration_missions WHERE military_unit_id = :unitId")
    suspend fun getMissionByUnitId(unitId: String): ExplorationMissionEntity?

    @Query("SELECT * FROM exploration_missions WHERE account_id = :accountId ORDER BY start_time DESC")
    fun observeMissions(accountId: String): Flow<List<ExplorationMissionEntity>>

    @Query("SELECT * FROM exploration_missions WHERE account_id = :accountId AND tier = :tier ORDER BY start_time DESC")
    fun observeMissionsByTier(accountId: String, tier: String): Flow<List<ExplorationMissionEntity>>

    /**
     * Spans every account, in no particular order.
     */
    @Query("SELECT * FROM exploration_missions WHERE status = 'IN_PROGRESS'")
    suspend fun getInProgressMissions(): List<ExplorationMissionEntity>

    @Query("SELECT * FROM exploration_missions WHERE account_id = :accountId AND status = 'IN_PROGRESS' ORDER BY start_time DESC")
    fun observeInProgressMissions(accountId: String): Flow<List<ExplorationMissionEntity>>

    @Query("SELECT * FROM exploration_missions WHERE account_id = :accountId AND status = 'PENDING_CLAIM' ORDER BY actual_end_time DESC")
    fun observePendingClaimMissions(accountId: String): Flow<List<ExplorationMissionEntity>>

    /**
     * All of the account's missions in that tier, whatever their status, newest start first.
     */
    @Query("SELECT * FROM exploration_missions WHERE account_id = :accountId AND tier = :tier ORDER BY start_time DESC")
    suspend fun getMissionsByTier(accountId: String, tier: String): List<ExplorationMissionEntity>

    /**
     * In-progress missions that start at or after minStartTime and are due by maxEndTime.
     */
    @Query("""
        SELECT * FROM exploration_missions
        WHERE account_id = :accountId
          AND status = 'IN_PROGRESS'
          AND start_time >= :minStartTime
          AND estimated_end_time <= :maxEndTime
        ORDER BY start_time DESC
    """)
    suspend fun getMissionsByProgressRange(accountId: String, minStartTime: Long, maxEndTime: Long): List<ExplorationMissionEntity>

    // A null end time clears the stored one.
    @Query("UPDATE exploration_missions SET status = :status, actual_end_time = :actualEndTime WHERE id = :missionId")
    suspend fun updateStatus(missionId: String, status: String, actualEndTime: Long? = null)

    /**
     * Like updateStatus, this always overwrites actualEndTime.
     */
    @Query("""
        UPDATE exploration_missions
        SET status = 'COMPLETED',
            combat_occurred = :combatOccurred,
            combat_result_json = :combatResultJson,
            actual_end_time = :actualEndTime
        WHERE id = :missionId
    """)
    suspend fun markCompleted(missionId: String, combatOccurred: Boolean, combatResultJson: String, actualEndTime: Long)

    @Query("UPDATE exploration_missions SET status = 'FAILED', actual_end_time = :actualEndTime WHERE id = :missionId")
    suspend fun markFailed(missionId: String, actualEndTime: Long)

    /**
     * Age is judged by actual_end_time, across all accounts; missions that have not ended are
     * kept. The return value is the number of rows deleted.
     */
    @Query("DELETE FROM exploration_missions WHERE actual_end_time IS NOT NULL AND actual_end_time < :beforeTime")
    suspend fun deleteOldMissions(beforeTime: Long): Int

    /**
     * Keys are tiers and values are mission counts. Tiers with no missions are absent from the
     * map.
     */
    @MapInfo(keyColumn = "tier", valueColumn = "count")
    @Query("SELECT tier, COUNT(*) as count FROM exploration_missions WHERE account_id = :accountId GROUP BY tier")
    suspend fun getMissionCountByTier(accountId: String): Map<String, Int>

    @Query("SELECT DISTINCT tier FROM exploration_missions WHERE account_id = :accountId AND status = 'IN_PROGRESS' ORDER BY tier")
    suspend fun getActiveTiers(accountId: String): List<String>

    /**
     * In-progress TIER_1 and TIER_2 missions with set start and end times, newest start first.
     */
    @Query("""
        SELECT * FROM exploration_missions
        WHERE account_id = :accountId
          AND status = 'IN_PROGRESS'
          AND tier IN ('TIER_1', 'TIER_2')
          AND start_time > 0
          AND estimated_end_time > 0
        ORDER BY start_time DESC
    """)
    suspend fun getInteractiveMissions(accountId: String): List<ExplorationMissionEntity>
}
