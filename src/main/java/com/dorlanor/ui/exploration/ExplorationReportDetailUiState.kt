package com.dorlanor.ui.exploration

import com.dorlanor.domain.model.ExplorationMission
import com.dorlanor.domain.model.ExplorationResult

/**
 * UI 状态：探索报告详情页
 */
data class ExplorationReportDetailUiState(
    val mission: ExplorationMission? = null,
    val isClaiming: Boolean = false,
    val isClaimed: Boolean = false,
    val claimResult: ExplorationResult? = null,
    val error: String? = null
)
