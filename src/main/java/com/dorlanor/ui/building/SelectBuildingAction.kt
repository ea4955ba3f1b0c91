/*
 * Forwards a chosen building to the view model's selection as a callable function.
 */
package com.dorlanor.ui.building

import com.dorlanor.domain.model.Building

internal class SelectBuildingAction(
    private val viewModel: BuildingViewModel,
) : Function1<Building, Unit> {
    override fun invoke(building: Building) = viewModel.selectBuilding(building)
}
