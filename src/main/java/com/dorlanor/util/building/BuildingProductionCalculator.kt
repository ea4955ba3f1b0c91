/*
 * Derives building output and staffing from one linear model: output = baseProduction × level × (1
 * + workers/10) × (1 + tech bonus). calculateHourlyProduction applies it,
 * calculateActualProduction and calculateEfficiency build on it, and the two labor functions
 * invert it without tech bonuses. Non-production types give an empty map or 0, except efficiency,
 * which reports 1.0.
 */
package com.dorlanor.util.building

import com.dorlanor.domain.model.Building
import com.dorlanor.domain.model.ResourceType
import kotlin.math.ceil

/**
 * 建筑生产计算器
 */
object BuildingProductionCalculator {
    
    /**
     * 计算建筑每小时产出（按实际工作人口比例）
     */
    fun calculateHourlyProduction(
        building: Building,
        laborCount: Int,
        techBonuses: Map<ResourceType, Float> = emptyMap() // 科技加成
    ): Map<ResourceType, Double> {
        if (!building.type.isProductionType()) return emptyMap()
        
        val productionType = building.type.baseProductionType ?: return emptyMap()
        val baseProduction = building.type.baseProduction
        val level = building.level
        
        // 工作人口带来的产出加成
        val workerEfficiency = laborCount / 10.0
        val techBonus = techBonuses[productionType] ?: 0f
        
        // Each 10 workers add 100% of base output: base 10, level 2, 5 workers and a 0.2 tech
        // bonus give 10 × 2 × 1.5 × 1.2 = 36.
        val finalProduction = baseProduction * level * (workerEfficiency + 1) * (techBonus + 1.0)
        
        return mapOf(productionType to finalProduction)
    }
    
    /**
     * 计算实际产出（考虑存储上限）
     */
    fun calculateActualProduction(
        building: Building,
        laborCount: Int,
        currentAmount: Int,
        storageCap: Int
    ): Map<ResourceType, Double> {
        // This call passes no tech bonuses, so the cap is applied to output without tech bonuses.
        val hourlyProduction = calculateHourlyProduction(building, laborCount)
        
        return hourlyProduction.mapValues { (resourceType, production) ->
            val remainingCapacity = storageCap - currentAmount
            minOf(production, remainingCapacity.toDouble())
        }
    }
    
    /**
     * 计算建筑效率
     */
    fun calculateEfficiency(building: Building, laborCount: Int): Float {
        if (!building.type.isProductionType()) return 1.0f
        
        val baseProduction = building.type.baseProduction
        val actualProduction = calculateHourlyProduction(building, laborCount)
        
        return if (baseProduction > 0) {
            // Ratio of actual to base output, so level and workers both raise it: level 2 with 5
            // workers and no tech gives 30 / 10 = 3.0, and an empty map gives 1.0.
            actualProduction.values.firstOrNull()?.let { (it / baseProduction).toFloat() } ?: 1.0f
        } else {
            1.0f
        }
    }
    
    /**
     * 计算达到目标生产速度所需的人员
     */
    fun calculateRequiredLaborForProduction(
        building: Building,
        targetProduction: Double
    ): Int {
        if (!building.type.isProductionType() || targetProduction <= 0) return 0
        
        val baseProduction = building.type.baseProduction
        val level = building.level
        
        // 反向计算需要的工作人口
        val requiredWorkerRatio = (targetProduction / (baseProduction * level)) - 1.0
        // Rounded up so output reaches the target; the 1e-9 absorbs floating-point error, so a
        // target that a whole worker count reaches exactly needs no extra worker. Targets below
        // base × level clamp to 0.
        val requiredWorkers = maxOf(0, ceil(requiredWorkerRatio * 10 - 1e-9).toInt())
        
        // Inverts the formula without tech: a target of 36 at base 10 and level 2 gives 36 / 20 −
        // 1 = 0.8, which is 8 workers.
        return requiredWorkers
    }
    
    /**
     * 计算最优人员分配
     */
    fun calculateOptimalLabor(
        building: Building,
        currentAmount: Int,
        storageCap: Int
    ): Int {
        if (!building.type.isProductionType()) return 0
        
        if (building.type.baseProductionType == null) return 0
        val availableSpace = storageCap - currentAmount
        
        if (availableSpace <= 0) return 0
        
        val baseProduction = building.type.baseProduction
        val level = building.level
        // 刚好填满剩余存储空间所需的工作人口
        val maxEfficientWorkers = (availableSpace / (baseProduction * level) - 1.0) * 10
        
        // toInt truncates, so output stays at or below the free space: 100 free at base 10 and
        // level 2 gives (100 / 20 − 1) × 10 = 40 workers, and a negative result clamps to 0.
        return maxOf(0, maxEfficientWorkers.toInt())
    }
}
