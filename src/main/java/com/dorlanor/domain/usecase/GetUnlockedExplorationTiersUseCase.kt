/*
 * Derives a player level from how old the account is, then passes it to
 * ExplorationTier.getUnlockedTiers to get the unlocked tiers. Level lookup never throws: a missing
 * account or any repository error falls back to level 1. So the outer Result fails only if tier
 * computation or logging throws.
 */
package com.dorlanor.domain.usecase

import com.dorlanor.domain.model.ExplorationTier
import com.dorlanor.domain.repository.UserRepository
import javax.inject.Inject
import timber.log.Timber

/**
 * 获取已解锁探索等级用例
 */
class GetUnlockedExplorationTiersUseCase @Inject constructor(
    private val userRepository: UserRepository
) {
    /**
     * 获取已解锁的探索等级列表
     *
     * @param accountId 账户 ID
     * @return 包含已解锁探索等级列表的结果
     */
    suspend operator fun invoke(accountId: String): Result<List<ExplorationTier>> {
        return try {
            // 1. 获取玩家等级
            val playerLevel = getPlayerLevel(accountId)
            Timber.d("玩家等级: $playerLevel")

            // 2. 计算已解锁的探索等级
            val unlockedTiers = ExplorationTier.getUnlockedTiers(playerLevel)
            Timber.d("已解锁的探索等级: ${unlockedTiers.map { it.name }}")

            Result.success(unlockedTiers)
        } catch (e: Exception) {
            Timber.e(e, "获取已解锁探索等级失败")
            Result.failure(e)
        }
    }

    /**
     * 获取玩家等级
     *
     * 目前使用账户年龄作为简单的等级计算方式
     * 每 2 天年龄 = 1 级，最高 10 级
     */
    private suspend fun getPlayerLevel(accountId: String): Int {
        return try {
            val account = userRepository.getAccountById(accountId)
            if (account != null) {
                val age = System.currentTimeMillis() - account.createdAt
                // Integer division by 86,400,000 ms truncates to whole days, so an age of 5.9 days
                // counts as 5.
                val days = age / (1000 * 60 * 60 * 24)
                // Two days per level, starting at 1: days 0–1 give level 1, 5 days give 5/2+1 = 3,
                // and 18 or more days reach 10 after the cap below.
                val level = days.toInt() / 2 + 1
                val cappedLevel = level.coerceAtMost(10)
                Timber.d("基于账户年龄计算的玩家等级: $cappedLevel (账户年龄: $days 天)")
                cappedLevel
            } else {
                Timber.w("账户不存在，使用默认等级1")
                1
            }
        } catch (e: Exception) {
            Timber.e(e, "获取玩家等级失败，使用默认等级1")
            1
        }
    }
}
