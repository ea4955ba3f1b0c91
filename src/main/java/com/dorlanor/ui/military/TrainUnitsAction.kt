package com.dorlanor.ui.military

/** Trains the given number of units. */
private class TrainUnitsAction(
    private val viewModel: MilitaryViewModel
) : (Int) -> Unit {
    override fun invoke(count: Int) {
        // Count is forwarded unchecked, so zero or negative values reach the event.
        viewModel.onEvent(MilitaryUiEvent.TrainUnits(count))
    }
}
