/*
 * Renders one lazy grid cell by casting the indexed item to Building and drawing its card; card
 * clicks report that building and upgrade clicks pass straight through.
 */
package com.dorlanor.ui.building

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import com.dorlanor.domain.model.Building

internal class ItemContentLambda(
    private val items: List<Any?>,
    private val onUpgradeClick: (String) -> Unit,
    private val onBuildingClick: (Building) -> Unit,
) {
    @Composable
    operator fun invoke(scope: LazyGridItemScope, index: Int) {
        // Every item must be a Building, or this cast throws.
        val building = items[index] as Building
        BuildingGridCard(building = building, onClick = { onBuildingClick(building) }, onUpgradeClick = onUpgradeClick)
    }
}
