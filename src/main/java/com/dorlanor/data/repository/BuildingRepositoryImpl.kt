/*
 * Reads building rows through three DAOs and turns them into domain Buildings that carry their
 * labor assignments and upgrade records, offering both one-shot suspend reads and Flow observers.
 * Writes such as upgrading or marking completion go through the building DAO and then reload the
 * building with getById, so they expect the row to exist. Labor for a building is replaced as a
 * whole by updateLaborAssignment. getStatistics is built on getAllByAccount plus a private
 * per-type production formula.
 */
package com.dorlanor.data.repository

import com.dorlanor.data.local.dao.BuildingDao
import com.dorlanor.data.local.dao.BuildingUpgradeRecordDao
import com.dorlanor.data.local.dao.LaborAssignmentDao
import com.dorlanor.data.local.entity.BuildingEntity
import com.dorlanor.data.local.entity.LaborAssignmentEntity
import com.dorlanor.domain.model.Building
import com.dorlanor.domain.model.BuildingStatistics
import com.dorlanor.domain.model.BuildingType
import com.dorlanor.domain.model.ResourceType
import com.dorlanor.domain.repository.BuildingRepository
import java.time.Instant
import java.util.UUID
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map

/**
 * Implementation of BuildingRepository.
 */
@Singleton
class BuildingRepositoryImpl @Inject constructor(
    private val buildingDao: BuildingDao,
    private val laborAssignmentDao: LaborAssignmentDao,
    private val buildingUpgradeRecordDao: BuildingUpgradeRecordDao
) : BuildingRepository {

    override suspend fun getById(buildingId: String): Building? {
        val buildingEntity = buildingDao.getById(buildingId) ?: return null
        val laborAssignments = laborAssignmentDao.getByBuildingId(buildingId).map { it.toDomain() }
        val upgradeRecords = buildingUpgradeRecordDao.getByBuildingId(buildingId).map { it.toDomain() }
        
        return buildingEntity.toDomain(laborAssignments, upgradeRecords)
    }

    /**
     * Emits again whenever either the building row or its labor assignments change. Upgrade
     * records are passed as an empty list, so buildings from this flow carry no upgrade history,
     * unlike those from getById.
     */
    override fun observeById(buildingId: String): Flow<Building?> {
        return buildingDao.observeById(buildingId).combine(
            laborAssignmentDao.observeByBuildingId(buildingId)
        ) { entity, assignments ->
            entity?.toDomain(
                assignments.map { it.toDomain() },
                emptyList()
            )
        }
    }

    /**
     * Each building costs two more DAO reads, so an account with N buildings takes 1 + 2N queries.
     */
    override suspend fun getAllByAccount(accountId: String): List<Building> {
        return buildingDao.getAllByAccount(accountId).map { entity ->
            val laborAssignments = laborAssignmentDao.getByBuildingId(entity.buildingId).map { it.toDomain() }
            val upgradeRecords = buildingUpgradeRecordDao.getByBuildingId(entity.buildingId).map { it.toDomain() }
            entity.toDomain(laborAssignments, upgradeRecords)
        }
    }

    /**
     * Only the building list is observed; the labor and upgrade reads inside are one-shot, so a
     * change to assignments alone does not make this flow emit.
     */
    override fun observeAllByAccount(accountId: String): Flow<List<Building>> {
        return buildingDao.observeAllByAccount(accountId).map { entities ->
            entities.map { entity ->
                val laborAssignments = laborAssignmentDao.getByBuildingId(entity.buildingId).map { it.toDomain() }
                val upgradeRecords = buildingUpgradeRecordDao.getByBuildingId(entity.buildingId).map { it.toDomain() }
                entity.toDomain(laborAssignments, upgradeRecords)
            }
        }
    }

    override suspend fun getByType(accountId: String, buildingType: BuildingType): List<Building> {
        return buildingDao.getByType(accountId, buildingType).map { entity ->
            val laborAssignments = laborAssignmentDao.getByBuildingId(entity.buildingId).map { it.toDomain() }
            val upgradeRecords = buildingUpgradeRecordDao.getByBuildingId(entity.buildingId).map { it.toDomain() }
            entity.toDomain(laborAssignments, upgradeRecords)
        }
    }

    /**
     * Gives the first match from getByType, or null when there is none; which match comes first
     * depends on the order the DAO returns.
     */
    override suspend fun getBuildingByType(accountId: String, buildingType: BuildingType): Building? {
        return getByType(accountId, buildingType).firstOrNull()
    }

    override suspend fun getBuildingCount(accountId: String, buildingType: BuildingType): Int {
        return buildingDao.getBuildingCount(accountId, buildingType)
    }

    override suspend fun create(accountId: String, buildingType: BuildingType): Building {
        // The returned object is the one built here, not one read back after the insert.
        val building = Building.create(accountId, buildingType)
        buildingDao.insert(BuildingEntity.fromDomain(building))
        return building
    }

    /**
     * An exception while inserting comes back as a failure instead of being thrown, and buildings
     * inserted before the failing one are not removed here.
     */
    override suspend fun initializeBuildings(accountId: String): Result<Unit> {
        return try {
            BuildingType.productionBuildingTypes.forEach { type ->
                val building = Building.create(accountId, type)
                buildingDao.insert(BuildingEntity.fromDomain(building))
            }
            Result.success(Unit)
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    override suspend fun upgrade(buildingId: String): Building {
        buildingDao.incrementLevel(buildingId)
        // getById returns null for an unknown id, so the !! throws NullPointerException in that
        // case; the same holds for the other reloads below.
        return getById(buildingId)!!
    }

    override suspend fun startUpgrade(
        buildingId: String,
        startTime: Instant,
        completeTime: Instant
    ): Building {
        // The Instants are stored as epoch milliseconds.
        buildingDao.setBuildingUpgrading(
            buildingId,
            startTime.toEpochMilli(),
            completeTime.toEpochMilli()
        )
        return getById(buildingId)!!
    }

    override suspend fun completeUpgrade(buildingId: String): Building {
        // The level is raised first and the upgrade status cleared second; the reload after both
        // steps shows the new level with no pending upgrade.
        buildingDao.incrementLevel(buildingId)
        buildingDao.clearUpgradeStatus(buildingId)
        return getById(buildingId)!!
    }

    override suspend fun markBuildingCompleted(buildingId: String): Building {
        buildingDao.markBuildingCompleted(buildingId)
        return getById(buildingId)!!
    }

    override suspend fun updateLaborAssignment(buildingId: String, laborCount: Int): Int {
        // Remove existing assignments for this building
        laborAssignmentDao.removeByBuildingId(buildingId)
        
        // Add new assignment
        val assignmentEntity = LaborAssignmentEntity(
            id = UUID.randomUUID().toString(),
            buildingId = buildingId,
            laborCount = laborCount,
            assignedAt = System.currentTimeMillis(),
            updatedAt = System.currentTimeMillis()
        )
        // After this call the building has exactly one assignment row. The return value is the
        // requested count as passed in, not a value read back, and the count is not range-checked
        // here.
        laborAssignmentDao.insert(assignmentEntity)
        
        return laborCount
    }

    override suspend fun delete(buildingId: String) {
        buildingDao.delete(buildingId)
    }

    override suspend fun getTotalAssignedLabor(accountId: String): Int {
        // A null total from the DAO becomes 0.
        return buildingDao.getTotalAssignedLabor(accountId) ?: 0
    }

    @OptIn(ExperimentalCoroutinesApi::class)
    override fun observeTotalAssignedLabor(accountId: String): Flow<Int> {
        // Sums each building's observed labor, so the total follows changes to the account's
        // buildings and to their labor assignments.
        return buildingDao.observeAllByAccount(accountId).flatMapLatest { entities ->
            if (entities.isEmpty()) {
                // An account with no buildings emits 0 directly instead of combining an empty list
                // of flows.
                flowOf(0)
            } else {
                // flatMapLatest drops the previous combine whenever the building list changes.
                // Missing counts count as zero, so counts of 3, null and 2 sum to 5.
                combine(entities.map { laborAssignmentDao.observeLaborCountByBuilding(it.buildingId) }) { counts ->
                    counts.sumOf { it ?: 0 }
                }
            }
        }
    }

    override suspend fun getWarehouseStorageBonus(accountId: String): Int {
        return buildingDao.getWarehouseStorageBonus(accountId) ?: 0
    }

    override fun observeWarehouseStorageBonus(accountId: String): Flow<Int> {
        // Null values in the observed stream are mapped to 0, matching the suspend version.
        return buildingDao.observeWarehouseStorageBonus(accountId).map { it ?: 0 }
    }

    override suspend fun getHouseLaborBonus(accountId: String): Int {
        return buildingDao.getHouseLaborBonus(accountId) ?: 0
    }

    override fun observeHouseLaborBonus(accountId: String): Flow<Int> {
        return buildingDao.observeHouseLaborBonus(accountId).map { it ?: 0 }
    }

    override suspend fun getStatistics(accountId: String): BuildingStatistics {
        val buildings = getAllByAccount(accountId)
        
        // For example, two FARMs and one SCHOOL give {FARM=2, SCHOOL=1}.
        val buildingsByType = buildings.groupBy { it.type }.mapValues { it.value.size }
        
        // The guard is needed because average() of an empty list is NaN.
        val averageLevel = if (buildings.isNotEmpty()) {
            buildings.map { it.level }.average().toFloat()
        } else {
            0f
        }
        
        val totalLabor = buildings.sumOf { it.totalAssignedLabor }
        
        // Calculate total production
        val productionByResource = mutableMapOf<ResourceType, Float>()
        // Only buildings with active production and a non-null production type contribute.
        // Buildings that make the same resource add into one entry.
        buildings
            .filter { it.isProductionActive }
            .forEach { building ->
                val produces = building.type.baseProductionType
                if (produces != null) {
                    val production = calculateProduction(building)
                    productionByResource[produces] =
                        (productionByResource[produces] ?: 0f) + production
                }
            }
        
        return BuildingStatistics(
            totalBuildings = buildings.size,
            buildingsByType = buildingsByType,
            averageLevel = averageLevel,
            totalAssignedLabor = totalLabor,
            productionCapacity = productionByResource
        )
    }

    /**
     * Helper to calculate production for a building.
     */
    private fun calculateProduction(building: Building): Float {
        // This repeats the caller's check, so the helper also returns 0 when called on a
        // non-producing type.
        if (building.type.baseProductionType == null) {
            return 0f
        }
        
        // Types not listed get a base of 0 and contribute nothing even if they have a production
        // type. A FARM with 4 assigned labor and an efficiencyBonus of 1.5 yields 10 × 4 × 1.5 =
        // 60.
        val baseProduction = when (building.type) {
            BuildingType.FARM -> 10f
            BuildingType.FACTORY -> 8f
            BuildingType.TEMPLE -> 2f
            BuildingType.HOSPITAL -> 5f
            BuildingType.SCHOOL -> 2f
            else -> 0f
        }
        
        // Production scales with labor and efficiency
        return baseProduction * building.totalAssignedLabor * building.efficiencyBonus
    }
}
