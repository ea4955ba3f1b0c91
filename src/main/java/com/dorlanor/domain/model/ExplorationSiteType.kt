/*
 * Gives each exploration site kind its fixed tuning: name, base minutes, combat chance, enemy
 * power, reward resource and reward range. Each getter is an exhaustive when, so a new constant
 * fails to compile until every getter covers it.
 */
package com.dorlanor.domain.model

enum class ExplorationSiteType {
    CANNED_FACTORY,  // 旧时代罐头工厂 - 食品类奖励
    HOSPITAL,        // 旧时代医院 - 医疗用品奖励
    SCHOOL;          // 旧时代学校 - 教育资源奖励

    val displayName: String get() = when(this) {
        CANNED_FACTORY -> "旧时代罐头工厂"
        HOSPITAL -> "旧时代医院"
        SCHOOL -> "旧时代学校"
    }

    val baseDurationMinutes: Int get() = when(this) {
        CANNED_FACTORY -> 30
        HOSPITAL -> 45
        SCHOOL -> 60
    }

    /**
     * Reads as a probability; it rises with base duration, from 0.3 at 30 minutes to 0.5 at 60.
     */
    val combatTriggerChance: Float get() = when(this) {
        CANNED_FACTORY -> 0.3f
        HOSPITAL -> 0.4f
        SCHOOL -> 0.5f
    }

    val enemyCombatPower: Int get() = when(this) {
        CANNED_FACTORY -> 15
        HOSPITAL -> 20
        SCHOOL -> 25
    }

    val baseRewardType: ResourceType get() = when(this) {
        CANNED_FACTORY -> ResourceType.FOOD
        HOSPITAL -> ResourceType.MEDICAL
        SCHOOL -> ResourceType.EDUCATION
    }

    val baseRewardRange: IntRange get() = when(this) {
        CANNED_FACTORY -> 20..50
        HOSPITAL -> 10..30
        SCHOOL -> 5..15
    }
}
