package com.dorlanor.ui.exploration

import com.dorlanor.domain.model.Reward

/**
 * UI state for the treasure chest feature.
 *
 * @property isLoading Whether treasure chests are being loaded
 * @property isOpening Whether a chest is currently being opened
 * @property openingChestId ID of the chest being opened
 * @property pendingChestCount Number of unopened chests available
 * @property showRewardDialog Whether the reward dialog should be shown
 * @property openedChestRewards Rewards from the most recently opened chest
 * @property errorMessage Error message if any
 */
data class TreasureChestUiState(
    val isLoading: Boolean = false,
    val isOpening: Boolean = false,
    val openingChestId: String? = null,
    val pendingChestCount: Int = 0,
    val showRewardDialog: Boolean = false,
    val openedChestRewards: List<Reward> = emptyList(),
    val errorMessage: String? = null,
)
