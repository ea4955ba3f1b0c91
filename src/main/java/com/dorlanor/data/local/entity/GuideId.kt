/*
 * Maps each guide kind to a string key and a default title, and resolves a stored key back to its
 * constant.
 */
package com.dorlanor.data.local.entity

/**
 * Guide ID enum for available guide types.
 */
enum class GuideId(
    val guideId: String,
    val defaultTitle: String
) {
    WELCOME("welcome_guide", "欢迎来到末日堡垒"),
    MILITARY("military_tutorial", "军事管理教程"),
    EXPLORATION("exploration_tutorial", "探索系统教程"),
    RESOURCE("resource_guide", "资源管理指南"),
    PRODUCTION("production_guide", "生产建筑指南"),
    COMBAT("combat_guide", "战斗系统指南"),
    RESEARCH("research_guide", "科研系统指南"),
    SOCIAL("social_guide", "社交功能指南"),
    BUILDING("building_guide", "建筑建设指南");

    companion object {
        /**
         * Scans every constant in order and returns null when no guideId matches; the match is
         * exact and case-sensitive.
         */
        fun fromId(id: String): GuideId? {
            return values().find { it.guideId == id }
        }
    }
}
