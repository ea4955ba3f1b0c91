/*
 * Produces an exploration time in minutes for one account. It takes a random base length from the
 * tier and scales it by a fixed factor for the site type. It then shrinks the result by a
 * barracks-level reduction and a capped reduction from completed military research. Both
 * reductions come from the building and technology repositories. Each falls back to 0 on an
 * exception, so a repository error lengthens the trip rather than failing the call. The combined
 * reduction is capped at 50%, and the result never drops below 2 minutes.
 */
package com.dorlanor.domain.usecase

import com.dorlanor.domain.model.BuildingType
import com.dorlanor.domain.model.ExplorationSiteType
import com.dorlanor.domain.model.ExplorationTier
import com.dorlanor.domain.model.ResearchField
import com.dorlanor.domain.model.ResearchStatus
import com.dorlanor.domain.repository.BuildingRepository
import com.dorlanor.domain.repository.TechnologyRepository

import javax.inject.Inject

import timber.log.Timber

/**
 * 计算探索时长的 UseCase
 */
class CalculateExplorationDurationUseCase @Inject constructor(
    private val buildingRepository: BuildingRepository,
    private val technologyRepository: TechnologyRepository
) {
    /**
     * 计算探索时长
     *
     * 计算逻辑：
     * 1. 根据探索档次获取基础时长
     * 2. 根据地点类型应用修正系数
     * 3. 计算兵营等级加成（每级-5%）
     * 4. 计算军事科技加成（最多-30%）
     * 5. 应用所有修正
     *
     * @param tier 探索档次
     * @param siteType 地点类型
     * @param accountId 账户ID
     * @return Result<Int> 最终时长（分钟）
     */
    suspend operator fun invoke(
        tier: ExplorationTier,
        siteType: ExplorationSiteType,
        accountId: String
    ): Result<Int> {
        return try {
            // 1. 基础时长（随机）
            val baseDurationMinutes = tier.getRandomDuration()
            Timber.d("基础时长: $baseDurationMinutes 分钟 (tier=${tier.name})")

            // 2. 地点类型修正
            val siteModifier = getSiteTypeModifier(siteType)
            // toInt truncates, so a 37-minute base at SCHOOL gives 55.5, which becomes 55.
            val locationAdjustedDuration = (baseDurationMinutes * siteModifier).toInt()
            Timber.d("地点修正后: $locationAdjustedDuration 分钟 (modifier=$siteModifier)")

            // 3. 兵营加成（每级 -5%）
            val barracksBonus = getBarracksBonus(accountId)
            Timber.d("兵营加成: ${barracksBonus * 100}% (每级-5%)")

            // 4. 军事科技加成（最多 -30%）
            val techBonus = getTechBonus(accountId)
            Timber.d("科技加成: ${techBonus * 100}% (最多30%)")

            // 5. 计算最终时长（应用兵营和科技加成，最大减少50%）
            val totalBonus = (barracksBonus + techBonus).coerceAtMost(0.5f)
            // The barracks bonus has no cap of its own, so this 50% cap keeps the factor at 0.5 or
            // more. For example, level 5 barracks (0.2) plus full research (0.3) halves 55 to
            // 27.5, then 27. The 2-minute floor applies after truncation, so 3 minutes at 50%
            // gives 1, which is raised to 2.
            val finalDuration = (locationAdjustedDuration * (1 - totalBonus)).toInt()
                .coerceAtLeast(2) // 最小2分钟
            Timber.d("最终时长: $finalDuration 分钟 (总加成: ${totalBonus * 100}%)")

            Result.success(finalDuration)
        } catch (e: Exception) {
            Timber.e(e, "计算探索时长失败")
            Result.failure(e)
        }
    }

    /**
     * 获取地点类型修正系数
     */
    private fun getSiteTypeModifier(siteType: ExplorationSiteType): Float {
        // The when expression must cover every ExplorationSiteType, so a new site type needs its
        // own multiplier here.
        return when (siteType) {
            ExplorationSiteType.CANNED_FACTORY -> 1.0f
            ExplorationSiteType.HOSPITAL -> 1.2f
            ExplorationSiteType.SCHOOL -> 1.5f
        }
    }

    /**
     * 获取兵营等级加成
     * @return 加成百分比（例如：level 3 = 0.10f = 10%）
     */
    private suspend fun getBarracksBonus(accountId: String): Float {
        return try {
            val barracks = buildingRepository.getBuildingByType(accountId, BuildingType.BARRACKS)
            // An account without barracks gets no reduction, and the result is not an error.
            if (barracks == null) {
                Timber.d("未找到兵营建筑")
                return 0f
            }

            // 建筑等级
            val level = barracks.level

            // 每级 -5%，等级1起始（level = 1 → bonus = 0）
            val bonus = ((level - 1) * 0.05f).coerceAtLeast(0f)

            // Level 1 gives 0, level 3 gives 0.10 and level 11 gives 0.5. Levels at or below 1 are
            // held at 0. The only upper bound is the 50% cap in invoke.
            bonus
        } catch (e: Exception) {
            Timber.e(e, "获取兵营加成失败")
            0f
        }
    }

    /**
     * 获取军事科技加成
     * @return 加成百分比（例如：3个效率类科技 = 0.15f = 15%）
     */
    private suspend fun getTechBonus(accountId: String): Float {
        // Only COMPLETED military techs count. Each id is matched by substring, and "speed" is
        // tested before "efficiency", so an id containing both yields 0.1. Ids matching neither
        // yield 0. The sum is cut at 0.3, so four speed techs (0.4) give 0.3.
        return try {
            // 获取所有军事科技
            val militaryTechs = technologyRepository.getTechnologiesByField(
                accountId,
                ResearchField.MILITARY
            )

            // 计算已完成科技产生的总加成
            val totalBonus = militaryTechs
                .filter { it.status == ResearchStatus.COMPLETED }
                .fold(0f) { total, tech ->
                    // 根据科技类型计算加成
                    total + getTechDurationBonus(tech.id)
                }
                .coerceAtMost(0.3f) // 最多 30%

            totalBonus
        } catch (e: Exception) {
            Timber.e(e, "获取科技加成失败")
            0f
        }
    }

    /**
     * 获取单个科技对探索时长的加成
     * @return 减少的百分比（例如：0.05f = 5%）
     */
    private fun getTechDurationBonus(techId: String): Float {
        // 根据科技 ID 判断是否提供探索加成
        return when {
            // 快速类科技：-10%
            techId.contains("speed") || techId.contains("快速") -> 0.1f
            // 效率类科技：-5%
            techId.contains("efficiency") || techId.contains("效率") -> 0.05f
            // 其他军事科技：不提供探索加成
            else -> 0f
        }
    }
}
