/*
 * Describes a combat type by id, name, description and a resource multiplier that defaults to 1.0;
 * the three presets use 1.0, 2.0 and 0.5.
 */
package com.dorlanor.domain.usecase

/**
 * 战斗类型实体
 */
data class CombatType(
    val id: String,
    val name: String,
    val description: String,
    val resourceMultiplier: Double = 1.0
) {
    companion object {
        val RAID = CombatType("raid", "突袭", "快速攻击敌人", 1.0)
        val SIEGE = CombatType("siege", "围攻", "长期包围敌人", 2.0)
        val DEFENSE = CombatType("defense", "防守", "防御敌人进攻", 0.5)
    }
}
