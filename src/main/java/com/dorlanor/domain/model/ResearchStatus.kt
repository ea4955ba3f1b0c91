/*
 * Defines four research states with display text, and the companion maps each state to a UI
 * decision: interaction, progress display or active bonus.
 */
package com.dorlanor.domain.model

/**
 * 科技状态枚举 (4种状态)
 * 用于标识科技项目的当前状态
 */
enum class ResearchStatus(
    val displayName: String,
    val description: String
) {
    /**
     * 未解锁
     * 前置条件未满足
     */
    LOCKED("未解锁", "前置条件未满足"),

    /**
     * 可研究
     * 前置条件已满足，可以开始研究
     */
    AVAILABLE("可研究", "前置条件已满足"),

    /**
     * 研究中
     * 正在进行研究
     */
    RESEARCHING("研究中", "正在研究"),

    /**
     * 已完成
     * 研究完成，效果已生效
     */
    COMPLETED("已完成", "研究完成");

    /**
     * Each predicate is true for exactly one state, so LOCKED makes all three false and no state
     * makes more than one true.
     */
    companion object {
        /**
         * 判断科技状态是否可以交互
         */
        fun canInteract(status: ResearchStatus): Boolean =
            status == AVAILABLE

        /**
         * 判断科技状态是否需要显示进度
         */
        fun showProgress(status: ResearchStatus): Boolean =
            status == RESEARCHING

        /**
         * 判断科技状态是否需要显示加成
         */
        fun isBonusActive(status: ResearchStatus): Boolean =
            status == COMPLETED
    }
}
