/*
 * Starts research on one technology for an account and returns the updated technology or a
 * failure. The technology's config is looked up first, then its state, the concurrent-research
 * cap, its prerequisites and its resource cost are checked in that order. The cost is consumed
 * before the repository records the start and completion instants, and it is refunded if that
 * write fails. Last, a background job is scheduled to finish the research after the research time.
 * Every failure path returns Result.failure instead of throwing.
 */
package com.dorlanor.domain.usecase.technology

import android.content.Context

import com.dorlanor.data.service.TechnologyDataService
import com.dorlanor.domain.model.ResourceType
import com.dorlanor.domain.model.Technology
import com.dorlanor.domain.repository.ResourceRepository
import com.dorlanor.domain.repository.TechnologyRepository
import com.dorlanor.util.exception.InsufficientResourceException
import com.dorlanor.util.scheduling.WorkManagerScheduler

import dagger.hilt.android.qualifiers.ApplicationContext

import java.time.Duration
import java.time.Instant

import javax.inject.Inject

import timber.log.Timber

/**
 * 开始研究科技 UseCase
 *
 * 业务流程：
 * 1. 状态验证（只有可研究状态才能开始）
 * 2. 并发限制检查（最多同时研究3个科技）
 * 3. 前置条件验证（必须先完成前置科技）
 * 4. 资源检查（是否有足够的教育资源）
 * 5. 扣除资源
 * 6. 更新科技状态为研究中，设置完成时间
 * 7. 调度WorkManager定时完成任务
 *
 * @property technologyRepository 科技仓库
 * @property resourceRepository 资源仓库
 * @property technologyDataService 科技配置数据服务
 * @property context Android应用上下文
 */
class StartResearchUseCase @Inject constructor(
    private val technologyRepository: TechnologyRepository,
    private val resourceRepository: ResourceRepository,
    private val technologyDataService: TechnologyDataService,
    @ApplicationContext private val context: Context
) {

    suspend operator fun invoke(
        accountId: String,
        techId: String
    ): Result<Technology> {
        return try {
            Timber.d("开始研究科技：accountId=$accountId, techId=$techId")

            // 1. 获取科技配置数据
            val techData = technologyDataService.getTechnologyById(techId)
                ?: return Result.failure(Exception("科技不存在：$techId"))

            // 2. 获取科技实体
            val technology = technologyRepository.getById(accountId, techId, techData)
                ?: return Result.failure(Exception("科技不存在：$techId"))

            // 3. 状态验证（只有可研究状态才能开始）
            if (!technology.isResearchable) {
                // The first matching flag picks the message, so a technology that is both locked
                // and researching reports the locked message.
                val reason = when {
                    technology.isLocked -> "科技尚未解锁，请先完成前置科技"
                    technology.isResearching -> "该科技正在研究中"
                    technology.isCompleted -> "该科技已完成研究"
                    else -> "科技状态异常"
                }
                Timber.w("科技状态验证失败：$techId, status=${technology.status}")
                return Result.failure(Exception(reason))
            }

            // 4. 并发限制检查（最多同时研究3个科技）
            val researchingCount = technologyRepository.getResearchingCount(accountId)
            // The running count includes every technology in research for the account: with 3
            // running this fails, with 2 it passes.
            if (researchingCount >= MAX_CONCURRENT_RESEARCH) {
                Timber.w("并发研究数量已达上限：current=$researchingCount, max=$MAX_CONCURRENT_RESEARCH")
                return Result.failure(Exception("同时研究的科技数量已达上限（${MAX_CONCURRENT_RESEARCH}个）"))
            }

            // 5. 获取已完成的科技ID列表
            val completedIds = technologyRepository.getCompletedIds(accountId)

            // 6. 前置条件验证（必须先完成前置科技）
            val missingPrereqs = techData.prerequisites.filter { it !in completedIds }
            // Each prerequisite absent from the completed set is kept. For example, prerequisites
            // [A, B] with {A} completed leave [B], which is named in the message.
            if (missingPrereqs.isNotEmpty()) {
                Timber.w("前置条件未满足：techId=$techId, missing=$missingPrereqs")
                return Result.failure(Exception("前置条件未满足，请先完成以下科技：${missingPrereqs.joinToString()}"))
            }

            // 7. 资源检查与扣除 - 教育资源
            if (techData.cost.isNotEmpty()) {
                try {
                    // Costs are consumed here, before the start is recorded, which is why the
                    // start-failure branch below has to refund them.
                    deductResources(resourceRepository, accountId, techData.cost, "科技研究：${techData.name}")
                        .onSuccess {
                            Timber.d("成功扣除科技研究成本：${techData.cost}")
                        }
                        .onFailure { e ->
                            Timber.w("资源不足：${e.message}")
                            // This return sits inside the onFailure lambda but exits invoke
                            // itself, so no state change or scheduling happens. The deduction
                            // error's text is wrapped in an InsufficientResourceException.
                            return Result.failure(InsufficientResourceException("教育资源不足：${e.message}"))
                        }
                } catch (e: InsufficientResourceException) {
                    Timber.w("科技研究资源不足：${e.message}")
                    return Result.failure(e)
                }
            }

            // 8. 计算完成时间
            val now = Instant.now()
            // The completion instant is fixed at start time; a 30-minute research time gives an
            // instant 30 minutes after now.
            val completionTime = now.plus(techData.researchTime)

            // 9. 启动研究（更新状态）
            val startResult = technologyRepository.startResearch(accountId, techId, now, completionTime, techData)
            if (startResult.isFailure) {
                Timber.e(startResult.exceptionOrNull(), "开始研究失败：techId=$techId")
                // 研究未开始，退还已扣除的成本
                techData.cost.forEach { (type, amount) ->
                    resourceRepository.getResource(accountId, type)?.let {
                        // Each refund re-reads the current amount and adds the cost back. A
                        // resource type the repository no longer returns is skipped without a
                        // refund.
                        resourceRepository.updateResourceAmount(accountId, type, it.currentAmount + amount, "科技研究退还：${techData.name}")
                    }
                }
                return Result.failure(startResult.exceptionOrNull() ?: Exception("开始研究失败：未知错误"))
            }

            // A success carrying null would throw IllegalStateException here, and the outer catch
            // turns it into a failure.
            val updatedTech = checkNotNull(startResult.getOrNull())

            // 10. 计算研究时间毫秒数并调度定时完成任务
            val researchDurationMillis = Duration.between(now, completionTime).toMillis()
            // A scheduler is built on each call from the application context, which is not tied to
            // any screen.
            val scheduler = WorkManagerScheduler(context)
            scheduler.scheduleResearchCompletion(
                accountId,
                techId,
                researchDurationMillis
            )

            Timber.i("科技研究开始成功：techId=$techId, 完成时间=$completionTime, 已调度完成任务")
            Result.success(updatedTech)
        } catch (e: Exception) {
            // Any exception thrown by the repositories or the scheduler ends up here and is
            // returned as a failure rather than rethrown.
            Timber.e(e, "开始研究科技异常：accountId=$accountId, techId=$techId")
            Result.failure(e)
        }
    }

    companion object {
        /** 最大并发研究数量 */
        private const val MAX_CONCURRENT_RESEARCH = 3

        /**
         * 批量扣除资源（先验证全部充足，再统一消耗）
         */
        private suspend fun deductResources(
            resourceRepository: ResourceRepository,
            accountId: String,
            costs: Map<ResourceType, Int>,
            reason: String
        ): Result<Unit> {
            // Every cost is checked before anything is consumed, so a shortage in any one type
            // leaves all amounts untouched. For example, a need of 100 against a current 80 fails
            // with both numbers in the message.
            return try {
            // 验证所有资源都充足
            for ((type, amount) in costs) {
                // A resource type with no record for the account fails the whole deduction.
                val resource = resourceRepository.getResource(accountId, type)
                    ?: return Result.failure(Exception("资源类型 ${type.displayName} 不存在"))
                if (resource.currentAmount < amount) {
                    return Result.failure(Exception("${type.displayName} 不足：需要 $amount，当前 ${resource.currentAmount}"))
                }
            }

            // 执行批量消耗
            resourceRepository.consumeResources(
                accountId = accountId,
                consumptionAmounts = costs.mapValues { it.value.toLong() }
            ).fold(
                onSuccess = { Result.success(Unit) },
                onFailure = { Result.failure(Exception("扣除资源失败：${it.message}")) }
            )
        } catch (e: Exception) {
            // Exceptions from reading or consuming resources become failures, and invoke reports
            // them as insufficient resources.
            Result.failure(e)
        }
        }
    }
}
