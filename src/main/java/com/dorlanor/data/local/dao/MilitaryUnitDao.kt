/*
 * Room access to an account's military units. The reads filter units by account, status or id, and
 * status changes go through updateStatus, which sets status and injuryLevel in one statement.
 * getAllExploringUnits spans every account.
 */
package com.dorlanor.data.local.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import com.dorlanor.data.local.entity.MilitaryUnitEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface MilitaryUnitDao {
    /**
     * Ordered by creation time, oldest first.
     */
    @Query("SELECT * FROM military_units WHERE accountId = :accountId ORDER BY createdAt")
    fun observeUnits(accountId: String): Flow<List<MilitaryUnitEntity>>

    /**
     * Only units with status 'IDLE' are returned, oldest first.
     */
    @Query("SELECT * FROM military_units WHERE accountId = :accountId AND status = 'IDLE' ORDER BY createdAt")
    suspend fun getAvailableUnits(accountId: String): List<MilitaryUnitEntity>

    /**
     * status must match the stored string exactly, and without ORDER BY the row order is not
     * fixed.
     */
    @Query("SELECT * FROM military_units WHERE accountId = :accountId AND status = :status")
    suspend fun getUnitsByStatus(accountId: String, status: String): List<MilitaryUnitEntity>

    /**
     * Null when no unit has this id.
     */
    @Query("SELECT * FROM military_units WHERE id = :unitId")
    suspend fun getUnitById(unitId: String): MilitaryUnitEntity?

    @Query("SELECT * FROM military_units WHERE status = 'EXPLORING' ORDER BY createdAt")
    suspend fun getAllExploringUnits(): List<MilitaryUnitEntity>

    /**
     * Returns the new rowid; the default ABORT strategy throws on a duplicate primary key.
     */
    @Insert
    suspend fun insert(unit: MilitaryUnitEntity): Long

    /**
     * Returns one rowid per unit, in list order, all in one transaction.
     */
    @Insert
    suspend fun insertAll(units: List<MilitaryUnitEntity>): List<Long>

    /**
     * Rewrites the row matching the entity's primary key.
     */
    @Update
    suspend fun update(unit: MilitaryUnitEntity)

    /**
     * Matches the row by the entity's primary key.
     */
    @Delete
    suspend fun delete(unit: MilitaryUnitEntity)

    /**
     * An unknown id deletes nothing.
     */
    @Query("DELETE FROM military_units WHERE id = :unitId")
    suspend fun deleteById(unitId: String)

    /**
     * injuryLevel is always written, so a call that leaves it out stores null over any earlier
     * injury.
     */
    @Query("UPDATE military_units SET status = :status, injuryLevel = :injuryLevel WHERE id = :unitId")
    suspend fun updateStatus(unitId: String, status: String, injuryLevel: String? = null)
}
