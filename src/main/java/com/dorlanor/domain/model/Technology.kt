/*
 * Technology holds one account's immutable research record for a single technology, and its status
 * decides which of the boolean properties below is true. Those properties gate the time helpers:
 * progress, remaining time and the completion check only answer while status is RESEARCHING. Each
 * of those helpers reads Instant.now() on every call, so the results drift between calls and
 * depend on both research timestamps being set. The create factory builds the starting record.
 */
package com.dorlanor.domain.model

import java.time.Duration
import java.time.Instant

/**
 * 科技领域实体
 * 
 * 代表游戏中的科技研发项目，提供各种游戏机制的提升和解锁
 */
data class Technology(
    val id: String, // 唯一标识符
    val accountId: String, // 用户账户ID
    val field: ResearchField, // 所属科技领域
    val status: ResearchStatus, // 研究状态
    val researchStartTime: Instant?, // 研究开始时间
    val researchCompleteTime: Instant?, // 研究完成时间
    val unlockedAt: Instant?, // 解锁时间
    val prerequisites: List<String>, // 前置科技ID列表
    val researchTime: Duration, // 研究所需时间
    val cost: Map<ResourceType, Int>, // 研究成本
    val bonus: TechnologyBonus // 科技加成
) {
    /**
     * 计算科技领域的当前研究进度（百分比）
     * @return 研究进度（0.0-1.0），如果未开始研究则返回null
     */
    fun getProgress(): Float? {
        // Null covers both "not researching" and "researching but a timestamp is missing", so
        // callers cannot tell these cases apart.
        if (!isResearching || researchStartTime == null || researchCompleteTime == null) {
            return null
        }

        val now = Instant.now()
        // Example: start 10:00 and complete 10:10 give 600000 ms; if now is 10:05, elapsed is
        // 300000 ms and the progress is 0.5.
        val totalDuration = Duration.between(researchStartTime, researchCompleteTime).toMillis()
        val elapsed = Duration.between(researchStartTime, now).toMillis()

        // The clamp turns a clock before the start (negative elapsed) into 0 and a clock past
        // completion into 1.
        return (elapsed.toFloat() / totalDuration).coerceIn(0f, 1f)
    }

    /**
     * 检查当前研究是否已到完成时间（以当前系统时间为准）
     * @return 是否已完成
     */
    fun isResearchCompletedByTime(): Boolean {
        // isAfter is strict, so at exactly researchCompleteTime this still returns false, while
        // getRemainingTime already returns zero.
        return isResearching && 
               researchCompleteTime != null && 
               Instant.now().isAfter(researchCompleteTime)
    }

    /**
     * 预估研究完成时间
     * @return 预估完成时间，如果未开始研究则返回null
     */
    fun getEstimatedCompletionTime(): Instant? {
        return if (isResearching) researchCompleteTime else null
    }

    /**
     * 计算剩余研究时间（以当前系统时间为准）
     * @return 剩余时间，如果未开始研究则返回null
     */
    fun getRemainingTime(): Duration? {
        if (!isResearching || researchCompleteTime == null) return null

        // If the completion time has passed, the negative difference is replaced by Duration.ZERO,
        // so the remaining time never goes below zero.
        val remainingDuration = Duration.between(Instant.now(), researchCompleteTime)
        return if (remainingDuration.isNegative) Duration.ZERO else remainingDuration
    }

    /**
     * 获取研究进度显示文本
     * @return 格式化的进度文本
     */
    fun getProgressText(): String {
        return when {
            isCompleted -> "研究完成"
            isResearching -> {
                val progress = getProgress()
                // A researching record without timestamps gets a plain label instead of a
                // percentage; toInt truncates, so 0.537 shows as "53%".
                if (progress != null) {
                    "${(progress * 100).toInt()}%"
                } else {
                    "研究中"
                }
            }
            // LOCKED, and any status not matched above, falls through to the locked label.
            isResearchable -> "可研究"
            else -> "未解锁"
        }
    }

    companion object {
        // 同时研究的最大数量
        const val MAX_CONCURRENT_RESEARCH = 3

        /**
         * 创建新科技领域
         * @param accountId 账户ID
         * @param techId 科技ID
         * @param field 科技领域
         * @param prerequisites 前置科技列表
         * @param researchTime 研究时间
         * @param cost 研究成本
         * @param bonus 科技加成
         * @param currentTime 当前时间
         * @return 新科技领域
         */
        fun create(
            accountId: String,
            techId: String,
            field: ResearchField,
            prerequisites: List<String>,
            researchTime: Duration,
            cost: Map<ResourceType, Int>,
            bonus: TechnologyBonus,
            currentTime: Instant = Instant.now()
        ): Technology {
            // With no prerequisites the record starts AVAILABLE and unlockedAt is stamped with
            // currentTime; otherwise it starts LOCKED with a null unlockedAt. Both research times
            // always start null.
            val initialStatus = if (prerequisites.isEmpty()) ResearchStatus.AVAILABLE else ResearchStatus.LOCKED

            return Technology(
                id = techId,
                accountId = accountId,
                field = field,
                status = initialStatus,
                researchStartTime = null,
                researchCompleteTime = null,
                unlockedAt = if (initialStatus == ResearchStatus.AVAILABLE) currentTime else null,
                prerequisites = prerequisites,
                researchTime = researchTime,
                cost = cost,
                bonus = bonus
            )
        }
    }

    /**
     * 检查科技领域是否可以开始研究
     * @return 是否可以研究
     */
    val isResearchable: Boolean
        get() = status == ResearchStatus.AVAILABLE

    /**
     * 检查科技领域是否正在研究中
     * @return 是否正在研究
     */
    val isResearching: Boolean
        get() = status == ResearchStatus.RESEARCHING

    /**
     * 检查科技领域是否已研究完成
     * @return 是否已完成
     */
    val isCompleted: Boolean
        get() = status == ResearchStatus.COMPLETED

    /**
     * 检查科技领域是否已解锁（可以查看但可能无法研究）
     * @return 是否已解锁
     */
    val isUnlocked: Boolean
        get() = status in listOf(ResearchStatus.AVAILABLE, ResearchStatus.RESEARCHING, ResearchStatus.COMPLETED)

    /**
     * 检查科技领域是否被锁定
     * @return 是否被锁定
     */
    val isLocked: Boolean
        get() = status == ResearchStatus.LOCKED
}
