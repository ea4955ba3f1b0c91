/*
 * Click handler for the grid card that triggers a long-press haptic pulse, then passes the
 * building id to the upgrade callback.
 */
package com.dorlanor.ui.building

import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import com.dorlanor.domain.model.Building

class BuildingGridCardUpgradeClick(private val hapticFeedback: HapticFeedback, private val onUpgradeClick: (String) -> Unit, private val building: Building) : () -> Unit {
    override fun invoke() {
        // The haptic pulse comes before the callback runs.
        hapticFeedback.performHapticFeedback(HapticFeedbackType.LongPress)
        onUpgradeClick(building.id)
    }
}
