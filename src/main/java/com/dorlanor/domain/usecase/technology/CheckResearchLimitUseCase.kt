/*
 * Reports how many technologies an account is researching against a fixed ceiling of three, and
 * whether another one can start. The invoke method builds a ResearchLimitStatus from the
 * repository's count. The two helper methods each call invoke again and read one field, so every
 * call queries the repository anew.
 */
package com.dorlanor.domain.usecase.technology

import com.dorlanor.domain.repository.TechnologyRepository
import timber.log.Timber
import javax.inject.Inject

/**
 * 检查研究限制用例
 * 用于检查当前研究中的科技数量是否超过限制
 */
class CheckResearchLimitUseCase @Inject constructor(
    private val technologyRepository: TechnologyRepository
) {
    /**
     * 检查研究限制
     * @param accountId 账号ID
     * @return 研究限制状态
     */
    suspend operator fun invoke(accountId: String): ResearchLimitStatus {
        return try {
            Timber.d("检查研究限制：accountId=$accountId")

            // 获取当前研究数量
            val currentCount = technologyRepository.getResearchingCount(accountId)
            // The ceiling is a literal here, and the error path below repeats it, so both must
            // change together.
            val maxLimit = 3

            val limitStatus = ResearchLimitStatus(
                currentResearching = currentCount,
                maxConcurrent = maxLimit,
                canStartNew = currentCount < maxLimit
            )

            Timber.d("研究限制检查完成：current=$currentCount, max=$maxLimit, canStartNew=${limitStatus.canStartNew}")

            return limitStatus
        } catch (e: Exception) {
            Timber.e(e, "检查研究限制失败：accountId=$accountId")
            // 出错时返回保守的限制状态
            ResearchLimitStatus(
                currentResearching = 0,
                maxConcurrent = 3,
                canStartNew = false
            )
        }
    }

    /**
     * 快速检查是否可以开始新研究
     * @param accountId 账号ID
     * @return 是否可以开始新研究
     */
    suspend fun canStartNewResearch(accountId: String): Boolean {
        return invoke(accountId).canStartNew
    }

    /**
     * 获取可用的研究槽位数
     * @param accountId 账号ID
     * @return 可用槽位数
     */
    suspend fun getAvailableSlots(accountId: String): Int {
        return invoke(accountId).availableSlots
    }
}
