/*
 * Computes the resource cost, duration and effect text for building and upgrading each building
 * type from one fixed per-type cost table. The build cost is that table unchanged. The upgrade
 * cost scales it linearly by the current level, and the upgrade time scales with the target level.
 * Every function is pure and keeps no state, so callers can use them in any order.
 */
package com.dorlanor.util.building

import com.dorlanor.domain.model.BuildingType
import com.dorlanor.domain.model.ResourceType
import java.time.Duration

/**
 * 建筑建造与升级的成本、时间和效果计算
 */
object UpgradeCostCalculator {

    /** 每次升级的基础时间（分钟），乘以升级前的等级 */
    private const val UPGRADE_MINUTES_PER_LEVEL = 2L

    /**
     * 各建筑类型在 1 级时的升级成本，也是建造成本
     */
    private fun baseCost(type: BuildingType): Map<ResourceType, Int> = when (type) {
        // The when has no else branch, so every BuildingType must have a row here and a branch in
        // calculateBonusDescription.
        BuildingType.FARM -> mapOf(ResourceType.FOOD to 30, ResourceType.EDUCATION to 5)
        BuildingType.HOSPITAL -> mapOf(ResourceType.FOOD to 30, ResourceType.MEDICAL to 10)
        BuildingType.SCHOOL -> mapOf(ResourceType.FOOD to 30, ResourceType.EDUCATION to 10)
        BuildingType.TEMPLE -> mapOf(ResourceType.FOOD to 30, ResourceType.FAITH to 10)
        BuildingType.FACTORY -> mapOf(ResourceType.FOOD to 30, ResourceType.MILITARY to 10)
        BuildingType.HOUSE -> mapOf(ResourceType.FOOD to 40, ResourceType.MEDICAL to 10)
        BuildingType.BARRACKS -> mapOf(ResourceType.FOOD to 30, ResourceType.MILITARY to 15)
        BuildingType.WAREHOUSE -> mapOf(ResourceType.FOOD to 40, ResourceType.MILITARY to 10)
    }

    /**
     * 建造一座新建筑的成本
     */
    fun calculateBuildCost(type: BuildingType): Map<ResourceType, Int> = baseCost(type)

    /**
     * 从 [currentLevel] 升到下一级所需的全部资源：基础成本 × 当前等级。
     * 例如农场 2→3 需要食物 60、教育 10。
     */
    fun calculateFullUpgradeCost(type: BuildingType, currentLevel: Int): Map<ResourceType, Int> {
        // Levels of 0 or below are priced as level 1, so the cost never falls below the base. For
        // example, a farm at level 3 costs 90 food and 15 education.
        val multiplier = currentLevel.coerceAtLeast(1)
        return baseCost(type).mapValues { (_, amount) -> amount * multiplier }
    }

    /**
     * 升级到 [targetLevel] 所需时间：每级 2 分钟 × (目标等级 - 1)，例如升到 3 级需 4 分钟。
     */
    fun calculateUpgradeTime(type: BuildingType, targetLevel: Int): Duration {
        // The coerce gives targets 1 and 2 the same 2 minutes. Target 3 gives 2 × 2 = 4 minutes,
        // and target 6 gives 2 × 5 = 10 minutes.
        return Duration.ofMinutes(UPGRADE_MINUTES_PER_LEVEL * (targetLevel - 1).coerceAtLeast(1))
    }

    /**
     * 到达 [targetLevel] 后的效果说明，与各建筑加成的计算一致：
     * 生产建筑效率 1.0 + 0.1 × (等级 - 1)，仓库存储 +5/级，住宅劳动力上限 +1/级。
     */
    fun calculateBonusDescription(type: BuildingType, targetLevel: Int): String {
        return when (type) {
            BuildingType.FARM, BuildingType.HOSPITAL, BuildingType.SCHOOL,
            BuildingType.TEMPLE, BuildingType.FACTORY -> {
                // Level 1 gives 100%, and level 5 gives 100 + 4 × 10 = 140%.
                val efficiencyPercent = 100 + (targetLevel - 1) * 10
                "${type.displayName} Lv.$targetLevel：${type.producedResource?.displayName ?: ""}生产效率 $efficiencyPercent%"
            }
            // Level 3 gives "+15".
            BuildingType.WAREHOUSE -> "仓库 Lv.$targetLevel：资源存储上限 +${targetLevel * 5}"
            BuildingType.HOUSE -> "住宅 Lv.$targetLevel：劳动力上限 +$targetLevel"
            BuildingType.BARRACKS -> "兵营 Lv.$targetLevel"
        }
    }
}
