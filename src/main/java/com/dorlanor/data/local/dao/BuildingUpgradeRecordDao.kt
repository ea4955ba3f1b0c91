/*
 * Room access to a history of upgrade records, keyed by buildingId. Records are written with plain
 * inserts and read per building or across several buildings, with the newest first. Each
 * building's records are removed by id or in bulk. Counts and a cost total summarise the history.
 */
package com.dorlanor.data.local.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import com.dorlanor.data.local.entity.BuildingUpgradeRecordEntity
import kotlinx.coroutines.flow.Flow

/**
 * Records are keyed by buildingId and every list is newest first by upgradedAt.
 */
@Dao
interface BuildingUpgradeRecordDao {
    /**
     * Returns the new row's rowid; under the default ABORT strategy a duplicate primary key
     * throws.
     */
    @Insert
    suspend fun insert(record: BuildingUpgradeRecordEntity): Long

    /**
     * Stored in one transaction, so a conflict stores none of the list.
     */
    @Insert
    suspend fun insertAll(records: List<BuildingUpgradeRecordEntity>)

    /**
     * Null when no record has this id.
     */
    @Query("SELECT * FROM building_upgrade_records WHERE id = :id")
    suspend fun getById(id: String): BuildingUpgradeRecordEntity?

    @Query("SELECT * FROM building_upgrade_records WHERE buildingId = :buildingId ORDER BY upgradedAt DESC")
    fun observeByBuildingId(buildingId: String): Flow<List<BuildingUpgradeRecordEntity>>

    /**
     * Runs the query of observeByBuildingId once.
     */
    @Query("SELECT * FROM building_upgrade_records WHERE buildingId = :buildingId ORDER BY upgradedAt DESC")
    suspend fun getByBuildingId(buildingId: String): List<BuildingUpgradeRecordEntity>

    /**
     * Merges the records of all given buildings before the limit applies. For three buildings with
     * five records each, the default limit returns the 10 newest of the 15. An empty id list
     * matches nothing.
     */
    @Query("SELECT * FROM building_upgrade_records WHERE buildingId IN (:buildingIds) ORDER BY upgradedAt DESC LIMIT :limit")
    suspend fun getRecentByBuildingIds(buildingIds: List<String>, limit: Int = 10): List<BuildingUpgradeRecordEntity>

    /**
     * Removes the whole upgrade history of one building.
     */
    @Query("DELETE FROM building_upgrade_records WHERE buildingId = :buildingId")
    suspend fun deleteByBuildingId(buildingId: String)

    /**
     * Room expands the list into the IN clause, so every record of every listed building goes in
     * one statement.
     */
    @Query("DELETE FROM building_upgrade_records WHERE buildingId IN (:buildingIds)")
    suspend fun deleteByBuildingIds(buildingIds: List<String>)

    /**
     * COUNT gives 0 rather than null for a building with no records.
     */
    @Query("SELECT COUNT(*) FROM building_upgrade_records WHERE buildingId = :buildingId")
    suspend fun getUpgradeCountByBuilding(buildingId: String): Int?

    @Query("SELECT SUM(costFood + costMedical + costEducation + costFaith + costMilitary) FROM building_upgrade_records WHERE buildingId = :buildingId")
    suspend fun getTotalUpgradeCost(buildingId: String): Int?

    @Query("SELECT COUNT(*) FROM building_upgrade_records WHERE buildingId IN (:buildingIds)")
    suspend fun getTotalUpgradeCount(buildingIds: List<String>): Int?
}
