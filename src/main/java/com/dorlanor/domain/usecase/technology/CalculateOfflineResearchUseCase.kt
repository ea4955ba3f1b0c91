/*
 * Finds an account's technologies that are still marked as researching and completes each one
 * whose research time has already run out. Each due technology is passed to
 * CompleteResearchUseCase, and the outcome goes into either a completed list or a failed list.
 * Both lists are returned together as an OfflineResearchResult. Technologies that are not yet due
 * are left alone, and only their remaining minutes are logged. The static technology map is
 * fetched first and handed to the repository query, so the technologies it returns are built from
 * that data.
 */
package com.dorlanor.domain.usecase.technology

import com.dorlanor.data.service.TechnologyDataService
import com.dorlanor.domain.model.ResearchStatus
import com.dorlanor.domain.model.Technology
import com.dorlanor.domain.repository.TechnologyRepository
import timber.log.Timber
import java.time.Instant
import javax.inject.Inject

/**
 * 计算离线研究用例
 * 检查并处理已到时完成的研究
 */
class CalculateOfflineResearchUseCase @Inject constructor(
    private val technologyRepository: TechnologyRepository,
    private val technologyDataService: TechnologyDataService,
    private val completeResearchUseCase: CompleteResearchUseCase
) {
    companion object {
        private const val MAX_OFFLINE_DAYS = 30
    }

    /**
     * 计算离线研究
     * @param accountId 账号ID
     * @return 离线研究结果
     */
    suspend operator fun invoke(accountId: String): OfflineResearchResult {
        return try {
            Timber.d("计算离线研究：accountId=$accountId")

            // 获取静态数据映射
            val technologyMap = technologyDataService.getTechnologyMap()

            // 获取所有正在研究的科技
            val researchingTechnologies = technologyRepository.getByStatus(
                accountId,
                ResearchStatus.RESEARCHING,
                technologyMap
            )

            // With nothing under research, the result has no completions and no failures.
            if (researchingTechnologies.isEmpty()) {
                Timber.d("没有正在研究的科技")
                return OfflineResearchResult(emptyList())
            }

            Timber.d("找到${researchingTechnologies.size}个正在研究的科技")

            val completedTechnologies = mutableListOf<Technology>()
            val failedTechnologies = mutableListOf<Pair<String, Exception>>()
            val now = Instant.now()

            // 计算离线研究
            for (technology in researchingTechnologies) {
                // Only technologies whose own time check reports done are completed; the rest keep
                // their researching status.
                if (technology.isResearchCompletedByTime()) {
                    Timber.d("科技已完成研究：techId=${technology.id}")

                    // 完成研究
                    val result = completeResearchUseCase(accountId, technology.id)

                    if (result.isSuccess) {
                        completedTechnologies.add(result.getOrNull()!!)
                        Timber.i("离线研究完成成功：techId=${technology.id}")
                    } else {
                        // A failed Result that carries no exception gets a placeholder, so every
                        // failure is still recorded under its techId. For example, three due
                        // technologies with one failure give 2 completed and 1 failed.
                        val error = result.exceptionOrNull() ?: Exception("未知错误")
                        failedTechnologies.add(technology.id to error as Exception)
                        Timber.e(error, "离线研究完成失败：techId=${technology.id}")
                    }
                } else {
                    val remainingTime = technology.getRemainingTime()
                    Timber.d("科技仍在研究中：techId=${technology.id}, 剩余时间=${remainingTime?.toMinutes()}分钟")
                }
            }

            val result = OfflineResearchResult(completedTechnologies, failedTechnologies)

            Timber.i("离线研究计算完成：总数=${researchingTechnologies.size}, " +
                    "完成=${result.completedCount}, 失败=${failedTechnologies.size}")

            return result
        } catch (e: Exception) {
            Timber.e(e, "计算离线研究失败：accountId=$accountId")
            // Any exception in the flow is logged and yields an empty result, so completions
            // already collected in the loop are not reported.
            OfflineResearchResult(emptyList())
        }
    }
}
