/*
 * Text-change callback that writes each new input into the territory name MutableState that
 * CreateCardSubmitAction reads.
 */
package com.dorlanor.ui.social.card

import androidx.compose.runtime.MutableState

internal class CreateCardTerritoryNameChange(
    private val territoryName: MutableState<String>
) : (String) -> Unit {

    override fun invoke(it: String) {
        territoryName.value = it
    }
}
