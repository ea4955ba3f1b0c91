/*
 * Lists six resource kinds with a display name and icon name each, plus the starting amount and
 * storage cap for each kind.
 */
package com.dorlanor.domain.model

/**
 * 资源类型
 */
enum class ResourceType(val displayName: String, val iconRes: String) {
    FOOD("食物", "ic_food"),
    MEDICAL("医疗", "ic_medical"),
    EDUCATION("教育", "ic_education"),
    FAITH("信仰", "ic_faith"),
    MILITARY("军事物资", "ic_military"),
    LABOR("劳动力", "ic_labor");

    companion object {
        /**
         * Has no else branch, so each new constant needs an amount here before the code compiles.
         */
        fun getInitialAmount(resourceType: ResourceType): Long {
            return when (resourceType) {
                FOOD -> 100L
                MEDICAL -> 50L
                EDUCATION -> 20L
                FAITH -> 20L
                MILITARY -> 30L
                LABOR -> 10L
            }
        }

        /**
         * Only LABOR is capped at 100; any other kind, including new ones, gets 1000.
         */
        fun getInitialStorageCap(resourceType: ResourceType): Long {
            return when (resourceType) {
                LABOR -> 100L
                else -> 1000L
            }
        }
    }
}
