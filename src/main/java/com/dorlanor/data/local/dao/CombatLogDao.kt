/*
 * Room access to combat logs, stored per mission. Logs are inserted, deleted one by one, per
 * mission or by age, and read in combatTime order. getCombatStats counts victories and defeats
 * over a set of missions into CombatStats.
 */
package com.dorlanor.data.local.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import com.dorlanor.data.local.entity.CombatLogEntity
import kotlinx.coroutines.flow.Flow

/**
 * Logs for a mission read in combat time order.
 */
@Dao
interface CombatLogDao {
    /**
     * Returns the new rowid; the default ABORT strategy throws on a duplicate primary key.
     */
    @Insert
    suspend fun insert(log: CombatLogEntity): Long

    /**
     * Returns one rowid per log, in list order, all inserted in one transaction.
     */
    @Insert
    suspend fun insertAll(logs: List<CombatLogEntity>): List<Long>

    /**
     * Matches the row by the entity's primary key.
     */
    @Delete
    suspend fun delete(log: CombatLogEntity)

    /**
     * An unknown id deletes nothing.
     */
    @Query("DELETE FROM combat_logs WHERE id = :logId")
    suspend fun deleteById(logId: String)

    /**
     * Null when no log has this id.
     */
    @Query("SELECT * FROM combat_logs WHERE id = :logId")
    suspend fun getLogById(logId: String): CombatLogEntity?

    @Query("SELECT * FROM combat_logs WHERE missionId = :missionId ORDER BY combatTime")
    fun observeLogs(missionId: String): Flow<List<CombatLogEntity>>

    /**
     * Runs the query of observeLogs once.
     */
    @Query("SELECT * FROM combat_logs WHERE missionId = :missionId ORDER BY combatTime")
    suspend fun getLogs(missionId: String): List<CombatLogEntity>

    /**
     * Counts logs across all missions.
     */
    @Query("SELECT COUNT(*) FROM combat_logs")
    suspend fun countLogs(): Int

    /**
     * The result strings are compared with '=', so they match only in exactly this lowercase form,
     * and any other result counts toward neither sum. For logs of victory, defeat and victory, it
     * gives victories 2 and defeats 1.
     */
    @Query("SELECT SUM(CASE WHEN cl.result = 'victory' THEN 1 ELSE 0 END) as victories, " +
            "SUM(CASE WHEN cl.result = 'defeat' THEN 1 ELSE 0 END) as defeats " +
            "FROM combat_logs cl " +
            "WHERE cl.missionId IN (:missionIds)")
    suspend fun getCombatStats(missionIds: List<String>): CombatStats?

    @Query("DELETE FROM combat_logs WHERE combatTime < :beforeTime")
    suspend fun deleteOldLogs(beforeTime: Long): Int

    /**
     * Removes every log of one mission.
     */
    @Query("DELETE FROM combat_logs WHERE missionId = :missionId")
    suspend fun deleteLogsForMission(missionId: String)

    /**
     * Room fills the fields through the query's column aliases victories and defeats.
     */
    data class CombatStats(
        val victories: Int,
        val defeats: Int
    )
}
