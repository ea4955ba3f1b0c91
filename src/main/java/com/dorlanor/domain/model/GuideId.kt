/*
 * Lists the in-game guides, pairing each constant with a stable string key and a default title.
 * The companion resolves a stored key back to a constant, returning null when no key matches, and
 * gives either every guide or every guide except SOCIAL.
 */
package com.dorlanor.domain.model

/**
 * 指南ID枚举
 *
 * 定义所有可用的指南类型。
 */
enum class GuideId(val guideId: String, val defaultTitle: String) {
    /**
     * 新手欢迎引导
     */
    WELCOME("welcome_guide", "欢迎来到末日堡垒"),

    /**
     * 军事管理教程
     */
    MILITARY("military_tutorial", "军事管理教程"),

    /**
     * 探索系统教程
     */
    EXPLORATION("exploration_tutorial", "探索系统教程"),

    /**
     * 资源管理指南
     */
    RESOURCE("resource_guide", "资源管理指南"),

    /**
     * 生产建筑指南
     */
    PRODUCTION("production_guide", "生产建筑指南"),

    /**
     * 战斗系统指南
     */
    COMBAT("combat_guide", "战斗系统指南"),

    /**
     * 科研系统指南
     */
    RESEARCH("research_guide", "科研系统指南"),

    /**
     * 社交功能指南（待实现）
     */
    SOCIAL("social_guide", "社交功能指南"),

    /**
     * 建筑建设指南
     */
    BUILDING("building_guide", "建筑建设指南");

    companion object {
        /**
         * 根据ID获取枚举
         */
        fun fromId(id: String): GuideId? {
            // Compares against guideId, not the constant name, so "WELCOME" gives null while
            // "welcome_guide" gives WELCOME.
            return values().find { it.guideId == id }
        }

        /**
         * 获取所有指南ID列表
         */
        fun all(): List<GuideId> = values().toList()

        /**
         * 获取所有已实现的指南ID（排除待实现）
         */
        fun implemented(): List<GuideId> = values().filter { it != SOCIAL }
    }
}
