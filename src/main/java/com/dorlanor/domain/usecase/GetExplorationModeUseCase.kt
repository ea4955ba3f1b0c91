/*
 * Maps a mission, a tier or a duration in minutes to an ExplorationMode through three invoke
 * overloads. A mission and a tier both resolve through ExplorationMode.fromTier, the mission by
 * its own tier, while a duration goes through fromDuration. The class keeps no state.
 */
package com.dorlanor.domain.usecase

import com.dorlanor.domain.model.ExplorationMission
import com.dorlanor.domain.model.ExplorationMode
import com.dorlanor.domain.model.ExplorationTier
import javax.inject.Inject

/**
 * 获取探索模式用例
 * 根据探索级别返回对应的抽象玩法对象
 */
class GetExplorationModeUseCase @Inject constructor() {

    /**
     * 根据任务获取探索模式
     */
    operator fun invoke(mission: ExplorationMission): ExplorationMode {
        return ExplorationMode.fromTier(mission.tier)
    }

    /**
     * 根据探索级别获取模式
     */
    operator fun invoke(tier: ExplorationTier): ExplorationMode {
        return ExplorationMode.fromTier(tier)
    }

    /**
     * 根据时长获取模式
     */
    operator fun invoke(durationMinutes: Int): ExplorationMode {
        return ExplorationMode.fromDuration(durationMinutes)
    }
}
