package com.dorlanor.domain.model

/**
 * Declaration order fixes ordinal values, so reordering changes any ordinal-based comparison.
 */
enum class MilitaryUnitStatus {
    IDLE,        // 空闲
    EXPLORING,   // 外出中
    INJURED,     // 受伤
    DECEASED     // 已死亡
}
