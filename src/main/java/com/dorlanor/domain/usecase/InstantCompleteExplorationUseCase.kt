/*
 * Spends gems to finish an in-progress exploration mission at once. It loads the mission, checks
 * its status, and prices the skip with the mission's own cost method. It then checks and deducts
 * the balance and completes the mission through the repository. If completion fails after the
 * deduction, the same amount is added back under a refund reference, so the two repositories are
 * kept in step by compensation rather than a shared transaction. On success, any background work
 * queued under the mission's unique name is cancelled, and every outcome reaches the caller as a
 * Result with exceptions caught and wrapped.
 */
package com.dorlanor.domain.usecase

import android.content.Context
import androidx.work.WorkManager
import com.dorlanor.domain.model.ExplorationResult
import com.dorlanor.domain.model.GemTransaction
import com.dorlanor.domain.model.MissionStatus
import com.dorlanor.domain.repository.ExplorationRepository
import com.dorlanor.domain.repository.GemAccountRepository
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import timber.log.Timber

/**
 * 立即完成探索UseCase
 * 消耗宝石立即完成探索任务
 */
class InstantCompleteExplorationUseCase @Inject constructor(
    private val explorationRepository: ExplorationRepository,
    private val gemAccountRepository: GemAccountRepository,
    @ApplicationContext private val context: Context
) {
    
    /**
     * 执行立即完成操作
     * @param missionId 任务ID
     * @param accountId 账户ID
     * @return Result<ExplorationResult> 成功返回探索结果，失败返回错误信息
     */
    suspend operator fun invoke(
        missionId: String,
        accountId: String
    ): Result<ExplorationResult> {
        return try {
            // 1. 获取任务信息
            val mission = explorationRepository.getMissionById(missionId)
            if (mission == null) {
                Timber.e("探索任务不存在：missionId=$missionId")
                return Result.failure(IllegalStateException("探索任务不存在"))
            }
            
            // 2. 检查任务状态
            if (mission.status != MissionStatus.IN_PROGRESS) {
                Timber.e("探索任务未在进行中：missionId=$missionId, status=${mission.status}")
                return Result.failure(IllegalStateException("只能立即完成正在进行的探索任务"))
            }
            
            // 3. 计算所需宝石数
            val requiredGems = mission.getInstantCompleteCost().toLong()
            Timber.d("立即完成所需宝石：$requiredGems")
            
            // 4. 检查宝石余额
            val hasEnough = gemAccountRepository.hasEnoughBalance(accountId, requiredGems)
            // A failed balance query and a false answer are both treated as not enough gems, so
            // nothing is deducted when the check itself errors.
            if (hasEnough.getOrNull() != true) {
                Timber.e("宝石余额不足：required=$requiredGems")
                return Result.failure(IllegalStateException("宝石余额不足，需要${requiredGems}颗宝石"))
            }
            
            // 5. 扣除宝石
            val deductResult = gemAccountRepository.deductBalance(
                accountId = accountId,
                amount = requiredGems,
                source = GemTransaction.TransactionSource.INSTANT_COMPLETE,
                referenceId = missionId
            )
            
            // Deduction failed before the mission was touched, so there is nothing to undo and no
            // refund is attempted.
            if (deductResult.isFailure) {
                Timber.e("扣除宝石失败：${deductResult.exceptionOrNull()?.message}")
                return Result.failure(IllegalStateException("扣除宝石失败"))
            }
            
            Timber.d("成功扣除宝石：$requiredGems")
            
            // 6. 完成探索任务
            val completeResult = explorationRepository.completeMission(missionId)
            
            // Gems are already spent at this point. The refund below reuses the INSTANT_COMPLETE
            // source but tags the reference with a _refund suffix to tell it apart from the
            // charge. Either way the caller gets a failure, differing only in message.
            if (completeResult.isFailure) {
                Timber.e("完成任务失败：${completeResult.exceptionOrNull()?.message}")
                
                // 回滚：退还宝石
                val refundResult = gemAccountRepository.addBalance(
                    accountId = accountId,
                    amount = requiredGems,
                    source = GemTransaction.TransactionSource.INSTANT_COMPLETE,
                    referenceId = "${missionId}_refund"
                )
                
                if (refundResult.isFailure) {
                    Timber.e("退还宝石失败：${refundResult.exceptionOrNull()?.message}")
                    return Result.failure(IllegalStateException("完成任务失败，退还宝石失败"))
                }
                
                return Result.failure(IllegalStateException("完成任务失败，已退还宝石"))
            }
            
            // 7. 取消后台任务（如果存在）
            cancelBackgroundTask(missionId)
            
            Timber.d("立即完成探索成功：missionId=$missionId")
            // The repository's own successful result is passed through unchanged.
            completeResult
            
        } catch (e: Exception) {
            Timber.e(e, "立即完成探索失败")
            Result.failure(e)
        }
    }
    
    /**
     * 取消后台任务
     */
    private fun cancelBackgroundTask(missionId: String) {
        // Errors from WorkManager are only logged, so a mission that did complete still reports
        // success.
        try {
            val workManager = WorkManager.getInstance(context)
            // Only work enqueued under exactly this unique name is cancelled.
            val workName = "exploration_completion_$missionId"
            workManager.cancelUniqueWork(workName)
            Timber.d("已取消后台任务：$workName")
        } catch (e: Exception) {
            Timber.e(e, "取消后台任务失败")
        }
    }
    
    /**
     * 计算立即完成费用
     * @param remainingTimeMillis 剩余时间（毫秒）
     * @return 所需宝石数
     */
    fun calculateInstantCompleteCost(remainingTimeMillis: Long): Int {
        // 基础公式：每分钟1颗宝石
        val minutes = remainingTimeMillis / 60000.0
        // Adding 0.5 before truncating rounds to the nearest minute for non-negative input. For
        // example, 12.4 minutes becomes 12.9 and truncates to 12, while 2 minutes becomes 2.5 and
        // truncates to 2, which the minimum then raises to 5.
        val cost = (minutes + 0.5).toInt() // 四舍五入
        return maxOf(cost, 5) // 最低消耗5颗宝石
    }
}
