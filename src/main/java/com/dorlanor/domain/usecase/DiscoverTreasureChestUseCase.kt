/*
 * Randomly decides whether a mission yields a treasure chest, and about one roll in five succeeds.
 * On success it picks a rarity and builds the chest from the mission, account and base rewards. It
 * then saves the chest and returns it. A miss returns success with null.
 */
package com.dorlanor.domain.usecase

import com.dorlanor.domain.model.Reward
import com.dorlanor.domain.model.TreasureChest
import com.dorlanor.domain.model.TreasureRarity
import com.dorlanor.domain.repository.TreasureChestRepository

import javax.inject.Inject

import kotlin.random.Random

import timber.log.Timber

/**
 * 发现宝箱用例
 * 根据概率判断是否发现宝箱并计算宝箱稀有度
 */
class DiscoverTreasureChestUseCase @Inject constructor(
    private val treasureChestRepository: TreasureChestRepository
) {
    /**
     * 尝试发现宝箱
     * @param missionId 任务ID
     * @param accountId 用户账户ID
     * @param baseRewards 基础奖励列表
     * @return Result<TreasureChest?> 返回发现结果，null表示未发现宝箱
     */
    suspend operator fun invoke(
        missionId: String,
        accountId: String,
        baseRewards: List<Reward>
    ): Result<TreasureChest?> {
        return try {
            // 判定是否发现宝箱 (20%概率)
            val discoveryRoll = Random.nextFloat()

            // Random.nextFloat is in [0, 1), so a roll of 0.35 returns null, while 0.12 or exactly
            // 0.20 creates a chest.
            if (discoveryRoll > 0.20f) {
                // 未发现宝箱
                Timber.d("探索完成未发现宝箱：roll=$discoveryRoll")
                return Result.success(null)
            }

            // 计算宝箱稀有度
            val rarity = TreasureRarity.random()

            Timber.d("发现宝箱：missionId=$missionId, rarity=${rarity.name}")

            // 创建宝箱
            val chest = TreasureChest.discover(
                missionId,
                accountId,
                rarity,
                baseRewards
            )

            // 保存宝箱
            treasureChestRepository.saveChest(chest)

            // If saving throws, the chest is not returned and the result is a failure.
            Timber.d("宝箱已保存：chestId=${chest.id}")

            Result.success(chest)
        } catch (e: Exception) {
            Timber.e(e, "发现宝箱失败")
            Result.failure(e)
        }
    }
}
