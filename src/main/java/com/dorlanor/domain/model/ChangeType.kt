package com.dorlanor.domain.model

/**
 * 资源变化类型
 */
enum class ChangeType(val displayName: String) {
    /**
     * Renaming a constant leaves its displayName unchanged; the two are independent.
     */
    PRODUCTION("资源生产"),      // 资源生产
    CONSUMPTION("日常消耗"),     // 日常消耗
    UPGRADE("建筑升级"),         // 建筑升级
    ADJUSTMENT("手动调整"),      // 手动调整
    OFFLINE_CALC("离线计算"),    // 离线计算
    IMPORT("数据导入"),          // 数据导入
    INITIAL("初始资源"),         // 初始资源
    ACTIVITY("活动消耗")         // 活动消耗
}
