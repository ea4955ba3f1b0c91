package com.dorlanor.domain.model

/**
 * 奖励类型枚举
 * 定义游戏中可能奖励的不同类型
 */
enum class RewardType {
    RESOURCE,  // 资源奖励（食物、医疗、教育、信仰、军事、劳动力）
    GEM;       // 宝石奖励
    
    /**
     * fromString matches exact, case-sensitive names; any other name falls back to RESOURCE
     * instead of throwing.
     */
    companion object {
        /**
         * 从字符串代码转换为枚举类型
         * @param name 奖励类型名称
         * @return 对应的 RewardType，如果找不到则返回 RESOURCE
         */
        fun fromString(name: String): RewardType = 
            values().find { it.name == name } ?: RESOURCE
    }
}
