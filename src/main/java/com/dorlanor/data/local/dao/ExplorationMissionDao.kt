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
    @Query("UPDATE exploration_missions SET liveEventsJson = :liveEventsJson WHERE id = :missionId")
    suspend fun updateLiveEvents(missionId: String, liveEventsJson: String)

    @Delete
    suspend fun delete(mission: ExplorationMissionEntity)

    @Query("SELECT * FROM exploration_missions WHERE id = :missionId")
    suspend fun getMissionById(missionId: String): ExplorationMissionEntity?

    @Query("SELECT * FROM exploration_missions WHERE id = :missionId")
    fun observeMissionById(missionId: String): Flow<ExplorationMissionEntity?>

    /**
     * Returns the active (in_progress / pending_claim) mission whose assigned unit list contains [unitId], if any.
     */
    @Query("SELECT * FROM exploration_missions " +
           "WHERE status IN ('in_progress', 'pending_claim') " +
           "AND ',' || assignedUnitIds || ',' LIKE '%,' || :unitId || ',%' " +
           "LIMIT 1")
    /**
     * The stored list is wrapped in commas so only whole ids match. For example, "a,b" becomes
     * ",a,b," and unitId "b" matches ",b,". Ids must be stored without spaces. If several active
     * missions list the unit, LIMIT 1 returns just one of them.
     */
    suspend fun getMissionByUnitId(unitId: String): ExplorationMissionEntity?

    @Query("SELECT * FROM exploration_missions WHERE accountId = :accountId ORDER BY completionTime DESC")
    fun observeMissions(accountId: String): Flow<List<ExplorationMissionEntity>>

    @Query("SELECT * FROM exploration_missions WHERE accountId = :accountId AND difficultyTier = :tier ORDER BY completionTime DESC")
    fun observeMissionsByTier(accountId: String, tier: String): Flow<List<ExplorationMissionEntity>>

    /**
     * Spans every account, oldest start first.
     */
    @Query("SELECT * FROM exploration_missions WHERE status = 'in_progress' ORDER BY startTime")
    suspend fun getInProgressMissions(): List<ExplorationMissionEntity>

    @Query("SELECT * FROM exploration_missions WHERE status = 'in_progress' AND accountId = :accountId ORDER BY startTime")
    fun observeInProgressMissions(accountId: String): Flow<List<ExplorationMissionEntity>>

    @Query("SELECT * FROM exploration_missions WHERE status = 'pending_claim' AND accountId = :accountId ORDER BY startTime")
    fun observePendingClaimMissions(accountId: String): Flow<List<ExplorationMissionEntity>>

    /**
     * LIMIT 1 makes the list hold at most one mission: the most recently completed one in that
     * tier.
     */
    @Query("SELECT * FROM exploration_missions WHERE accountId = :accountId AND difficultyTier = :tier AND status = 'completed' ORDER BY completionTime DESC LIMIT 1")
    suspend fun getMissionsByTier(accountId: String, tier: String): List<ExplorationMissionEntity>

    /**
     * Filters on completionTime, inclusive at both ends, whatever the parameter names say.
     */
    @Query("SELECT * FROM exploration_missions WHERE accountId = :accountId AND completionTime BETWEEN :minStartTime AND :maxEndTime ORDER BY completionTime")
    suspend fun getMissionsByProgressRange(accountId: String, minStartTime: Long, maxEndTime: Long): List<ExplorationMissionEntity>

    // A null end time keeps the stored one.
    @Query("UPDATE exploration_missions SET status = :status, actualEndTime = COALESCE(:actualEndTime, actualEndTime) WHERE id = :missionId")
    suspend fun updateStatus(missionId: String, status: String, actualEndTime: Long? = null)

    /**
     * Unlike updateStatus, this always overwrites actualEndTime.
     */
    @Query("UPDATE exploration_missions SET status = 'completed', combatOccurred = :combatOccurred, combatResultJson = :combatResultJson, actualEndTime = :actualEndTime WHERE id = :missionId")
    suspend fun markCompleted(missionId: String, combatOccurred: Boolean, combatResultJson: String, actualEndTime: Long)

    @Query("UPDATE exploration_missions SET status = 'failed', actualEndTime = :actualEndTime WHERE id = :missionId")
    suspend fun markFailed(missionId: String, actualEndTime: Long)

    /**
     * Age is judged by createdAt, across all accounts. The return value is the number of rows
     * deleted.
     */
    @Query("DELETE FROM exploration_missions WHERE createdAt < :beforeTime")
    suspend fun deleteOldMissions(beforeTime: Long): Int

    /**
     * Keys are tiers and values are mission counts. Tiers with no missions are absent from the
     * map.
     */
    @MapInfo(keyColumn = "difficultyTier", valueColumn = "missionCount")
    @Query("SELECT difficultyTier, COUNT(*) AS missionCount FROM exploration_missions WHERE accountId = :accountId GROUP BY difficultyTier")
    suspend fun getMissionCountByTier(accountId: String): Map<String, Int>

    @Query("SELECT DISTINCT difficultyTier FROM exploration_missions WHERE accountId = :accountId AND status = 'in_progress'")
    suspend fun getActiveTiers(accountId: String): List<String>

    /**
     * Only in_progress and pending_claim missions are considered, newest created first.
     */
    @Query("SELECT * FROM exploration_missions WHERE accountId = :accountId AND status IN ('in_progress', 'pending_claim') AND hasInteractiveEvents = 1 ORDER BY createdAt DESC")
    suspend fun getInteractiveMissions(accountId: String): List<ExplorationMissionEntity>
}
