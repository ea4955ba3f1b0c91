/*
 * Seeds one account's technology records from the static definitions. If the repository already
 * reports the account as initialized, it returns success at once without loading or inserting
 * anything. Otherwise it builds one Technology for each definition and logs how many are
 * researchable and locked. It then saves the whole batch with a single insertAll. Errors are
 * returned as Result.failure rather than thrown, so callers must inspect the Result.
 */
package com.dorlanor.domain.usecase.technology

import com.dorlanor.data.service.TechnologyDataService
import com.dorlanor.domain.model.Technology
import com.dorlanor.domain.repository.TechnologyRepository
import timber.log.Timber
import java.time.Instant
import javax.inject.Inject

/**
 * 初始化科技系统用例
 *
 * **功能**:
 * - 检查科技系统是否已初始化，已初始化则直接返回成功
 * - 根据科技静态数据生成全部科技节点
 * - 统计可研究、锁定的节点数量
 * - 将生成的科技节点保存到仓库
 *
 * @property technologyRepository 科技仓库
 * @property technologyDataService 科技静态数据服务
 */
class InitializeTechnologiesUseCase @Inject constructor(
    private val technologyRepository: TechnologyRepository,
    private val technologyDataService: TechnologyDataService
) {

    /**
     * 执行科技初始化
     *
     * @param accountId 账号ID
     * @return 成功或失败
     */
    suspend operator fun invoke(accountId: String): Result<Unit> {
        return try {
            Timber.d("开始初始化科技系统：accountId=$accountId")

            // 检查是否已初始化
            if (technologyRepository.hasInitialized(accountId)) {
                Timber.i("科技系统已初始化，跳过：accountId=$accountId")
                // This early return sits inside the try, so repeat calls succeed without touching
                // the static data or the repository's insert.
                return Result.success(Unit)
            }

            // 从静态数据服务加载科技定义
            val techDefinitions = technologyDataService.getAllTechnologies()
            Timber.d("加载科技静态数据：count=${techDefinitions.size}")

            // 将 TechnologyStaticData 转换为 Technology
            val technologies = techDefinitions.map { techData ->
                Technology.create(
                    accountId = accountId,
                    techId = techData.techId,
                    field = techData.field,
                    prerequisites = techData.prerequisites,
                    researchTime = techData.researchTime,
                    cost = techData.cost,
                    bonus = techData.bonus,
                    currentTime = Instant.now()
                )
            }

            // 统计
            val researchableCount = technologies.count { it.isResearchable }
            // Both counts are only logged and affect neither what is saved nor the returned
            // Result.
            val lockedCount = technologies.count { it.isLocked }

            Timber.d(
                "科技节点统计：总数=${technologies.size}, " +
                "可研究=$researchableCount, 锁定=$lockedCount"
            )

            // 保存到数据库
            val result = technologyRepository.insertAll(technologies)

            // A failed insert is passed back as failure. The generic exception covers the case
            // where exceptionOrNull yields null, so Result.failure always carries a Throwable.
            if (result.isFailure) {
                val error = result.exceptionOrNull()
                Timber.e(error, "科技初始化失败：accountId=$accountId")
                return Result.failure(error ?: Exception("科技初始化失败：未知错误"))
            }

            Timber.i(
                "科技系统初始化成功：accountId=$accountId, " +
                "科技数量=${technologies.size}"
            )

            // Success is reached only after insertAll reported success.
            Result.success(Unit)

        } catch (e: Exception) {
            Timber.e(e, "科技系统初始化异常：accountId=$accountId")
            // Exceptions thrown by hasInitialized, getAllTechnologies, Technology.create or
            // insertAll are wrapped here instead of propagating.
            Result.failure(e)
        }
    }

    companion object {
        /** 总科技数量下限 */
        const val MIN_TECHNOLOGY_COUNT = 10
    }
}
