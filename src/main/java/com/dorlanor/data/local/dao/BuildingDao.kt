/*
 * Room data access for an account's building rows. Whole-entity inserts and updates sit beside
 * suspend reads that run once and Flow reads of the same queries, which Room re-runs when the
 * queried tables change. Single-column UPDATE statements move a building between status values and
 * raise its level. setBuildingUpgrading stores the upgrade times, and clearUpgradeStatus or
 * markBuildingCompleted set the status back to 'COMPLETED'. Raising the level is a separate call,
 * incrementLevel. Aggregate queries derive bonuses from warehouse and house levels, and read labor
 * totals from labor_assignments through buildingId.
 */
package com.dorlanor.data.local.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import com.dorlanor.data.local.entity.BuildingEntity
import com.dorlanor.domain.model.BuildingType
import kotlinx.coroutines.flow.Flow

/**
 * Every per-account list read orders by buildingType, then createdAt, so buildings of one type
 * come out grouped, oldest first.
 */
@Dao
interface BuildingDao {
    /**
     * Returns the SQLite rowid of the new row. With Room's default ABORT strategy, a row whose
     * primary key already exists makes the insert throw.
     */
    @Insert
    suspend fun insert(building: BuildingEntity): Long

    /**
     * Room runs the list insert in one transaction, so a conflict on any element throws and leaves
     * none of the list stored.
     */
    @Insert
    suspend fun insertAll(buildings: List<BuildingEntity>)

    /**
     * Matches the row by the entity's primary key and rewrites every column; if no row matches,
     * nothing changes.
     */
    @Update
    suspend fun update(building: BuildingEntity)

    @Update
    suspend fun updateAll(buildings: List<BuildingEntity>)

    /**
     * An unknown id deletes nothing and does not throw.
     */
    @Query("DELETE FROM buildings WHERE buildingId = :buildingId")
    suspend fun delete(buildingId: String)

    /**
     * Emits null while no row has this id, including after the row is deleted.
     */
    @Query("SELECT * FROM buildings WHERE buildingId = :buildingId")
    fun observeById(buildingId: String): Flow<BuildingEntity?>

    /**
     * Returns null when no row has this id.
     */
    @Query("SELECT * FROM buildings WHERE buildingId = :buildingId")
    suspend fun getById(buildingId: String): BuildingEntity?

    @Query("SELECT * FROM buildings WHERE accountId = :accountId ORDER BY buildingType, createdAt")
    fun observeAllByAccount(accountId: String): Flow<List<BuildingEntity>>

    /**
     * Runs the same query as observeAllByAccount once.
     */
    @Query("SELECT * FROM buildings WHERE accountId = :accountId ORDER BY buildingType, createdAt")
    suspend fun getAllByAccount(accountId: String): List<BuildingEntity>

    /**
     * All rows share the one type, so they come out oldest first by createdAt.
     */
    @Query("SELECT * FROM buildings WHERE accountId = :accountId AND buildingType = :buildingType ORDER BY buildingType, createdAt")
    suspend fun getByType(accountId: String, buildingType: BuildingType): List<BuildingEntity>

    /**
     * COUNT gives 0, never null, for an account with no buildings.
     */
    @Query("SELECT COUNT(*) FROM buildings WHERE accountId = :accountId")
    suspend fun getTotalCount(accountId: String): Int

    /**
     * Gives 0 when the account has no building of that type.
     */
    @Query("SELECT COUNT(*) FROM buildings WHERE accountId = :accountId AND buildingType = :buildingType")
    suspend fun getBuildingCount(accountId: String, buildingType: BuildingType): Int

    /**
     * Sums the labor assigned to the account's buildings. SUM over zero rows is NULL, so an account
     * with no labor assignments gives null, not 0.
     */
    @Query("SELECT SUM(laborCount) FROM labor_assignments WHERE buildingId IN (SELECT buildingId FROM buildings WHERE accountId = :accountId)")
    suspend fun getTotalAssignedLabor(accountId: String): Int?

    @Query("SELECT * FROM buildings WHERE accountId = :accountId AND buildStatus = 'UPGRADING' ORDER BY upgradeStartTime DESC")
    fun observeUpgradingBuildings(accountId: String): Flow<List<BuildingEntity>>

    /**
     * Runs the query of observeUpgradingBuildings once, newest upgradeStartTime first.
     */
    @Query("SELECT * FROM buildings WHERE accountId = :accountId AND buildStatus = 'UPGRADING' ORDER BY upgradeStartTime DESC")
    suspend fun getUpgradingBuildings(accountId: String): List<BuildingEntity>

    /**
     * buildStatus 'IN_PROGRESS' counts as in progress, newest start first.
     */
    @Query("SELECT * FROM buildings WHERE accountId = :accountId AND buildStatus = 'IN_PROGRESS' ORDER BY buildStartTime DESC")
    fun observeInProgressBuildings(accountId: String): Flow<List<BuildingEntity>>

    /**
     * Runs the query of observeInProgressBuildings once.
     */
    @Query("SELECT * FROM buildings WHERE accountId = :accountId AND buildStatus = 'IN_PROGRESS' ORDER BY buildStartTime DESC")
    suspend fun getInProgressBuildings(accountId: String): List<BuildingEntity>

    /**
     * For example, level 2 becomes 3.
     */
    @Query("UPDATE buildings SET level = level + 1 WHERE buildingId = :buildingId")
    suspend fun incrementLevel(buildingId: String)

    /**
     * The start and completion times come from the caller.
     */
    @Query("UPDATE buildings SET buildStatus = 'UPGRADING', upgradeStartTime = :startTime, upgradeCompleteTime = :completeTime WHERE buildingId = :buildingId")
    suspend fun setBuildingUpgrading(buildingId: String, startTime: Long, completeTime: Long)

    /**
     * Also clears upgradeCompleteTime, while upgradeStartTime and level stay as they were, so
     * raising the level needs its own incrementLevel call.
     */
    @Query("UPDATE buildings SET buildStatus = 'COMPLETED', upgradeCompleteTime = NULL WHERE buildingId = :buildingId")
    suspend fun clearUpgradeStatus(buildingId: String)

    /**
     * Changes only buildStatus; upgradeCompleteTime and the other columns keep their values,
     * unlike clearUpgradeStatus.
     */
    @Query("UPDATE buildings SET buildStatus = 'COMPLETED' WHERE buildingId = :buildingId")
    suspend fun markBuildingCompleted(buildingId: String)

    /**
     * Each warehouse adds five per level; warehouses at levels 1 and 3 give 5 + 15 = 20. With no
     * warehouse, SUM over zero rows emits null.
     */
    @Query("SELECT SUM(level * 5) FROM buildings WHERE accountId = :accountId AND buildingType = 'WAREHOUSE'")
    fun observeWarehouseStorageBonus(accountId: String): Flow<Int?>

    /**
     * Runs the query of observeWarehouseStorageBonus once; it is null when the account has no
     * warehouse.
     */
    @Query("SELECT SUM(level * 5) FROM buildings WHERE accountId = :accountId AND buildingType = 'WAREHOUSE'")
    suspend fun getWarehouseStorageBonus(accountId: String): Int?

    @Query("SELECT SUM(level) FROM buildings WHERE accountId = :accountId AND buildingType = 'HOUSE'")
    fun observeHouseLaborBonus(accountId: String): Flow<Int?>

    /**
     * Sums house levels, so houses at levels 2 and 3 give 5; the result is null when the account
     * has no house.
     */
    @Query("SELECT SUM(level) FROM buildings WHERE accountId = :accountId AND buildingType = 'HOUSE'")
    suspend fun getHouseLaborBonus(accountId: String): Int?

    @Query("SELECT COUNT(*) FROM buildings WHERE accountId = :accountId AND buildingId IN (SELECT buildingId FROM labor_assignments WHERE laborCount > 0)")
    suspend fun getBuildingsWithLaborCount(accountId: String): Int

    /**
     * Removes every building row of the account with one statement; labor_assignments rows keyed
     * by those buildingIds have their own deletes in LaborAssignmentDao.
     */
    @Query("DELETE FROM buildings WHERE accountId = :accountId")
    suspend fun deleteAllByAccount(accountId: String)
}
