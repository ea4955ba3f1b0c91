/*
 * Room access to production_buildings rows scoped by account_id. Observe methods return Flows that
 * re-emit whenever the table changes, while suspend methods read once. Inserts never overwrite an
 * existing row, so level and laborer changes must go through update, updateLevel or
 * updateAssignedLaborers.
 */
package com.dorlanor.data.local.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.dorlanor.data.local.entity.ProductionBuildingEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface ProductionBuildingDao {
    @Query("SELECT * FROM production_buildings WHERE account_id = :accountId")
    fun observeByAccount(accountId: String): Flow<List<ProductionBuildingEntity>>
    
    @Query("SELECT * FROM production_buildings WHERE account_id = :accountId")
    suspend fun getAllByAccount(accountId: String): List<ProductionBuildingEntity>
    
    /**
     * Returns null when no row matches; if several rows match, Room hands back the first one the
     * query yields.
     */
    @Query("SELECT * FROM production_buildings WHERE account_id = :accountId AND building_type = :buildingType")
    suspend fun getByAccountAndType(accountId: String, buildingType: String): ProductionBuildingEntity?
    
    @Query("SELECT * FROM production_buildings WHERE account_id = :accountId AND building_type = :buildingType")
    fun observeByAccountAndType(accountId: String, buildingType: String): Flow<ProductionBuildingEntity?>
    
    /**
     * IGNORE silently skips a row that conflicts on a key, keeping the stored data, so seeding the
     * same building twice is harmless.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insert(building: ProductionBuildingEntity)
    
    /**
     * Each conflicting row is skipped on its own; the remaining rows are still inserted.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertAll(buildings: List<ProductionBuildingEntity>)
    
    /**
     * Matches on the entity's primary key and rewrites every column; nothing changes if no row has
     * that key.
     */
    @Update
    suspend fun update(building: ProductionBuildingEntity)
    
    /**
     * Writes level and efficiency_bonus together, so the caller supplies both values. An unknown
     * account and type pair changes no row and raises no error.
     */
    @Query("UPDATE production_buildings SET level = :newLevel, efficiency_bonus = :efficiencyBonus WHERE account_id = :accountId AND building_type = :buildingType")
    suspend fun updateLevel(accountId: String, buildingType: String, newLevel: Int, efficiencyBonus: Double)
    
    /**
     * Stores the absolute laborer count, not a delta.
     */
    @Query("UPDATE production_buildings SET assigned_laborers = :laborers WHERE account_id = :accountId AND building_type = :buildingType")
    suspend fun updateAssignedLaborers(accountId: String, buildingType: String, laborers: Int)
    
    @Query("DELETE FROM production_buildings WHERE account_id = :accountId")
    suspend fun deleteByAccount(accountId: String)
    
    @Query("SELECT COUNT(*) FROM production_buildings WHERE account_id = :accountId")
    suspend fun countByAccount(accountId: String): Int
}
