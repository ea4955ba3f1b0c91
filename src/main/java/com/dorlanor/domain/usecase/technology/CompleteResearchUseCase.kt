/*
 * Finishes an account's in-progress research on one technology, then logs its bonus and tries to
 * unlock technologies that list it as a prerequisite. The config from TechnologyDataService is
 * looked up first and passed into each TechnologyRepository call. The technology must be
 * researching, and its completion time, if set, must have passed, before the repository marks it
 * complete. Unlocking runs only after completion, so the repository's completed IDs already
 * include this technology. Every failure comes back as Result.failure rather than being thrown.
 */
package com.dorlanor.domain.usecase.technology

import com.dorlanor.domain.model.Technology
import com.dorlanor.domain.model.TechnologyBonus
import com.dorlanor.data.service.TechnologyDataService
import com.dorlanor.domain.repository.TechnologyRepository
import java.time.Instant
import javax.inject.Inject
import timber.log.Timber

/**
 * 完成研究科技用例
 * 验证科技状态、应用加成效果、解锁依赖科技
 */
class CompleteResearchUseCase @Inject constructor(
    private val technologyRepository: TechnologyRepository,
    private val technologyDataService: TechnologyDataService
) {

    /**
     * 完成研究科技
     * @param accountId 账户 ID
     * @param techId 科技 ID
     * @return 完成后的科技，或失败结果
     */
    suspend operator fun invoke(
        accountId: String,
        techId: String
    ): Result<Technology> {
        // Exceptions thrown by the data service or repository at any step are caught below, logged
        // and returned as a failure.
        return try {
            Timber.d("完成研究科技：accountId=$accountId, techId=$techId")

            // 步骤 1: 获取配置数据
            val config = technologyDataService.getTechnologyById(techId)
            // A missing config and a missing repository record give the same "does not exist"
            // message.
            if (config == null) {
                return Result.failure(Exception("科技不存在：$techId"))
            }

            // 步骤 2: 获取当前科技状态
            val technology = technologyRepository.getById(accountId, techId, config)
            if (technology == null) {
                return Result.failure(Exception("科技不存在：$techId"))
            }

            // 步骤 3: 验证科技状态（必须是正在研究）
            if (!technology.isResearching) {
                // The first matching flag picks the message, so a technology that reports both
                // locked and completed is described as locked.
                val errorMsg = when {
                    technology.isLocked -> "科技尚未解锁"
                    technology.isResearchable -> "该科技尚未开始研究"
                    technology.isCompleted -> "该科技已完成研究"
                    else -> "科技状态异常"
                }
                Timber.w("科技状态验证失败：$techId, status=${technology.status}")
                return Result.failure(Exception(errorMsg))
            }

            // 步骤 4: 验证研究完成时间
            val now = Instant.now()
            val completeTime = technology.researchCompleteTime
            // A null completion time skips the check. For example, completeTime 10:00 and now
            // 09:59 fail, while now exactly 10:00 passes because isBefore is strict.
            if (completeTime != null && now.isBefore(completeTime)) {
                Timber.w("研究尚未完成：techId=$techId, completeTime=$completeTime")
                return Result.failure(Exception("研究尚未完成，预计完成时间：$completeTime"))
            }

            // 步骤 5: 完成研究
            val completeResult = technologyRepository.completeResearch(accountId, techId, config)
            // The repository's own exception is passed through. A generic one is made only if the
            // failure carries none.
            if (completeResult.isFailure) {
                val error = completeResult.exceptionOrNull()
                Timber.e(error, "完成研究失败：techId=$techId")
                return Result.failure(error ?: Exception("完成研究失败：未知错误"))
            }
            // Reached only after isFailure was false, so the Result holds a Technology value.
            val completedTech = completeResult.getOrNull()!!

            // 步骤 6: 应用科技加成效果
            applyTechnologyBonus(accountId, completedTech)

            // 步骤 7: 解锁依赖科技
            val unlockedCount = unlockDependentTechnologies(accountId, techId, now)

            Timber.i("科技研究完成成功：techId=$techId, 解锁科技数量=$unlockedCount")
            Result.success(completedTech)

        } catch (e: Exception) {
            Timber.e(e, "完成研究科技异常：accountId=$accountId, techId=$techId")
            Result.failure(e)
        }
    }

    /**
     * 应用科技加成效果
     */
    private suspend fun applyTechnologyBonus(accountId: String, technology: Technology) {
        Timber.d("应用科技加成：accountId=$accountId, techId=${technology.id}")
        
        val bonus = technology.bonus
        
        // The matched subtype's fields are written to the log, and nothing else is done with them
        // here.
        when (bonus) {
            is TechnologyBonus.ProductionEfficiency -> {
                // 生产效率加成
                Timber.d("应用生产效率加成：resource=${bonus.resourceType}, bonus=${bonus.bonusPercent}%")
            }
            is TechnologyBonus.StorageCapacity -> {
                // 存储容量加成
                Timber.d("应用存储容量加成：+${bonus.additionalCapacity}")
            }
            is TechnologyBonus.LaborCapacity -> {
                // 劳动力容量加成
                Timber.d("应用劳动力容量加成：+${bonus.additionalLabor}")
            }
            is TechnologyBonus.TrainingSpeed -> {
                // 训练速度加成
                Timber.d("应用训练速度加成：+${bonus.bonusPercent}%")
            }
            is TechnologyBonus.CombatPower -> {
                // 战斗力加成
                Timber.d("应用战斗力加成：+${bonus.bonusPercent}%")
            }
            is TechnologyBonus.BuildingLevelCap -> {
                // 建筑等级上限加成
                Timber.d("应用建筑等级上限加成：building=${bonus.buildingType}, max=${bonus.newMaxLevel}")
            }
        }
        
        Timber.i("科技加成应用成功：techId=${technology.id}")
    }

    /**
     * 解锁依赖科技
     */
    private suspend fun unlockDependentTechnologies(
        accountId: String,
        prerequisiteId: String,
        unlockedAt: Instant
    ): Int {
        Timber.d("解锁依赖科技：accountId=$accountId, prerequisiteId=$prerequisiteId")
        
        // 获取所有科技配置
        val allTechs = technologyDataService.getTechnologyMap().values
        
        // 找到所有以 prerequisiteId 为前置条件的科技
        val dependentTechs = allTechs.filter { it.prerequisites.contains(prerequisiteId) }
        
        Timber.d("找到依赖科技：count=${dependentTechs.size}")
        
        // This counts dependent configs whose repository unlock call reported at least one change,
        // not the total the repository returned.
        var unlockedCount = 0
        for (config in dependentTechs) {
            // A dependent that has no repository record, or that is not locked, is skipped.
            val tech = technologyRepository.getById(accountId, config.techId, config)
            if (tech != null && tech.isLocked) {
                // 检查是否所有前置科技都已完成
                val completedTechIds = technologyRepository.getCompletedIds(accountId)
                // For example, prerequisites [A, B] with completed {A, C} gives false, and the
                // technology stays locked until B completes. An empty prerequisite list would give
                // true, but such a config never passes the filter above.
                val allPrerequisitesMet = config.prerequisites.all { it in completedTechIds }
                
                if (allPrerequisitesMet) {
                    // The call receives the finished prerequisite's ID and the shared timestamp,
                    // not the dependent's own ID.
                    val count = technologyRepository.unlockDependentTechnologies(
                        accountId,
                        prerequisiteId,
                        unlockedAt
                    )
                    if (count > 0) {
                        unlockedCount++
                        Timber.d("解锁科技成功：techId=${config.techId}")
                    }
                }
            }
        }
        
        Timber.i("依赖科技解锁完成：count=$unlockedCount")
        // A value of zero means no locked dependent met all its prerequisites. The caller only
        // logs this count.
        return unlockedCount
    }
}
