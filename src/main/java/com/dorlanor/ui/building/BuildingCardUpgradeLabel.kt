/*
 * Composable row content that shows the target level, building.level + 1, so a level-3 building
 * reads 4.
 */
package com.dorlanor.ui.building

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.dorlanor.domain.model.Building

class BuildingCardUpgradeLabel(private val building: Building) {
    @Composable
    operator fun invoke(scope: RowScope) {
        Text("升级到 ${building.level + 1} 级")
    }
}
