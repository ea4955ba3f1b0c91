/*
 * Models one production building of an account and derives its output. actualProduction multiplies
 * base production, assigned laborers and the stored efficiency bonus through the companion
 * formula. The building type decides which resource the building yields. The bonus is stored, not
 * recomputed from level, and calculateEfficiencyBonus(level) gives the level-based value.
 */
package com.dorlanor.domain.model

/**
 * 生产建筑实体类
 * 用于农场、医院、学校、寺庙、工厂等可产生基础资源的建筑
 */
data class ProductionBuilding(
    val accountId: String,
    val buildingType: BuildingType,
    val level: Int,
    val assignedLaborers: Int,
    val baseProduction: Double,          // 基础生产效率
    val efficiencyBonus: Double          // 效率加成系数 (按等级计算: 1.0 + (level-1) * 0.2)
) {
    /**
     * 计算实际生产量
     * 最终生产量 = 基础生产量 × 劳动力 × 效率系数
     */
    val actualProduction: Double
        get() = calculateActualProduction(baseProduction, assignedLaborers, efficiencyBonus)

    /**
     * 判断是否有分配劳动力
     */
    val hasLaborers: Boolean
        get() = assignedLaborers > 0

    /**
     * 判断是否满级（Lv10）
     */
    fun isMaxLevel(): Boolean {
        // Level 10 or anything above counts as max; the class itself does not cap level.
        return level >= 10
    }

    /**
     * 根据建筑类型获取产出资源类型
     */
    fun getProducesResource(): ResourceType {
        // Any building type not matched below falls through to FOOD.
        return when (buildingType) {
            BuildingType.FARM -> ResourceType.FOOD
            BuildingType.HOSPITAL -> ResourceType.MEDICAL
            BuildingType.SCHOOL -> ResourceType.EDUCATION
            BuildingType.TEMPLE -> ResourceType.FAITH
            BuildingType.FACTORY -> ResourceType.MILITARY
            else -> ResourceType.FOOD
        }
    }

    companion object {
        /**
         * 计算生产效率加成 (基于等级)
         * @param level 等级
         * @return 效率加成系数
         */
        fun calculateEfficiencyBonus(level: Int): Double {
            // Linear in level: level 1 gives 1.0 and level 5 gives 1.0 + 4 × 0.2 = 1.8, while
            // level 0 gives 0.8.
            return 1.0 + (level - 1) * 0.2
        }

        /**
         * 计算实际生产量
         */
        fun calculateActualProduction(
            baseProduction: Double,
            laborers: Int,
            efficiencyBonus: Double
        ): Double {
            // Zero laborers give 0.0; base 2.0 with 3 laborers and bonus 1.4 gives 8.4.
            return baseProduction * laborers * efficiencyBonus
        }
    }
}
