package com.dorlanor.ui.exploration

import com.dorlanor.domain.model.Reward

/**
 * UI state for the treasure chest feature.
 *
 * @property isLoading Whether treasure chests are being loaded
 * @property isOpening Whether a chest is currently being opened
 * @property openingChestId ID of the chest being opened
 * @property pendingCount Number of unopened chests available
 * @property showRewardDialog Whether the reward dialog should be shown
 * @property rewards Rewards from the most recently opened chest
 * @property error Error message if any
 */
data class TreasureChestUiState(
    val isLoading: Boolean = false,
    val isOpening: Boolean = false,
    val openingChestId: String? = null,
    val pendingCount: Int = 0,
    val showRewardDialog: Boolean = false,
    val rewards: List<Reward> = emptyList(),
    val error: String? = null,
)
