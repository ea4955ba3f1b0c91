/*
 * Opens one treasure chest for an account and credits its rewards. The chest is loaded first, and
 * a missing chest or one that cannot be opened returns a failure. Otherwise resource rewards are
 * credited concurrently, gem rewards are credited one at a time, and the chest is marked opened
 * last. Because marking comes last, an exception while crediting leaves the chest unmarked.
 */
package com.dorlanor.domain.usecase

import com.dorlanor.domain.model.GemTransaction
import com.dorlanor.domain.model.Reward
import com.dorlanor.domain.model.RewardType
import com.dorlanor.domain.repository.GemAccountRepository
import com.dorlanor.domain.repository.ResourceRepository
import com.dorlanor.domain.repository.TreasureChestRepository

import javax.inject.Inject

import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

import timber.log.Timber

/**
 * 开启宝箱用例
 *
 * 业务逻辑：
 * 1. 验证宝箱是否存在且可开启
 * 2. 将奖励发放到资源和宝石账户
 * 3. 标记宝箱为已开启
 *
 * 使用示例：
 * ```
 * val result = openTreasureChestUseCase(
 *     chestId = "chest_001",
 *     accountId = "account_001"
 * )
 * result.onSuccess { rewards ->
 *     // 显示奖励动画
 * }.onFailure { error ->
 *     // 处理错误（宝箱不存在、已开启等）
 * }
 * ```
 */
class OpenTreasureChestUseCase @Inject constructor(
    private val treasureChestRepository: TreasureChestRepository,
    private val resourceRepository: ResourceRepository,
    private val gemAccountRepository: GemAccountRepository
) {

    /**
     * 开启宝箱
     *
     * @param chestId 宝箱ID
     * @param accountId 账户ID
     * @return 成功返回奖励列表，失败返回错误信息
     */
    suspend operator fun invoke(
        chestId: String,
        accountId: String
    ): Result<List<Reward>> {
        // Exceptions from any repository call, including the `!!` below, are caught and returned
        // as `Result.failure`.
        return try {
            // 1. 验证宝箱
            val chest = treasureChestRepository.getChestById(chestId)
            if (chest == null) {
                return Result.failure(IllegalStateException("宝箱不存在：$chestId"))
            }

            // These early returns leave `invoke` directly from inside the try block.
            if (!chest.canBeOpened) {
                return Result.failure(IllegalStateException("宝箱不能开启：status=${chest.status}"))
            }

            // 2. 处理资源奖励（并行发放）
            val resourceRewards = chest.rewards.filter { it.type == RewardType.RESOURCE }
            // `coroutineScope` waits for every `async` child. If one child fails, its siblings are
            // cancelled and the exception reaches the catch before any gems are credited.
            coroutineScope {
                resourceRewards.map { reward ->
                    async {
                        // Each reward gets its own single-entry map with the amount converted to
                        // Double. A RESOURCE reward with a null `resourceType` throws here.
                        resourceRepository.produceResources(
                            accountId = accountId,
                            productionAmounts = mapOf(reward.resourceType!! to reward.amount.toDouble())
                        )
                    }
                }.awaitAll()
            }

            // 3. 处理宝石奖励
            val gemRewards = chest.rewards.filter { it.type == RewardType.GEM }
            // Gems are added sequentially, and each transaction references the chest ID.
            gemRewards.forEach { reward ->
                gemAccountRepository.addBalance(
                    accountId = accountId,
                    amount = reward.amount,
                    source = GemTransaction.TransactionSource.TREASURE_CHEST,
                    referenceId = chestId
                )
            }

            // 4. 标记宝箱为已开启
            treasureChestRepository.markAsOpened(chestId)

            Timber.d("宝箱已开启：chestId=$chestId, rewards=${chest.rewards.size}")
            // This returns every reward on the chest, including types other than RESOURCE and GEM,
            // which are not credited here.
            Result.success(chest.rewards)
        } catch (e: Exception) {
            Timber.e(e, "开启宝箱失败")
            Result.failure(e)
        }
    }
}
