package com.dorlanor.util.technology

import com.dorlanor.data.service.TechnologyBonusService
import com.dorlanor.data.service.TechnologyBonusSummary
import com.dorlanor.domain.model.Technology
import com.dorlanor.domain.model.TechnologyBonus
import timber.log.Timber
import javax.inject.Inject
import javax.inject.Singleton

/**
 * 科技加成应用器
 * 负责在科技研究完成后应用对应的加成
 * 
 * 工作流程：
 * 1. 接收完成的科技
 * 2. 通过 TechnologyBonusService 获取当前加成汇总
 * 3. 解析科技的加成类型（TechnologyBonus）并记录日志
 */
@Singleton
class TechBonusApplier @Inject constructor(
    private val technologyBonusService: TechnologyBonusService
) {
    /**
     * 应用科技加成
     * 
     * @param accountId 账户ID
     * @param technology 已研究的科技
     * @return Result<Unit> 应用结果
     */
    suspend operator fun invoke(
        accountId: String,
        technology: Technology
    ): Result<Unit> {
        // The try spans both the service call and the bonus dispatch, so an exception from
        // getBonusSummary or from any apply helper is returned as Result.failure rather than
        // thrown to the caller.
        return try {
            Timber.d("应用科技加成：accountId=$accountId, techId=${technology.id}")
            
            // 1. 获取当前加成汇总
            val bonusSummary = technologyBonusService.getBonusSummary(accountId)
            
            // 2. 根据加成类型应用效果
            when (val bonus = technology.bonus) {
                is TechnologyBonus.ProductionEfficiency -> {
                    // The summary fetched once above is passed to the helper, so the helper and
                    // the success log below report the same snapshot without a second service
                    // call.
                    applyProductionEfficiency(accountId, bonus, bonusSummary)
                }
                
                is TechnologyBonus.StorageCapacity -> {
                    applyStorageCapacity(accountId, bonus, bonusSummary)
                }
                
                is TechnologyBonus.LaborCapacity -> {
                    applyLaborCapacity(accountId, bonus, bonusSummary)
                }
                
                is TechnologyBonus.TrainingSpeed -> {
                    // This helper, and the two after it, take no summary because they read only
                    // fields of the bonus itself.
                    applyTrainingSpeed(accountId, bonus)
                }
                
                is TechnologyBonus.CombatPower -> {
                    applyCombatPower(accountId, bonus)
                }
                
                is TechnologyBonus.BuildingLevelCap -> {
                    applyBuildingLevelCap(accountId, bonus)
                }
            }
            
            // The summary fields logged here are the values fetched before the dispatch; nothing
            // in this class changes them.
            Timber.i(
                "科技加成应用成功：techId=${technology.id}, " +
                "生产加成=${bonusSummary.productionBonuses}, " +
                "存储+${bonusSummary.additionalStorageCapacity}, " +
                "劳动力+${bonusSummary.additionalLaborCapacity}"
            )
            
            Result.success(Unit)
            
        } catch (e: Exception) {
            Timber.e(e, "应用科技加成失败：techId=${technology.id}")
            // The failure wraps the original exception, so a caller can inspect it through
            // exceptionOrNull.
            Result.failure(e)
        }
    }
    
    /**
     * 应用生产效率加成
     * 
     * 目前仅记录日志（本次加成与累计加成）
     */
    private suspend fun applyProductionEfficiency(
        accountId: String,
        bonus: TechnologyBonus.ProductionEfficiency,
        bonusSummary: TechnologyBonusSummary
    ) {
        // The total for this resource type is treated as a fraction and scaled to a percent below,
        // whereas bonusPercent is logged as it stands. For example, 0.125 becomes 12.5, which
        // toInt truncates to 12, so the log shows "累计+12%".
        val totalBonus = bonusSummary.getProductionBonus(bonus.resourceType)
        
        Timber.i(
            "生产效率加成已应用：" +
            "resource=${bonus.resourceType}, " +
            "本次+${bonus.bonusPercent}%, " +
            "累计+${(totalBonus * 100).toInt()}%"
        )
    }
    
    /**
     * 应用存储容量加成
     * 
     * 目前仅记录日志
     */
    private suspend fun applyStorageCapacity(
        accountId: String,
        bonus: TechnologyBonus.StorageCapacity,
        bonusSummary: TechnologyBonusSummary
    ) {
        // The running total comes from the summary and is not computed by adding
        // additionalCapacity to anything here.
        val totalCapacity = bonusSummary.additionalStorageCapacity
        
        Timber.i(
            "存储容量加成已应用：" +
            "本次+${bonus.additionalCapacity}, " +
            "累计+$totalCapacity"
        )
    }
    
    /**
     * 应用劳动力容量加成
     * 
     * 目前仅记录日志
     */
    private suspend fun applyLaborCapacity(
        accountId: String,
        bonus: TechnologyBonus.LaborCapacity,
        bonusSummary: TechnologyBonusSummary
    ) {
        // As with storage, the total is taken from the summary, separate from this technology's
        // additionalLabor.
        val totalLabor = bonusSummary.additionalLaborCapacity
        
        Timber.i(
            "劳动力容量加成已应用：" +
            "本次+${bonus.additionalLabor}, " +
            "累计+$totalLabor"
        )
    }
    
    /**
     * 应用训练速度加成
     * 
     * 目前仅记录日志
     */
    private suspend fun applyTrainingSpeed(
        accountId: String,
        bonus: TechnologyBonus.TrainingSpeed
    ) {
        Timber.d(
            "训练速度加成已记录：+${bonus.bonusPercent}%（MVP 3集成）"
        )
    }
    
    /**
     * 应用战斗力加成
     * 
     * 目前仅记录日志
     */
    private suspend fun applyCombatPower(
        accountId: String,
        bonus: TechnologyBonus.CombatPower
    ) {
        Timber.d(
            "战斗力加成已记录：+${bonus.bonusPercent}%（MVP 3集成）"
        )
    }
    
    /**
     * 应用建筑等级上限加成
     * 
     * 目前仅记录日志
     */
    private suspend fun applyBuildingLevelCap(
        accountId: String,
        bonus: TechnologyBonus.BuildingLevelCap
    ) {
        Timber.d(
            "建筑等级上限加成已记录：" +
            "${bonus.buildingType} -> ${bonus.newMaxLevel}（后续集成）"
        )
    }
    
    /**
     * 获取当前科技加成汇总
     * 
     * @param accountId 账户ID
     * @return TechnologyBonusSummary 加成汇总
     */
    suspend fun getBonusSummary(accountId: String): TechnologyBonusSummary {
        // This makes the same service call that invoke makes, so callers can read the totals that
        // invoke logs.
        return technologyBonusService.getBonusSummary(accountId)
    }
    
    /**
     * 移除科技加成
     * 
     * 目前仅记录日志
     * 
     * @param accountId 账户ID
     * @param technology 要移除加成的科技
     * @return Result<Unit> 移除结果
     */
    suspend fun revoke(
        accountId: String,
        technology: Technology
    ): Result<Unit> {
        // revoke does not call the service or read the technology's bonus. It writes two log lines
        // and returns success, and the catch turns any exception from those log calls into a
        // failure.
        return try {
            Timber.d("移除科技加成：accountId=$accountId, techId=${technology.id}")
            Timber.i("科技加成移除成功：techId=${technology.id}")
            
            Result.success(Unit)
            
        } catch (e: Exception) {
            Timber.e(e, "移除科技加成失败：techId=${technology.id}")
            Result.failure(e)
        }
    }
}
