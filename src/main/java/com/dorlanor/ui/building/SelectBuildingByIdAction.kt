/*
 * Selects the building whose id matches, if any, then clears the message whether or not a match
 * was found.
 */
package com.dorlanor.ui.building

internal class SelectBuildingByIdAction(
    private val state: BuildingUiState,
    private val viewModel: BuildingViewModel,
) : Function1<String, Unit> {
    override fun invoke(buildingId: String) {
        (state as BuildingUiState.Success).buildings.firstOrNull { it.id == buildingId }?.let { viewModel.selectBuilding(it) }
        viewModel.clearMessage()
    }
}
