package com.dorlanor.ui.exploration

import com.dorlanor.domain.model.ExplorationMission
import com.dorlanor.domain.model.ExplorationResult

/**
 * UI 状态：探索详情页
 */
data class ExplorationDetailUiState(
    val mission: ExplorationMission? = null,
    val remainingTimeMillis: Long = 0L,
    val progress: Float = 0f,
    val isComplete: Boolean = false,
    val explorationResult: ExplorationResult? = null,
    val errorMessage: String? = null
)
