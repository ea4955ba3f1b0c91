/*
 * Models six kinds of research bonus as a sealed class whose subclasses each hold their own
 * parameters and build their own display text. The base description property maps every subclass
 * to its displayText through an exhaustive when, so a new subclass will not compile until it gets
 * a branch there. The percentage-based subclasses also expose a multiplier, computed as
 * bonusPercent / 100 + 1.
 */
package com.dorlanor.domain.model

/**
 * 科技效果 - 密封类设计
 * 覆盖6种效果类型
 */
sealed class TechnologyBonus {
    /**
     * 效果描述文本
     */
    val description: String
        get() = when (this) {
            is ProductionEfficiency -> displayText
            is StorageCapacity -> displayText
            is LaborCapacity -> displayText
            is TrainingSpeed -> displayText
            is CombatPower -> displayText
            is BuildingLevelCap -> displayText
        }
    
    /**
     * 提升生产效率 (PRODUCTION_EFFICIENCY)
     * @param resourceType 目标资源类型
     * @param bonusPercent 效率加成百分比 (30 = +30%)
     */
    data class ProductionEfficiency(
        val resourceType: ResourceType,
        val bonusPercent: Float
    ) : TechnologyBonus() {
        /**
         * 获取效率乘数
         */
        val efficiencyMultiplier: Float
            get() = bonusPercent / 100.0f + 1.0f
        
        /**
         * toInt() truncates the percent for display only, so 12.7 shows as "+12%" while
         * efficiencyMultiplier still uses the full 1.127.
         */
        val displayText: String
            get() = "${resourceType.displayName}生产效率 +${bonusPercent.toInt()}%"
    }
    
    /**
     * 增加资源上限 (STORAGE_CAPACITY)
     * @param additionalCapacity 额外存储容量
     */
    data class StorageCapacity(
        val additionalCapacity: Int
    ) : TechnologyBonus() {
        /**
         * Shows the added amount exactly as stored, so 500 renders as "资源存储上限 +500"; no resource
         * type appears in the text.
         */
        val displayText: String
            get() = "资源存储上限 +$additionalCapacity"
    }
    
    /**
     * 增加最大劳动力 (LABOR_CAPACITY)
     * @param additionalLabor 额外劳动力
     */
    data class LaborCapacity(
        val additionalLabor: Int
    ) : TechnologyBonus() {
        /**
         * Shows the added labor exactly as stored, so 3 renders as "劳动力上限 +3".
         */
        val displayText: String
            get() = "劳动力上限 +$additionalLabor"
    }
    
    /**
     * 缩短人员训练时间 (TRAINING_SPEED)
     * @param bonusPercent 速度加成百分比 (20 = +20%)
     */
    data class TrainingSpeed(
        val bonusPercent: Float
    ) : TechnologyBonus() {
        /**
         * 获取速度乘数
         */
        val speedMultiplier: Float
            get() = bonusPercent / 100.0f + 1.0f
        
        /**
         * For 20, the text reads "+20%" and speedMultiplier is 1.2; a fractional percent is
         * truncated here but not in the multiplier.
         */
        val displayText: String
            get() = "训练速度 +${bonusPercent.toInt()}%"
    }
    
    /**
     * 提升战斗力 (COMBAT_POWER)
     * @param bonusPercent 战斗力加成百分比 (50 = +50%)
     */
    data class CombatPower(
        val bonusPercent: Float
    ) : TechnologyBonus() {
        /**
         * 获取战斗乘数
         */
        val combatMultiplier: Float
            get() = bonusPercent / 100.0f + 1.0f
        
        /**
         * For 50, combatMultiplier is 1.5 and the text reads "战斗力 +50%"; 49.9 would display as
         * "+49%".
         */
        val displayText: String
            get() = "战斗力 +${bonusPercent.toInt()}%"
    }
    
    /**
     * 提升建筑等级上限 (BUILDING_LEVEL_CAP)
     * @param buildingType 目标建筑类型
     * @param newMaxLevel 新的最大等级
     */
    data class BuildingLevelCap(
        val buildingType: BuildingType,
        val newMaxLevel: Int
    ) : TechnologyBonus() {
        /**
         * Unlike the other subclasses, this one states an absolute level rather than an increment,
         * so newMaxLevel 5 ends the text with "提升至5".
         */
        val displayText: String
            get() = "${buildingType.displayName}等级上限提升至$newMaxLevel"
    }
}
