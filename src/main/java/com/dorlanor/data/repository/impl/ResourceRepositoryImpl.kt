/*
 * Keeps each account's resource stock, production buildings and change logs in local storage and
 * hands them to the domain layer. Rows read through the DAOs are turned into domain models by the
 * extension functions below, and resource reads then replace the stored cap with one computed from
 * the base cap plus building bonuses. Manual updates, production and consumption each read the
 * current row, check or clamp the new amount, write it, and append a log row through
 * createLogEntry. Offline catch-up picks one of three simulations by elapsed whole hours; each
 * writes amounts straight through the DAO and returns a report of totals.
 */
package com.dorlanor.data.repository.impl

import com.dorlanor.data.local.dao.ProductionBuildingDao
import com.dorlanor.data.local.dao.ResourceDao
import com.dorlanor.data.local.dao.ResourceLogDao
import com.dorlanor.data.local.entity.ProductionBuildingEntity
import com.dorlanor.data.local.entity.ResourceEntity
import com.dorlanor.data.local.entity.ResourceLogEntity
import com.dorlanor.domain.model.BuildingType
import com.dorlanor.domain.model.ChangeType
import com.dorlanor.domain.model.ProductionBuilding
import com.dorlanor.domain.model.Resource
import com.dorlanor.domain.model.ResourceLog
import com.dorlanor.domain.model.ResourceType
import com.dorlanor.domain.repository.BuildingRepository
import com.dorlanor.domain.repository.DailyConsumptionReport
import com.dorlanor.domain.repository.ImportReport
import com.dorlanor.domain.repository.OfflineCalculationReport
import com.dorlanor.domain.repository.ResourceRepository
import com.dorlanor.domain.repository.ResourceUpdate
import java.io.File
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import timber.log.Timber

// ============================================================================
// 实体扩展函数 - 将 Data 层实体转换为 Domain 层模型
// ============================================================================

/**
 * ResourceEntity 转 Resource
 */
internal fun ResourceEntity.toDomainModel(): Resource {
    // Throws IllegalArgumentException if the stored resourceType string is not the exact name of a
    // ResourceType constant, so renaming an enum constant makes existing rows unreadable.
    return Resource(
        accountId = this.accountId,
        resourceType = ResourceType.valueOf(this.resourceType),
        currentAmount = this.currentAmount,
        storageCap = this.storageCap,
        productionRate = this.productionRate,
        consumptionRate = this.consumptionRate,
        lastUpdated = this.lastUpdated
    )
}

/**
 * ResourceLogEntity 转 ResourceLog
 */
internal fun ResourceLogEntity.toDomainModel(): ResourceLog {
    // Both resourceType and changeType are parsed with valueOf, so a row whose stored names no
    // longer match the enums makes this throw.
    return ResourceLog(
        id = this.id,
        accountId = this.accountId,
        resourceType = ResourceType.valueOf(this.resourceType),
        changeType = ChangeType.valueOf(this.changeType),
        changeAmount = this.changeAmount,
        amountBefore = this.amountBefore,
        amountAfter = this.amountAfter,
        timestamp = this.timestamp,
        reason = this.reason
    )
}

/**
 * ProductionBuildingEntity 转 ProductionBuilding
 */
internal fun ProductionBuildingEntity.toDomainModel(): ProductionBuilding {
    // Level, laborers and bonuses are carried over as stored; buildingType is parsed with valueOf
    // and throws on an unknown name.
    return ProductionBuilding(
        accountId = this.accountId,
        buildingType = BuildingType.valueOf(this.buildingType),
        level = this.level,
        assignedLaborers = this.assignedLaborers,
        baseProduction = this.baseProduction,
        efficiencyBonus = this.efficiencyBonus
    )
}

/**
 * Single injected implementation of ResourceRepository backed by three DAOs, with
 * BuildingRepository supplying the warehouse and house bonuses used for capacity. It keeps no
 * mutable state of its own, so every value is read from the DAOs on each call.
 */
@Singleton
class ResourceRepositoryImpl @Inject constructor(
    private val resourceDao: ResourceDao,
    private val resourceLogDao: ResourceLogDao,
    private val buildingDao: ProductionBuildingDao,
    private val buildingRepository: BuildingRepository
) : ResourceRepository {

    /**
     * Computes capacity on each call rather than reading the storageCap column. Example: for LABOR
     * with a base cap of 100 and a house bonus of 20 the result is 100 + 0 + 20 = 120; for any
     * other type the house term is 0 and the warehouse bonus is added instead.
     */
    override suspend fun getStorageCapacity(accountId: String, resourceType: ResourceType): Int {
        Timber.d("Calculating storage capacity for $resourceType, account: $accountId")
        
        // The initial cap is converted to Int, so the sum below is Int arithmetic and callers
        // convert it back to Long when they put it into storageCap.
        val baseCap = ResourceType.getInitialStorageCap(resourceType).toInt()
        // 劳动力只受住房加成影响，其他资源只受仓库加成影响
        val warehouseBonus = if (resourceType == ResourceType.LABOR) 0 else buildingRepository.getWarehouseStorageBonus(accountId)
        val houseBonus = if (resourceType == ResourceType.LABOR) buildingRepository.getHouseLaborBonus(accountId) else 0
        val totalCap = baseCap + warehouseBonus + houseBonus
        
        Timber.d("Storage capacity for $resourceType: base=$baseCap, warehouseBonus=$warehouseBonus, houseBonus=$houseBonus, total=$totalCap")
        return totalCap
    }

    /**
     * Emits a new list on every DAO emission and recomputes the cap for each row, which calls
     * BuildingRepository once per resource type per emission.
     */
    override fun observeResources(accountId: String): Flow<List<Resource>> {
        Timber.d("Observing resources for account: $accountId")
        return resourceDao.observeByAccount(accountId)
            .map { entities ->
                entities.map { entity ->
                    val resource = entity.toDomainModel()
                    // 动态计算仓库容量
                    val dynamicCap = getStorageCapacity(accountId, resource.resourceType)
                    // Only the cap is replaced; the amount and rates stay as read from the
                    // database.
                    resource.copy(storageCap = dynamicCap.toLong())
                }
            }
    }

    override fun observeResource(accountId: String, resourceType: ResourceType): Flow<Resource?> {
        Timber.d("Observing resource $resourceType for account: $accountId")
        // The DAO is queried by the enum's name, the same string form that initializeResources
        // writes.
        return resourceDao.observeByAccountAndType(accountId, resourceType.name)
            .map { entity -> 
                if (entity != null) {
                    // A missing row maps to null rather than an error, so collectors must handle
                    // absence.
                    val resource = entity.toDomainModel()
                    // 动态计算仓库容量
                    val dynamicCap = getStorageCapacity(accountId, resource.resourceType)
                    resource.copy(storageCap = dynamicCap.toLong())
                } else null
            }
    }

    /**
     * Reads once and applies the same computed cap as the observers. The warning-level lines print
     * the requested account ID with its length and hash next to the stored row's values, so the
     * two IDs can be compared in the log.
     */
    override suspend fun getResource(accountId: String, resourceType: ResourceType): Resource? {
        Timber.w("=== GET RESOURCE DEBUG ===")
        Timber.w("Fetching resource: $resourceType")
        Timber.w("  - Account ID: [$accountId]")
        Timber.w("  - Account ID length: ${accountId.length}")
        Timber.w("  - Account ID hash: ${accountId.hashCode()}")
        
        val entity = resourceDao.getByAccountAndType(accountId, resourceType.name)
        Timber.w("  - DAO result: $entity")
        
        if (entity != null) {
            Timber.w("  - Entity account ID: [${entity.accountId}]")
            Timber.w("  - Entity account ID length: ${entity.accountId.length}")
            Timber.w("  - Entity account ID hash: ${entity.accountId.hashCode()}")
            Timber.w("  - Match: ${entity.accountId == accountId}")
            Timber.w("  - Current amount: ${entity.currentAmount}")
        } else {
            Timber.w("  - Entity is NULL!")
        }
        
        // Null when no row exists for the pair; otherwise the cap in the returned model is the
        // computed one, not the stored column.
        return entity?.let { 
            val resource = it.toDomainModel()
            // 动态计算仓库容量
            val dynamicCap = getStorageCapacity(accountId, resource.resourceType)
            resource.copy(storageCap = dynamicCap.toLong())
        }
    }

    /**
     * Sets an absolute amount rather than applying a delta. The row is read before the write so
     * the old amount is still available for the log entry afterwards.
     */
    override suspend fun updateResourceAmount(
        accountId: String,
        resourceType: ResourceType,
        newAmount: Long,
        changeReason: String
    ): Result<Unit> {
        return try {
            Timber.d("Updating resource $resourceType for account $accountId to $newAmount")
            
            // A missing row is reported as a failure result, not thrown, and nothing is written.
            val resourceEntity = resourceDao.getByAccountAndType(accountId, resourceType.name)
                ?: return Result.failure(Exception("Resource not found"))
            
            // Validate the new amount
            if (newAmount < 0) {
                return Result.failure(Exception("Resource amount cannot be negative"))
            }
            // Compares with the storageCap column on the row, which can differ from the computed
            // cap that getResource and the observers report.
            if (newAmount > resourceEntity.storageCap) {
                return Result.failure(Exception("Resource amount exceeds storage cap"))
            }
            
            // Update the resource
            resourceDao.updateAmount(accountId, resourceType.name, newAmount, System.currentTimeMillis())
            
            // Create log entry when the amount changed
            val changeAmount = newAmount - resourceEntity.currentAmount
            // Example: old 40, new 25 gives -15 and one log row; setting the same value still
            // updates the timestamp but adds no log row.
            if (changeAmount != 0L) {
                val changeType = if (changeAmount > 0) ChangeType.ADJUSTMENT else ChangeType.ADJUSTMENT
                createLogEntry(
                    accountId = accountId,
                    resourceType = resourceType,
                    changeType = changeType,
                    amountBefore = resourceEntity.currentAmount,
                    amountAfter = newAmount,
                    reason = changeReason
                )
            }
            
            Result.success(Unit)
        } catch (e: Exception) {
            // Any exception from the DAOs is logged and returned as a failure instead of reaching
            // the caller.
            Timber.e(e, "Failed to update resource amount")
            Result.failure(e)
        }
    }

    /**
     * Applies each update through updateResourceAmount in list order. The first failure is
     * returned as is; updates already applied stay written and logged, and later ones are not
     * attempted. An empty list succeeds with no writes.
     */
    override suspend fun updateResources(
        accountId: String,
        updates: List<ResourceUpdate>
    ): Result<Unit> {
        return try {
            Timber.d("Batch updating ${updates.size} resources for account: $accountId")
            
            // Stop at the first failed update
            for (update in updates) {
                val result = updateResourceAmount(
                    accountId = accountId,
                    resourceType = update.resourceType,
                    newAmount = update.newAmount,
                    changeReason = update.reason
                )
                if (result.isFailure) {
                    return result
                }
            }
            
            Result.success(Unit)
        } catch (e: Exception) {
            Timber.e(e, "Failed to batch update resources")
            Result.failure(e)
        }
    }

    /**
     * Adds fractional production, truncating each amount to whole units and clamping at the row's
     * stored cap. Example: current 90, cap 100, amount 25.7 gives min(90 + 25, 100) = 100, so 10
     * is written, logged as PRODUCTION and reported.
     */
    override suspend fun produceResources(
        accountId: String,
        productionAmounts: Map<ResourceType, Double>
    ): Result<Map<ResourceType, Long>> {
        return try {
            Timber.d("Producing resources for account: $accountId")
            
            val actualProduction = mutableMapOf<ResourceType, Long>()
            
            for ((resourceType, amount) in productionAmounts) {
                // A missing row throws, which the outer catch turns into a failure; resources
                // handled earlier in the loop keep their written amounts and logs.
                val resource = resourceDao.getByAccountAndType(accountId, resourceType.name)
                    ?: throw Exception("Resource $resourceType not found")
                
                // Calculate the actual amount that can be stored
                val newAmount = minOf(
                    (resource.currentAmount + amount.toLong()),
                    resource.storageCap
                )
                // Zero or negative when the row is already at or above its cap; such resources get
                // no write and are left out of the returned map.
                val actualAmount = newAmount - resource.currentAmount
                
                if (actualAmount > 0) {
                    resourceDao.updateAmount(accountId, resourceType.name, newAmount, System.currentTimeMillis())
                    
                    createLogEntry(
                        accountId = accountId,
                        resourceType = resourceType,
                        changeType = ChangeType.PRODUCTION,
                        amountBefore = resource.currentAmount,
                        amountAfter = newAmount,
                        reason = "建筑生产"
                    )
                    
                    actualProduction[resourceType] = actualAmount
                }
            }
            
            // The map holds only types that actually increased, with the clamped amount rather
            // than the requested one.
            Result.success(actualProduction)
        } catch (e: Exception) {
            Timber.e(e, "Failed to produce resources")
            Result.failure(e)
        }
    }

    /**
     * Deducts whole amounts per type in the map's iteration order. A type with too little stock
     * ends the call with a failure, while types processed before it stay deducted and logged.
     */
    override suspend fun consumeResources(
        accountId: String,
        consumptionAmounts: Map<ResourceType, Long>
    ): Result<Map<ResourceType, Long>> {
        return try {
            Timber.d("Consuming resources for account: $accountId")
            
            val actualConsumption = mutableMapOf<ResourceType, Long>()
            
            for ((resourceType, amount) in consumptionAmounts) {
                val resource = resourceDao.getByAccountAndType(accountId, resourceType.name)
                    ?: throw Exception("Resource $resourceType not found")
                
                // Example: stock 30 with amount 50 fails here; stock 50 with amount 50 passes and
                // leaves 0.
                if (resource.currentAmount < amount) {
                    return Result.failure(Exception("Insufficient $resourceType"))
                }
                
                val newAmount = resource.currentAmount - amount
                resourceDao.updateAmount(accountId, resourceType.name, newAmount, System.currentTimeMillis())
                
                createLogEntry(
                    accountId = accountId,
                    resourceType = resourceType,
                    changeType = ChangeType.CONSUMPTION,
                    amountBefore = resource.currentAmount,
                    amountAfter = newAmount,
                    reason = "资源消耗"
                )
                
                // The deduction is exact, so the reported amount equals the requested one.
                actualConsumption[resourceType] = amount
            }
            
            Result.success(actualConsumption)
        } catch (e: Exception) {
            Timber.e(e, "Failed to consume resources")
            Result.failure(e)
        }
    }

    /**
     * Feeds laborers at one food each per call. It writes FOOD, and LABOR on shortage, directly
     * through the DAO and creates no log rows. The offline simulations call it once per simulated
     * hour.
     */
    override suspend fun performDailyConsumption(accountId: String): Result<DailyConsumptionReport> {
        Timber.d("Performing daily consumption for account: $accountId")
        
        return try {
            val laborers = resourceDao.getByAccountAndType(accountId, ResourceType.LABOR.name)
                ?: return Result.failure(Exception("Labor resource not found"))
            
            val laborCount = laborers.currentAmount.toInt()
            // With no laborers only the labor row is read, nothing is written, and an all-zero
            // report is returned.
            if (laborCount == 0) {
                // No laborers, no consumption
                return Result.success(
                    DailyConsumptionReport(
                        foodConsumed = 0,
                        laborersFed = 0,
                        laborersDied = 0,
                        shortageOccurred = false,
                        consecutiveShortageHours = 0
                    )
                )
            }
            
            // Calculate food needed (1 food per laborer)
            val foodNeeded = laborCount.toLong()
            
            val foodResource = resourceDao.getByAccountAndType(accountId, ResourceType.FOOD.name)
                ?: return Result.failure(Exception("Food resource not found"))
            
            val foodAvailable = foodResource.currentAmount
            
            // Example with enough food: 10 laborers and 25 food leave 15 food and report 10 fed.
            return if (foodAvailable >= foodNeeded) {
                // Enough food for everyone
                val newFoodAmount = foodAvailable - foodNeeded
                resourceDao.updateAmount(accountId, ResourceType.FOOD.name, newFoodAmount, System.currentTimeMillis())
                
                Result.success(
                    DailyConsumptionReport(
                        foodConsumed = foodNeeded,
                        laborersFed = laborCount,
                        laborersDied = 0,
                        shortageOccurred = false,
                        consecutiveShortageHours = 0
                    )
                )
            } else {
                // Food shortage - some laborers die
                val laborersWithoutFood = (foodNeeded - foodAvailable).toInt()
                // Example with shortage: 10 laborers and 4 food leave 6 without food, so labor
                // drops to 4, food to 0, and the report shows 4 fed and 6 died. maxOf keeps labor
                // from going below 0.
                val remainingLabor = maxOf(0L, laborers.currentAmount - laborersWithoutFood)
                
                resourceDao.updateAmount(accountId, ResourceType.LABOR.name, remainingLabor, System.currentTimeMillis())
                // All remaining food is used up, so foodConsumed below equals what was available.
                resourceDao.updateAmount(accountId, ResourceType.FOOD.name, 0, System.currentTimeMillis())
                
                // consecutiveShortageHours is 1 here and 0 in the other branches; no count is
                // carried from one call to the next.
                Result.success(
                    DailyConsumptionReport(
                        foodConsumed = foodAvailable,
                        laborersFed = laborCount - laborersWithoutFood,
                        laborersDied = laborersWithoutFood,
                        shortageOccurred = true,
                        consecutiveShortageHours = 1
                    )
                )
            }
        } catch (e: Exception) {
            Timber.e(e, "Failed to perform daily consumption")
            Result.failure(e)
        }
    }

    /**
     * Maps each building row as stored; unlike resources, nothing is recomputed on emission.
     */
    override fun observeBuildings(accountId: String): Flow<List<ProductionBuilding>> {
        Timber.d("Observing buildings for account: $accountId")
        return buildingDao.observeByAccount(accountId)
            .map { entities -> entities.map { it.toDomainModel() } }
    }

    override suspend fun getAllBuildingsSync(accountId: String): List<ProductionBuilding> {
        Timber.d("Getting all buildings for account: $accountId")
        return buildingDao.getAllByAccount(accountId).map { it.toDomainModel() }
    }

    /**
     * Null when the account has no row for that building type.
     */
    override suspend fun getBuilding(accountId: String, buildingType: BuildingType): ProductionBuilding? {
        Timber.d("Getting building $buildingType for account: $accountId")
        return buildingDao.getByAccountAndType(accountId, buildingType.name)
            ?.let { it.toDomainModel() }
    }

    /**
     * Rejects levels outside 1 to 10 before touching storage, then stores the level together with
     * the efficiency bonus from ProductionBuilding.calculateEfficiencyBonus so both columns are
     * written in one DAO call.
     */
    override suspend fun updateBuildingLevel(
        accountId: String,
        buildingType: BuildingType,
        newLevel: Int
    ): Result<Unit> {
        Timber.d("Updating building $buildingType to level $newLevel for account: $accountId")
        
        return try {
            if (newLevel < 1 || newLevel > 10) {
                return Result.failure(Exception("Building level must be between 1 and 10"))
            }
            
            val efficiencyBonus = ProductionBuilding.calculateEfficiencyBonus(newLevel)
            buildingDao.updateLevel(accountId, buildingType.name, newLevel, efficiencyBonus)
            
            Result.success(Unit)
        } catch (e: Exception) {
            Timber.e(e, "Failed to update building level")
            Result.failure(e)
        }
    }

    override suspend fun updateAssignedLaborers(
        accountId: String,
        buildingType: BuildingType,
        laborers: Int
    ): Result<Unit> {
        Timber.d("Updating laborers for building $buildingType to $laborers for account: $accountId")
        
        return try {
            // Only the lower bound is checked; the count is not compared with the account's LABOR
            // amount here.
            if (laborers < 0) {
                return Result.failure(Exception("Laborers cannot be negative"))
            }
            
            buildingDao.updateAssignedLaborers(accountId, buildingType.name, laborers)
            Result.success(Unit)
        } catch (e: Exception) {
            Timber.e(e, "Failed to update assigned laborers")
            Result.failure(e)
        }
    }

    /**
     * Converts elapsed time to whole hours by integer division, so partial hours are dropped:
     * 5,400,000 ms is 1.5 hours and becomes 1.
     */
    override suspend fun calculateOfflineResources(
        accountId: String,
        offlineMillis: Long
    ): Result<OfflineCalculationReport> {
        Timber.d("Calculating offline resources for account: $accountId, offline: ${offlineMillis}ms")
        
        return try {
            // 计算离线小时数
            val hoursOffline = (offlineMillis / (60 * 60 * 1000)).toInt()
            // More than 720 hours fails before any write. A negative offlineMillis gives negative
            // hours, which pass both checks and reach calculatePreciseHourly, whose loop then runs
            // zero times.
            if (hoursOffline > 30 * 24) { // 超过30天
                return Result.failure(Exception("Offline time exceeds maximum of 30 days"))
            }
            
            if (hoursOffline == 0) {
                return Result.success(OfflineCalculationReport(
                    offlineHours = 0,
                    productionChanges = emptyMap(),
                    consumptionChanges = emptyMap(),
                    netChanges = emptyMap(),
                    laborersDied = 0,
                    warnings = emptyList()
                ))
            }
            
            // 根据离线时长选择计算策略
            return when {
                // 1 to 23 hours are stepped hour by hour, 24 to 167 by whole days plus leftover
                // hours, and 168 to 720 in one averaged pass. Example: 50 hours goes to
                // calculateDailySummary as 2 days and 2 hours.
                hoursOffline < 24 -> calculatePreciseHourly(accountId, hoursOffline)
                hoursOffline < 7 * 24 -> calculateDailySummary(accountId, hoursOffline)
                else -> calculateApproximate(accountId, hoursOffline)
            }
        } catch (e: Exception) {
            Timber.e(e, "Failed to calculate offline resources")
            Result.failure(e)
        }
    }
    
    /**
     * 精确小时计算（<24小时）
     * 逐小时模拟生产和消耗
     */
    private suspend fun calculatePreciseHourly(
        accountId: String,
        hoursOffline: Int
    ): Result<OfflineCalculationReport> {
        // Buildings are read once before the loop, so laborer assignments stay fixed for the whole
        // run even when laborers die; resource rows are re-read every hour, so each hour starts
        // from the amounts written in the previous one.
        Timber.d("Using precise hourly calculation for $hoursOffline hours")
        
        val productionChanges = mutableMapOf<ResourceType, Long>()
        val consumptionChanges = mutableMapOf<ResourceType, Long>()
        var totalLaborersDied = 0
        val warnings = mutableListOf<String>()
        
        // 获取建筑信息
        val buildings = buildingDao.getAllByAccount(accountId)
        
        // 逐小时模拟
        for (hour in 0 until hoursOffline) {
            // 每小时生产
            for (building in buildings) {
                // Buildings whose type has no baseProductionType, or that have no laborers,
                // produce nothing.
                val buildingType = BuildingType.valueOf(building.buildingType)
                val resourceType = buildingType.baseProductionType
                
                if (resourceType != null && building.assignedLaborers > 0) {
                    val hourlyProduction = calculateBuildingProduction(building)
                    val resource = resourceDao.getByAccountAndType(accountId, resourceType.name)
                    
                    if (resource != null) {
                        val spaceAvailable = resource.storageCap - resource.currentAmount
                        // Hourly output is truncated to whole units and clamped to free space.
                        // Example: 6.6 per hour with 4 free gives 4; with nothing free no write
                        // happens.
                        val actualProduction = minOf(hourlyProduction.toLong(), spaceAvailable)
                        
                        if (actualProduction > 0) {
                            productionChanges[resourceType] = (productionChanges[resourceType] ?: 0) + actualProduction
                            // Written directly through the DAO with no log row.
                            resourceDao.updateAmount(accountId, resourceType.name, resource.currentAmount + actualProduction, System.currentTimeMillis())
                        }
                    }
                }
            }
            
            // 每小时消耗（食物）
            val consumptionReport = performDailyConsumption(accountId).getOrNull()
            // A failed consumption call becomes null through getOrNull, and that hour adds no
            // consumption and no warning.
            if (consumptionReport != null) {
                consumptionChanges[ResourceType.FOOD] = (consumptionChanges[ResourceType.FOOD] ?: 0) + consumptionReport.foodConsumed
                totalLaborersDied += consumptionReport.laborersDied
                if (consumptionReport.shortageOccurred) {
                    // Hours are numbered from 1 within this run.
                    warnings.add("第${hour + 1}小时食物不足")
                }
            }
        }
        
        // 计算净变化
        val netChanges = mutableMapOf<ResourceType, Long>()
        (productionChanges.keys + consumptionChanges.keys).forEach { resourceType ->
            val production = productionChanges[resourceType] ?: 0L
            val consumption = consumptionChanges[resourceType] ?: 0L
            // Net is taken only over types present in either map. Example: 30 FOOD produced and 50
            // consumed give -20.
            netChanges[resourceType] = production - consumption
        }
        
        return Result.success(OfflineCalculationReport(
            offlineHours = hoursOffline,
            productionChanges = productionChanges,
            consumptionChanges = consumptionChanges,
            netChanges = netChanges,
            laborersDied = totalLaborersDied,
            warnings = warnings
        ))
    }
    
    /**
     * 每日汇总计算（1-7天）
     * 24小时汇总后应用，剩余小时精确计算
     */
    private suspend fun calculateDailySummary(
        accountId: String,
        hoursOffline: Int
    ): Result<OfflineCalculationReport> {
        // Splits the span into whole days and leftover hours, e.g. 50 hours gives 2 days and 2
        // hours. Each day adds 24 hours of production per building in one step, clamped to free
        // space once, then runs 24 hourly consumption calls; the leftover hours go through
        // calculatePreciseHourly.
        Timber.d("Using daily summary calculation for $hoursOffline hours")
        
        val productionChanges = mutableMapOf<ResourceType, Long>()
        val consumptionChanges = mutableMapOf<ResourceType, Long>()
        var totalLaborersDied = 0
        val warnings = mutableListOf<String>()
        
        val fullDays = hoursOffline / 24
        val remainingHours = hoursOffline % 24
        
        // 处理完整的天数
        val buildings = buildingDao.getAllByAccount(accountId)
        
        for (day in 0 until fullDays) {
            // 每日生产
            for (building in buildings) {
                if (building.assignedLaborers > 0) {
                    val buildingType = BuildingType.valueOf(building.buildingType)
                    val resourceType = buildingType.baseProductionType
                    
                    if (resourceType != null) {
                        // Scaled before truncation: 6.6 per hour gives 158.4 per day, written as
                        // 158, whereas 24 separate hourly steps of 6 would give 144.
                        val dailyProduction = calculateBuildingProduction(building) * 24
                        val resource = resourceDao.getByAccountAndType(accountId, resourceType.name)
                        
                        if (resource != null) {
                            val spaceAvailable = resource.storageCap - resource.currentAmount
                            val actualProduction = minOf(dailyProduction.toLong(), spaceAvailable)
                            
                            if (actualProduction > 0) {
                                productionChanges[resourceType] = (productionChanges[resourceType] ?: 0) + actualProduction
                                resourceDao.updateAmount(accountId, resourceType.name, resource.currentAmount + actualProduction, System.currentTimeMillis())
                            }
                        }
                    }
                }
            }
            
            // 每日消耗
            for (hour in 0 until 24) {
                // Consumption still runs hour by hour, after the whole day's production has been
                // written.
                val consumptionReport = performDailyConsumption(accountId).getOrNull()
                if (consumptionReport != null) {
                    consumptionChanges[ResourceType.FOOD] = (consumptionChanges[ResourceType.FOOD] ?: 0) + consumptionReport.foodConsumed
                    totalLaborersDied += consumptionReport.laborersDied
                    if (consumptionReport.shortageOccurred) {
                        // Hour numbers count from the start of the span, e.g. the third hour of
                        // the second day is reported as hour 27.
                        warnings.add("第${day * 24 + hour + 1}小时食物不足")
                    }
                }
            }
        }
        
        // 处理剩余小时（精确计算）
        if (remainingHours > 0) {
            // The leftover run starts from the amounts the full days have written, and its totals
            // are added in. Its warnings number hours from 1 again rather than from the start of
            // the span. If it fails, its totals are left out.
            val hourlyReport = calculatePreciseHourly(accountId, remainingHours).getOrNull()
            if (hourlyReport != null) {
                // 合并结果
                hourlyReport.productionChanges.forEach { (type, amount) ->
                    productionChanges[type] = (productionChanges[type] ?: 0) + amount
                }
                hourlyReport.consumptionChanges.forEach { (type, amount) ->
                    consumptionChanges[type] = (consumptionChanges[type] ?: 0) + amount
                }
                totalLaborersDied += hourlyReport.laborersDied
                warnings.addAll(hourlyReport.warnings)
            }
        }
        
        // 计算净变化
        val netChanges = mutableMapOf<ResourceType, Long>()
        (productionChanges.keys + consumptionChanges.keys).forEach { resourceType ->
            val production = productionChanges[resourceType] ?: 0L
            val consumption = consumptionChanges[resourceType] ?: 0L
            netChanges[resourceType] = production - consumption
        }
        
        if (warnings.isNotEmpty()) {
            // The header is added only when another warning exists, and goes in front of them.
            warnings.add(0, "离线时间较长，使用了每日总结计算")
        }
        
        return Result.success(OfflineCalculationReport(
            offlineHours = hoursOffline,
            productionChanges = productionChanges,
            consumptionChanges = consumptionChanges,
            netChanges = netChanges,
            laborersDied = totalLaborersDied,
            warnings = warnings
        ))
    }
    
    /**
     * 近似计算（>7天）
     * 使用平均值简化计算
     */
    private suspend fun calculateApproximate(
        accountId: String,
        hoursOffline: Int
    ): Result<OfflineCalculationReport> {
        // Runs one pass from a snapshot of every resource row taken before any write. Production
        // is hourly output times hours, clamped to the snapshot's free space; food demand is the
        // starting labor count times hours, so deaths during the span do not lower demand.
        Timber.d("Using approximate calculation for $hoursOffline hours")
        
        val productionChanges = mutableMapOf<ResourceType, Long>()
        val consumptionChanges = mutableMapOf<ResourceType, Long>()
        var laborersDied = 0
        val warnings = mutableListOf<String>()
        
        // 获取初始资源量
        val initialResources = mutableMapOf<ResourceType, ResourceEntity?>()
        // One read per ResourceType; missing rows are kept as null and skipped below.
        ResourceType.values().forEach { resourceType ->
            initialResources[resourceType] = resourceDao.getByAccountAndType(accountId, resourceType.name)
        }
        
        // 简化计算：假设整个离线期间都使用平均生产效率
        val buildings = buildingDao.getAllByAccount(accountId)
        
        // 生产计算（简化：使用初始状态的平均值）
        for (building in buildings) {
            if (building.assignedLaborers > 0) {
                val buildingType = BuildingType.valueOf(building.buildingType)
                val resourceType = buildingType.baseProductionType
                
                if (resourceType != null) {
                    // Example: 6.6 per hour over 200 hours is 1320.0, truncated to 1320 and
                    // clamped by cap minus the snapshot amount.
                    val avgProduction = calculateBuildingProduction(building) * hoursOffline
                    val resource = initialResources[resourceType]
                    
                    if (resource != null) {
                        // 考虑仓库容量限制
                        val maxProduction = resource.storageCap - resource.currentAmount
                        val actualProduction = minOf(avgProduction.toLong(), maxProduction)
                        
                        if (actualProduction > 0) {
                            productionChanges[resourceType] = actualProduction
                            resourceDao.updateAmount(accountId, resourceType.name, resource.currentAmount + actualProduction, System.currentTimeMillis())
                        }
                    }
                }
            }
        }
        
        // 消耗计算（简化：按初始劳动力数量估算整个离线期间的食物需求）
        val totalLabor = initialResources[ResourceType.LABOR]?.currentAmount ?: 0L
        val foodResource = initialResources[ResourceType.FOOD]
        if (totalLabor > 0 && foodResource != null) {
            val avgFoodConsumption = totalLabor * hoursOffline
            // Food produced in this pass counts as available, matching the amount just written for
            // FOOD.
            val foodAvailable = foodResource.currentAmount + (productionChanges[ResourceType.FOOD] ?: 0L)
            
            val actualFoodConsumed = minOf(avgFoodConsumption, foodAvailable)
            
            consumptionChanges[ResourceType.FOOD] = actualFoodConsumed
            
            // 更新实际资源
            val newFoodAmount = maxOf(0L, foodAvailable - actualFoodConsumed)
            resourceDao.updateAmount(accountId, ResourceType.FOOD.name, newFoodAmount, System.currentTimeMillis())
            
            // 如果需求超过可用食物，估算有人饿死
            if (actualFoodConsumed < avgFoodConsumption) {
                // Deaths are unmet food divided by hours, rounded down; hoursOffline is at least
                // 168 here, so the divisor is never zero. Example: 5 laborers over 200 hours need
                // 1000; with 300 stored plus 400 produced, 700 is consumed, food goes to 0, and
                // (1000 - 700) / 200 = 1 laborer dies.
                laborersDied = ((avgFoodConsumption - actualFoodConsumed) / hoursOffline).toInt()
                // A shortfall smaller than the hour count rounds to 0 deaths and leaves labor and
                // warnings unchanged.
                if (laborersDied > 0) {
                    warnings.add("离线时间过长，$laborersDied 个劳动力因饥饿死亡")
                    
                    // 更新劳动力数量
                    val currentLabor = initialResources[ResourceType.LABOR]?.currentAmount ?: 0L
                    // Labor is reduced from the snapshot value and clamped at 0.
                    val newLaborAmount = maxOf(0L, currentLabor - laborersDied)
                    resourceDao.updateAmount(accountId, ResourceType.LABOR.name, newLaborAmount, System.currentTimeMillis())
                }
            }
        }
        
        // 计算净变化
        val netChanges = mutableMapOf<ResourceType, Long>()
        (productionChanges.keys + consumptionChanges.keys).forEach { resourceType ->
            val production = productionChanges[resourceType] ?: 0L
            val consumption = consumptionChanges[resourceType] ?: 0L
            netChanges[resourceType] = production - consumption
        }
        
        // Unlike the daily summary, this header is always added, ahead of any other warning.
        warnings.add(0, "离线时间超过 7 天，使用了近似计算，某些数值可能不够精确")
        
        return Result.success(OfflineCalculationReport(
            offlineHours = hoursOffline,
            productionChanges = productionChanges,
            consumptionChanges = consumptionChanges,
            netChanges = netChanges,
            laborersDied = laborersDied,
            warnings = warnings
        ))
    }
    
    /**
     * 计算建筑实际生产量
     */
    private fun calculateBuildingProduction(building: ProductionBuildingEntity): Double {
        // Hourly output is base times laborers times efficiency, e.g. 2.0 × 3 × 1.1 = 6.6; callers
        // scale by hours if needed and then truncate to whole units. No technology bonus is
        // applied here.
        val baseProduction = building.baseProduction
        val laborers = building.assignedLaborers
        val efficiency = building.efficiencyBonus
        
        return baseProduction * laborers * efficiency
    }

    override suspend fun exportResources(accountId: String, outputFile: File): Result<Unit> {
        Timber.d("Export resources placeholder - actual export handled by ExportResourcesUseCase")
        return Result.success(Unit)
    }

    override suspend fun importResources(accountId: String, inputFile: File): Result<ImportReport> {
        Timber.d("Import resources placeholder - actual import handled by ImportResourcesUseCase")
        return Result.failure(Exception("请使用 ImportResourcesUseCase 进行导入操作"))
    }

    /**
     * A null resourceType selects the DAO query over all types; otherwise only that type's logs
     * are returned. The time bounds are passed to the DAO unchanged.
     */
    override fun observeResourceLogs(
        accountId: String,
        resourceType: ResourceType?,
        startTime: Long,
        endTime: Long
    ): Flow<List<ResourceLog>> {
        Timber.d("Observing resource logs for account: $accountId")
        
        return if (resourceType != null) {
            resourceLogDao.observeByAccountResourceAndTimeRange(
                accountId, resourceType.name, startTime, endTime
            ).map { entities -> entities.map { it.toDomainModel() } }
        } else {
            resourceLogDao.observeByAccountAndTimeRange(
                accountId, startTime, endTime
            ).map { entities -> entities.map { it.toDomainModel() } }
        }
    }

    /**
     * Creates one resource row per ResourceType with its initial amount and cap, one level-1
     * building with no laborers per BuildingType, and one INITIAL log per resource, in that order.
     * Nothing here undoes earlier inserts if a later step fails.
     */
    override suspend fun initializeResources(accountId: String): Result<Unit> {
        Timber.d("Initializing resources for new account: $accountId")
        
        return try {
            val currentTime = System.currentTimeMillis()
            
            // Create initial resources
            val resources = ResourceType.values().map { type ->
                ResourceEntity(
                    accountId = accountId,
                    resourceType = type.name,
                    currentAmount = ResourceType.getInitialAmount(type),
                    storageCap = ResourceType.getInitialStorageCap(type),
                    productionRate = 0.0,
                    consumptionRate = 0.0,
                    lastUpdated = currentTime
                )
            }
            
            resourceDao.insertAll(resources)
            
            // Create initial buildings
            val buildings = BuildingType.values().map { type ->
                ProductionBuildingEntity(
                    accountId = accountId,
                    buildingType = type.name,
                    level = 1,
                    assignedLaborers = 0,
                    baseProduction = type.baseProduction,
                    efficiencyBonus = ProductionBuilding.calculateEfficiencyBonus(1)
                )
            }
            
            buildingDao.insertAll(buildings)
            
            // Create initial log entries
            for (resourceType in ResourceType.values()) {
                // Logs start from 0, so each logged change equals the initial amount.
                createLogEntry(
                    accountId = accountId,
                    resourceType = resourceType,
                    changeType = ChangeType.INITIAL,
                    amountBefore = 0,
                    amountAfter = ResourceType.getInitialAmount(resourceType),
                    reason = "新账户初始化"
                )
            }
            
            Result.success(Unit)
        } catch (e: Exception) {
            Timber.e(e, "Failed to initialize resources")
            Result.failure(e)
        }
    }

    /**
     * The change amount is derived as after minus before, e.g. 40 to 25 logs -15. The timestamp is
     * taken here, separately from the one passed with the amount update.
     */
    private suspend fun createLogEntry(
        accountId: String,
        resourceType: ResourceType,
        changeType: ChangeType,
        amountBefore: Long,
        amountAfter: Long,
        reason: String
    ) {
        val log = ResourceLogEntity(
            accountId = accountId,
            resourceType = resourceType.name,
            changeType = changeType.name,
            changeAmount = amountAfter - amountBefore,
            amountBefore = amountBefore,
            amountAfter = amountAfter,
            timestamp = System.currentTimeMillis(),
            reason = reason
        )
        resourceLogDao.insert(log)
    }
}
