/*
 * Room access to labor assignments, rows that tie a laborCount to a buildingId. Assignments are
 * written one at a time or in lists, and read per building or across a list of building ids. The
 * bulk deletes clear the assignments of buildings being removed, and SUM queries give a building's
 * total assigned labor, once or as a Flow.
 */
package com.dorlanor.data.local.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import com.dorlanor.data.local.entity.LaborAssignmentEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface LaborAssignmentDao {
    /**
     * Returns the new rowid; under the default ABORT strategy a duplicate primary key throws.
     */
    @Insert
    suspend fun insert(assignment: LaborAssignmentEntity): Long

    /**
     * Inserted in one transaction, so one conflict stores none of the list.
     */
    @Insert
    suspend fun insertAll(assignments: List<LaborAssignmentEntity>)

    /**
     * Matches by primary key; no matching row means no change.
     */
    @Update
    suspend fun update(assignment: LaborAssignmentEntity)

    /**
     * Null when no assignment has this id.
     */
    @Query("SELECT * FROM labor_assignments WHERE id = :id")
    suspend fun getById(id: String): LaborAssignmentEntity?

    @Query("SELECT * FROM labor_assignments WHERE buildingId = :buildingId")
    fun observeByBuildingId(buildingId: String): Flow<List<LaborAssignmentEntity>>

    /**
     * Runs the query of observeByBuildingId once.
     */
    @Query("SELECT * FROM labor_assignments WHERE buildingId = :buildingId")
    suspend fun getByBuildingId(buildingId: String): List<LaborAssignmentEntity>

    /**
     * The listed ids are matched against buildingId, so pass building ids; an empty list returns
     * nothing.
     */
    @Query("SELECT * FROM labor_assignments WHERE buildingId IN (:accountIds)")
    suspend fun getAllByBuildingIds(accountIds: List<String>): List<LaborAssignmentEntity>

    /**
     * Clears every assignment of one building.
     */
    @Query("DELETE FROM labor_assignments WHERE buildingId = :buildingId")
    suspend fun removeByBuildingId(buildingId: String)

    /**
     * Runs the same statement as deleteAllByBuildingIds.
     */
    @Query("DELETE FROM labor_assignments WHERE buildingId IN (:buildingIds)")
    suspend fun removeByBuildingIds(buildingIds: List<String>)

    /**
     * Removes the assignments of every listed building in one statement.
     */
    @Query("DELETE FROM labor_assignments WHERE buildingId IN (:buildingIds)")
    suspend fun deleteAllByBuildingIds(buildingIds: List<String>)

    /**
     * Sums laborCount like observeLaborCountByBuilding; a building with no assignments gives null.
     */
    @Query("SELECT SUM(laborCount) FROM labor_assignments WHERE buildingId = :buildingId")
    suspend fun getLaborCountByBuilding(buildingId: String): Int?

    @Query("SELECT SUM(laborCount) FROM labor_assignments WHERE buildingId = :buildingId")
    fun observeLaborCountByBuilding(buildingId: String): Flow<Int?>
}
