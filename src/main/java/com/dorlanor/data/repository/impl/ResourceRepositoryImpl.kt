package com.dorlanor.data.repository.impl

import com.dorlanor.data.local.entity.ProductionBuildingEntity
import com.dorlanor.data.local.entity.ResourceEntity
import com.dorlanor.data.local.entity.ResourceLogEntity
import com.dorlanor.domain.model.BuildingType
import com.dorlanor.domain.model.ChangeType
import com.dorlanor.domain.model.ProductionBuilding
import com.dorlanor.domain.model.Resource
import com.dorlanor.domain.model.ResourceLog
import com.dorlanor.domain.model.ResourceType

// ============================================================================
// 实体扩展函数 - 将 Data 层实体转换为 Domain 层模型
// ============================================================================

/**
 * ResourceEntity 转 Resource
 */
private fun ResourceEntity.toDomainModel(): Resource {
    // ResourceType.valueOf needs the stored string to match an enum constant name exactly, case
    // included; any other value throws IllegalArgumentException instead of returning a model.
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
private fun ResourceLogEntity.toDomainModel(): ResourceLog {
    // Both resourceType and changeType are parsed with valueOf, so an unknown or differently cased
    // name in either column throws IllegalArgumentException.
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
private fun ProductionBuildingEntity.toDomainModel(): ProductionBuilding {
    // buildingType must equal a BuildingType constant name exactly, or valueOf throws
    // IllegalArgumentException.
    return ProductionBuilding(
        accountId = this.accountId,
        buildingType = BuildingType.valueOf(this.buildingType),
        level = this.level,
        assignedLaborers = this.assignedLaborers,
        baseProduction = this.baseProduction,
        efficiencyBonus = this.efficiencyBonus
    )
}
