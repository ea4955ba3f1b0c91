/*
 * Sums the bonuses granted by an account's completed technologies. Each getter loads the static
 * technology map, asks TechnologyRepository for the account's COMPLETED entries using that map,
 * and folds one TechnologyBonus subtype while ignoring the others. Errors are logged and answered
 * with a neutral value, an empty map or 0. getBonusSummary calls all three getters, so the static
 * map and the completed list are fetched three times per summary.
 */
package com.dorlanor.data.service

import com.dorlanor.domain.model.ResearchStatus
import com.dorlanor.domain.model.ResourceType
import com.dorlanor.domain.model.Technology
import com.dorlanor.domain.model.TechnologyBonus
import com.dorlanor.domain.repository.TechnologyRepository
import timber.log.Timber
import javax.inject.Inject
import javax.inject.Singleton

/**
 * 科技加成计算服务
 *
 * 用于计算科技加成，如生产效率+%、存储容量等
 */
@Singleton
class TechnologyBonusService @Inject constructor(
    private val technologyRepository: TechnologyRepository,
    private val technologyDataService: TechnologyDataService
) {
    /**
     * 获取生产效率加成
     *
     * 计算所有已完成科技提供的生产效率加成。
     *
     * @param accountId 存档ID
     * @return 资源类型 → 效率加成比例（百分比 / 100）
     */
    suspend fun getProductionEfficiencyBonus(accountId: String): Map<ResourceType, Float> {
        return try {
            val techMap = technologyDataService.getTechnologyMap()
            
            // 获取所有已完成的科技
            val completedTechs = technologyRepository.getByStatus(
                accountId = accountId,
                status = ResearchStatus.COMPLETED,
                staticDataMap = techMap
            )
            
            // 计算加成
            val bonuses = mutableMapOf<ResourceType, Float>()
            
            // Each technology carries one bonus, so it counts toward at most one of the three
            // getters.
            completedTechs.forEach { technology ->
                when (val bonus = technology.bonus) {
                    is TechnologyBonus.ProductionEfficiency -> {
                        // Percentages from several technologies for the same resource are added,
                        // then scaled to a fraction: +10% and +15% give 0.25.
                        bonuses[bonus.resourceType] = 
                            (bonuses[bonus.resourceType] ?: 0f) + bonus.bonusPercent / 100f
                        Timber.d("科技加成：techId=${technology.id}, " +
                                "resource=${bonus.resourceType}, bonus=+${bonus.bonusPercent}%, " +
                                "total=${bonuses[bonus.resourceType]}")
                    }
                    else -> {
                        // 其他类型的加成由其他方法处理
                    }
                }
            }
            
            Timber.d("生产效率加成汇总：accountId=$accountId, bonuses=$bonuses")
            // Resources without an efficiency technology are absent from the map rather than
            // mapped to 0.
            bonuses
            
        } catch (e: Exception) {
            Timber.e(e, "获取生产效率加成失败：accountId=$accountId")
            // Any failure yields an empty map, which callers cannot tell apart from having no
            // bonuses.
            emptyMap()
        }
    }

    /**
     * 获取存储容量加成
     *
     * 计算所有已完成科技提供的存储容量加成。
     *
     * @param accountId 存档ID
     * @return 额外存储容量
     */
    suspend fun getStorageCapacityBonus(accountId: String): Int {
        return try {
            val techMap = technologyDataService.getTechnologyMap()
            
            val completedTechs = technologyRepository.getByStatus(
                accountId = accountId,
                status = ResearchStatus.COMPLETED,
                staticDataMap = techMap
            )
            
            var totalBonus = 0
            completedTechs.forEach { technology ->
                when (val bonus = technology.bonus) {
                    is TechnologyBonus.StorageCapacity -> {
                        // Capacities add linearly, e.g. +50 and +100 give 150.
                        totalBonus += bonus.additionalCapacity
                        Timber.d("科技加成：techId=${technology.id}, " +
                                "storage=+${bonus.additionalCapacity}, total=$totalBonus")
                    }
                    else -> {}
                }
            }
            
            Timber.d("存储容量加成汇总：accountId=$accountId, bonus=+$totalBonus")
            totalBonus
            
        } catch (e: Exception) {
            Timber.e(e, "获取存储容量加成失败：accountId=$accountId")
            // Failure yields 0, the same result as having no storage technology.
            0
        }
    }

    /**
     * 获取劳动力容量加成
     *
     * 计算所有已完成科技提供的劳动力容量加成。
     *
     * @param accountId 存档ID
     * @return 额外劳动力容量
     */
    suspend fun getLaborCapacityBonus(accountId: String): Int {
        return try {
            val techMap = technologyDataService.getTechnologyMap()
            
            val completedTechs = technologyRepository.getByStatus(
                accountId = accountId,
                status = ResearchStatus.COMPLETED,
                staticDataMap = techMap
            )
            
            var totalBonus = 0
            completedTechs.forEach { technology ->
                when (val bonus = technology.bonus) {
                    is TechnologyBonus.LaborCapacity -> {
                        // Labor capacities add linearly in the same way as storage.
                        totalBonus += bonus.additionalLabor
                        Timber.d("科技加成：techId=${technology.id}, " +
                                "labor=+${bonus.additionalLabor}, total=$totalBonus")
                    }
                    else -> {}
                }
            }
            
            Timber.d("劳动力容量加成汇总：accountId=$accountId, bonus=+$totalBonus")
            totalBonus
            
        } catch (e: Exception) {
            Timber.e(e, "获取劳动力容量加成失败：accountId=$accountId")
            // Failure yields 0, the same result as having no labor technology.
            0
        }
    }

    /**
     * 获取科技加成汇总信息
     *
     * 返回所有科技加成的汇总。
     *
     * @param accountId 存档ID
     * @return 科技加成汇总
     */
    suspend fun getBonusSummary(accountId: String): TechnologyBonusSummary {
        // Each getter catches its own exceptions, so this catch covers only building the summary.
        return try {
            val efficiencyBonus = getProductionEfficiencyBonus(accountId)
            val storageBonus = getStorageCapacityBonus(accountId)
            val laborBonus = getLaborCapacityBonus(accountId)
            
            TechnologyBonusSummary(
                productionBonuses = efficiencyBonus,
                additionalStorageCapacity = storageBonus,
                additionalLaborCapacity = laborBonus
            )
        } catch (e: Exception) {
            Timber.e(e, "获取科技加成摘要失败：accountId=$accountId")
            // Falls back to the summary's default constructor values.
            TechnologyBonusSummary()
        }
    }
}
