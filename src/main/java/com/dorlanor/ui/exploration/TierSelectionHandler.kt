/*
 * Forwards a tier picked in the selector to the view model's selectTier.
 */
package com.dorlanor.ui.exploration

import com.dorlanor.domain.model.ExplorationTier

internal class TierSelectionHandler(
    private val viewModel: ExplorationViewModel,
) : (ExplorationTier) -> Unit {
    override fun invoke(tier: ExplorationTier) {
        viewModel.selectTier(tier)
    }
}
