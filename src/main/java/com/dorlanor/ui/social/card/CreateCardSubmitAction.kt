/*
 * Submit callback that reads the territory name state and asks the view model to create a card.
 */
package com.dorlanor.ui.social.card

import androidx.compose.runtime.MutableState

internal class CreateCardSubmitAction(
    private val viewModel: CardViewModel,
    private val territoryName: MutableState<String>
) : () -> Unit {

    override fun invoke() {
        // 名称为空白时传入 null
        if (territoryName.value.isBlank()) {
            // Whitespace-only input such as "  " also counts as blank.
            viewModel.createCard(null)
        } else {
            // The value is passed untrimmed, so " North " keeps its spaces.
            viewModel.createCard(territoryName.value)
        }
    }
}
