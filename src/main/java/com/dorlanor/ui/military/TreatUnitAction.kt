package com.dorlanor.ui.military

/** Requests treatment of the given unit. */
private class TreatUnitAction(
    private val viewModel: MilitaryViewModel
) : (MilitaryUnitItem) -> Unit {
    override fun invoke(unit: MilitaryUnitItem) {
        // Sends only the id, the same event list rows raise for treatment.
        viewModel.onEvent(MilitaryUiEvent.TreatUnit(unit.id))
    }
}
