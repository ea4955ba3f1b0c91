/*
 * Triggers the view model's building load for the account fixed at construction.
 */
package com.dorlanor.ui.building

internal class LoadBuildingsAction(
    private val viewModel: BuildingViewModel,
    private val accountId: String,
) : Function0<Unit> {
    override fun invoke() = viewModel.loadBuildings(accountId)
}
