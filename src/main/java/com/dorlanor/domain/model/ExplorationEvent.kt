/*
 * Defines a closed set of exploration event records that all carry an id, a fixed type, a creation
 * time and a display description. Each subclass pins its own EventType and adds its own payload
 * fields. The companion factories build only the combat, resource-discovery and progress-update
 * kinds, filling in id, time and description automatically. The other four kinds are built through
 * their constructors, with the caller supplying all three.
 */
package com.dorlanor.domain.model

import java.util.UUID

/**
 * 探索事件模型
 * 记录探索过程中发生的事件
 */
sealed class ExplorationEvent {
    
    /**
     * 事件ID
     */
    abstract val id: String
    
    /**
     * 事件类型
     */
    abstract val type: EventType
    
    /**
     * 事件发生时间
     */
    abstract val timestamp: Long
    
    /**
     * 事件描述
     */
    abstract val description: String
    
    /**
     * 战斗事件
     */
    data class CombatEvent(
        override val id: String,
        override val timestamp: Long,
        override val description: String,
        val enemyType: String,
        val combatResult: CombatResult,
        val playerLosses: Int,
        val enemyLosses: Int
    ) : ExplorationEvent() {
        /**
         * Because type is declared in the class body rather than the primary constructor, the data
         * class equals, hashCode, copy and toString ignore it; copy can never change an event's
         * kind.
         */
        override val type = EventType.COMBAT
    }
    
    /**
     * 资源发现事件
     */
    data class ResourceDiscoveryEvent(
        override val id: String,
        override val timestamp: Long,
        override val description: String,
        val resourceType: ResourceType,
        val amount: Long,
        val rarity: TreasureRarity
    ) : ExplorationEvent() {
        /**
         * Fixed per subclass, so a when over type and a when over the sealed subclass always
         * agree.
         */
        override val type = EventType.RESOURCE_DISCOVERY
    }
    
    /**
     * 天气变化事件
     */
    data class WeatherChangeEvent(
        override val id: String,
        override val timestamp: Long,
        override val description: String,
        val weatherCondition: String,
        val durationModifier: Float
    ) : ExplorationEvent() {
        override val type = EventType.WEATHER_CHANGE
    }
    
    /**
     * 地形障碍事件
     */
    data class TerrainObstacleEvent(
        override val id: String,
        override val timestamp: Long,
        override val description: String,
        val obstacleType: String,
        val delayMinutes: Int
    ) : ExplorationEvent() {
        override val type = EventType.TERRAIN_OBSTACLE
    }
    
    /**
     * 幸运发现事件
     */
    data class LuckyFindEvent(
        override val id: String,
        override val timestamp: Long,
        override val description: String,
        val findType: String,
        val bonusRewards: List<Reward>
    ) : ExplorationEvent() {
        override val type = EventType.LUCKY_FIND
    }
    
    /**
     * 战队状态事件
     */
    data class SquadStatusEvent(
        override val id: String,
        override val timestamp: Long,
        override val description: String,
        val statusType: String,
        val statusValue: Float
    ) : ExplorationEvent() {
        override val type = EventType.SQUAD_STATUS
    }
    
    /**
     * 进度更新事件
     */
    data class ProgressUpdateEvent(
        override val id: String,
        override val timestamp: Long,
        override val description: String,
        val progressPercentage: Float,
        val remainingMinutes: Int
    ) : ExplorationEvent() {
        override val type = EventType.PROGRESS_UPDATE
    }
    
    /**
     * Every factory stamps a fresh random id and the current time. Two calls with identical
     * arguments therefore yield unequal events, since id and timestamp are constructor properties
     * and take part in equals.
     */
    companion object {
        /**
         * 创建战斗事件
         */
        fun createCombat(
            enemyType: String,
            combatResult: CombatResult,
            playerLosses: Int,
            enemyLosses: Int
        ): CombatEvent {
            // Branch order matters: a flawless win must be tested before the general win. For
            // example, victory with 0 losses gives the first text, and victory with 3 losses and 5
            // enemy losses gives the second. Only combatResult.victory is read here.
            val description = when {
                combatResult.victory && playerLosses == 0 -> "完美击败 $enemyType，无伤亡，敌方损失 $enemyLosses 人"
                // The defeat text leaves out enemyLosses, though the value is still stored on the
                // event.
                combatResult.victory -> "击败了 $enemyType，损失 $playerLosses 人，敌方损失 $enemyLosses 人"
                else -> "被 $enemyType 击败，损失 $playerLosses 人"
            }
            
            // Losses are stored as given, with no check for negative counts.
            return CombatEvent(
                id = UUID.randomUUID().toString(),
                timestamp = System.currentTimeMillis(),
                description = description,
                enemyType = enemyType,
                combatResult = combatResult,
                playerLosses = playerLosses,
                enemyLosses = enemyLosses
            )
        }
        
        /**
         * 创建资源发现事件
         */
        fun createResourceDiscovery(
            resourceType: ResourceType,
            amount: Long,
            rarity: TreasureRarity
        ): ResourceDiscoveryEvent {
            // The text is built from the displayName of the rarity and the resource type, followed
            // by × and the raw amount.
            return ResourceDiscoveryEvent(
                id = UUID.randomUUID().toString(),
                timestamp = System.currentTimeMillis(),
                description = "发现了 ${rarity.displayName} 的 ${resourceType.displayName} ×$amount",
                resourceType = resourceType,
                amount = amount,
                rarity = rarity
            )
        }
        
        /**
         * 创建进度更新事件
         */
        fun createProgressUpdate(
            progressPercentage: Float,
            remainingMinutes: Int
        ): ProgressUpdateEvent {
            // toInt truncates the percentage toward zero, so 45.9 shows as 45% while the field
            // keeps 45.9. Neither value is clamped to a range.
            return ProgressUpdateEvent(
                id = UUID.randomUUID().toString(),
                timestamp = System.currentTimeMillis(),
                description = "探索进度 ${progressPercentage.toInt()}%，预计还需 $remainingMinutes 分钟",
                progressPercentage = progressPercentage,
                remainingMinutes = remainingMinutes
            )
        }
    }
}
