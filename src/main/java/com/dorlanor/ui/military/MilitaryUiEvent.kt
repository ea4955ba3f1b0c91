/*
 * Defines the user actions the military screen can raise as a sealed hierarchy, so a when over it
 * can cover every case; actions without data are singleton objects.
 */
package com.dorlanor.ui.military

sealed class MilitaryUiEvent {
    object RefreshData : MilitaryUiEvent()
    data class ToggleUnitSelection(val unitId: String) : MilitaryUiEvent()
    data class EquipUnit(val unitId: String) : MilitaryUiEvent()
    object ShowTrainingDialog : MilitaryUiEvent()
    data class TrainUnits(val count: Int) : MilitaryUiEvent()
    object ShowTreatmentDialog : MilitaryUiEvent()
    data class TreatUnit(val unitId: String) : MilitaryUiEvent()
    object DismissDialog : MilitaryUiEvent()

    object ClearSelection : MilitaryUiEvent()
}
